package be.pellatix.vtmgo.components.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.createGraph
import be.pellatix.lfvp.offline.api.OfflineNavGraphProvider
import com.squareup.moshi.Moshi

/**
 * The graph of the offline screen: the downloads list, the error screen, the downloads of one
 * program and the player.
 */
class VtmGoOfflineNavGraphProvider(private val moshi: Moshi) : OfflineNavGraphProvider {
    override fun provideGraph(controller: NavController): NavGraph =
        // The start route carries the connection-mode and upsell arguments as query placeholders.
        controller.createGraph(
            "downloads?be.pellatix.lfvp.download.presentation.DownloadsFragment.DOWNLOAD_CONNECTION_MODE_ARG_KEY={be.pellatix.lfvp.download.presentation.DownloadsFragment.DOWNLOAD_CONNECTION_MODE_ARG_KEY}&be.pellatix.lfvp.download.presentation.DownloadsFragment.DOWNLOAD_UPSELL_ARG_KEY={be.pellatix.lfvp.download.presentation.DownloadsFragment.DOWNLOAD_UPSELL_ARG_KEY}"
        ) {
            // In this order: the downloads list, which always starts in Offline mode, the error
            // screen before the program and player routes, the downloads of one program and the
            // player.
            addDownloadsRoute(moshi, be.pellatix.lfvp.download.presentation.DownloadConnectionMode.Offline)
            addErrorRoute(moshi)
            addDownloadsProgramFragment(moshi)
            addPlayerRoute(moshi)
        }
}
