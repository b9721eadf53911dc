/*
 * Once Popcorn is initialized, reads the stored Wi-Fi-only download preference and applies the
 * matching network policy to the download manager.
 */
package be.pellatix.lfvp.common.presentation.startupaction

import android.content.SharedPreferences

import be.pellatix.lfvp.download.domain.LfvpDownloadManager

import net.pellatix.popcorn.Popcorn
import net.pellatix.popcorn.download.domain.DownloadNetworkPolicy

class ApplyDownloadSettingsAction(
    private val downloadManager: LfvpDownloadManager,
    private val downloadsDataSource: SharedPreferences,
) : PopcornInitCallback {

    override fun onPopcornInitialized(popcorn: Popcorn) {
        // A missing key reads as true, so on a fresh install downloads run only on unmetered
        // networks.
        val onWifiOnly = downloadsDataSource.getBoolean(
            "DOWNLOADS_ON_WIFI_ONLY",
            true,
        )
        val policy = if (onWifiOnly) {
            DownloadNetworkPolicy.UNMETERED_ONLY
        } else {
            DownloadNetworkPolicy.ALLOW_METERED_CONNECTIONS
        }
        // The policy is set on the inner manager held by LfvpDownloadManager.
        downloadManager.downloadManager.setDownloadNetworkPolicy(policy)
    }
}
