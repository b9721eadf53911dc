/*
 * Pushes the single mute flag captured at construction to the video player controller whenever
 * update runs.
 */
package be.pellatix.lfvp.storefront.presentation.composables

internal class StorefrontTrailerMuteUpdate(
    private val videoPlayerController: StorefrontVideoPlayerController,
    private val isMuted: Boolean,
) {

    suspend fun update() {
        videoPlayerController.setMuted(isMuted)
    }
}
