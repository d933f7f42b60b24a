package za.co.immedia.alchemy.utils

import android.content.Context
import android.net.ConnectivityManager

/**
 * Construction goes only through newInstance, which fetches the system ConnectivityManager.
 */
class NetworkInterfaceManager private constructor(private val connectivityManager: ConnectivityManager) {
    companion object {
        @JvmStatic
        fun newInstance(context: Context): NetworkInterfaceManager {
            return NetworkInterfaceManager(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        }
    }

    val isWifiConnected: Boolean
        get() {
            val networkInfo = connectivityManager.activeNetworkInfo
            // activeNetworkInfo is null when there is no active network, in which case this
            // returns false.
            return networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_WIFI
                    && networkInfo.isConnected
        }
    val isMobileDataConnected: Boolean
        get() {
            val networkInfo = connectivityManager.activeNetworkInfo
            // Same as isWifiConnected: no active network means false.
            return networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_MOBILE
                    && networkInfo.isConnected
        }
}
