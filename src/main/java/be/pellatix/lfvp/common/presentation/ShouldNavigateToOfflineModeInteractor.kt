/*
 * Decides whether start-up opens in offline mode. That happens only on a non-TV device, for an
 * authenticated user, with no connected active network, and only when hasDownloads reports true.
 */
package be.pellatix.lfvp.common.presentation

import android.net.ConnectivityManager

import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository

/**
 * Tells the start-up sequence whether the app has to open in offline mode.
 */
fun interface ShouldNavigateToOfflineModeInteractor {
    suspend fun shouldNavigateToOfflineMode(): Boolean
}

fun shouldNavigateToOfflineMode(
    authManager: DefaultAuthenticationRepository,
    isTv: Boolean,
    connectivityManager: Lazy<ConnectivityManager>,
    hasDownloads: suspend () -> Boolean,
): ShouldNavigateToOfflineModeInteractor = object : ShouldNavigateToOfflineModeInteractor {
    override suspend fun shouldNavigateToOfflineMode(): Boolean {
        if (!isTv &&
            authManager.isUserAuthenticated()
        ) {
            // The Lazy ConnectivityManager is first resolved here, and only after the TV and
            // sign-in checks have passed.
            @Suppress("DEPRECATION")
            val info = connectivityManager.value.activeNetworkInfo
            @Suppress("DEPRECATION")
            if (info == null || !info.isConnected) {
                // hasDownloads is only called in this case. A signed-in phone user who is offline
                // with no downloads gets false.
                return hasDownloads()
            }
        }
        return false
    }
}
