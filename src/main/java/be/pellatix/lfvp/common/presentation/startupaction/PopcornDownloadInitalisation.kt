package be.pellatix.lfvp.common.presentation.startupaction

import be.pellatix.lfvp.download.domain.LfvpDownloadManager
import net.pellatix.popcorn.Popcorn

/**
 * Hands the app's download manager to the player library, whose download buttons pause, resume
 * and follow downloads through it.
 */
class PopcornDownloadInitalisation(
    private val downloadManagerProvider: () -> LfvpDownloadManager,
) : PopcornInitCallback {
    override fun onPopcornInitialized(popcorn: Popcorn) {
        popcorn.downloadManager = downloadManagerProvider().downloadManager
    }
}
