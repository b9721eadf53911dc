package be.pellatix.lfvp.storefront.presentation.composables

import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideo
import be.pellatix.lfvp.storefront.presentation.StorefrontTrailerViewModel

/**
 * Told by [StorefrontVideoPlayerController] what the trailer's player does.
 */
interface StorefrontTrailerListener {
    val trailerController: StorefrontTrailerViewModel

    fun onPlaybackStopped(video: LfvpVideo?)
}

/**
 * A trailer that stops playing (error, pause, player released) hides.
 */
internal class StorefrontTrailerPlayerListener(
    override val trailerController: StorefrontTrailerViewModel,
) : StorefrontTrailerListener {
    override fun onPlaybackStopped(video: LfvpVideo?) {
        trailerController.onPlaybackStopped()
    }
}
