/*
 * Tells whether the active network uses a cellular transport.
 */
package be.pellatix.lfvp.download.api

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * The kind of network the device downloads over now.
 */
class DownloadsConnectivityManager(private val connectivityManager: ConnectivityManager) {

    enum class ConnectionType {
        CELLULAR,
        OTHER;
    }

    fun connectionType(): ConnectionType {
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // A missing active network or missing capabilities gives null, which counts as OTHER, the
        // same as any non-cellular transport.
        return if (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true) ConnectionType.CELLULAR else ConnectionType.OTHER
    }
}
