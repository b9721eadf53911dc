package be.pellatix.lfvp.features.downloads

import android.net.ConnectivityManager

/**
 * The downloads screens' view of the network: whether the app can go back online.
 */
interface DownloadOfflineManager {
    val connectivityManager: ConnectivityManager
}

class DefaultDownloadOfflineManager(connectivityManager: Lazy<ConnectivityManager>) : DownloadOfflineManager {
    override val connectivityManager: ConnectivityManager by connectivityManager
}
