/*
 * Starts trailer playback with the caller parameters when they are present, and otherwise pauses
 * or cleans up the player. update only chooses between those two controller calls.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters

internal class StorefrontTrailerPlaybackUpdate(
    private val trailerPlayerCallerParameters: LfvpVideoPlayerCallerParameters?,
    private val videoPlayerController: StorefrontVideoPlayerController,
) {

    suspend fun update() {
        if (trailerPlayerCallerParameters != null) {
            videoPlayerController.play(trailerPlayerCallerParameters)
        } else if (trailerPlayerCallerParameters == null) {
            videoPlayerController.pauseOrCleanUp()
        }
    }
}
