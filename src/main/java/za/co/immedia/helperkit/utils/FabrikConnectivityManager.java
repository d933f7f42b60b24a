/*
 * Sorts the active network into the three constants below. A missing ConnectivityManager, no
 * active network, or a network that is not yet connected all count as NOT_CONNECTED.
 */
package za.co.immedia.helperkit.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class FabrikConnectivityManager {

    public static final int NOT_CONNECTED = -1;
    public static final int MOBILE = 0;
    public static final int WIFI = 1;

    /** -1 when not connected, 0 on mobile data, 1 on any other network (Wi-Fi, ethernet). */
    public static int getNetworkStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return NOT_CONNECTED;
        // Only TYPE_MOBILE counts as mobile, so a VPN or Bluetooth link is also reported as WIFI.
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? MOBILE : WIFI;
    }
}
