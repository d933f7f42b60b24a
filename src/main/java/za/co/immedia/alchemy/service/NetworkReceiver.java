/*
 * On every broadcast it receives, it asks ConnectivityManager for the active network and logs
 * through Timber whether one is connected. It changes no state.
 */
package za.co.immedia.alchemy.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import timber.log.Timber;

/**
 * Logs connectivity changes.
 */
public class NetworkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A null active network, as when none is up, logs false instead of throwing.
        Timber.d("Network connected: %s", networkInfo != null && networkInfo.isConnected());
    }
}
