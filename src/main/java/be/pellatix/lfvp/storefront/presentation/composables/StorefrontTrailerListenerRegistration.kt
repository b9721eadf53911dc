/*
 * Attaches a StorefrontTrailerPlayerListener bound to the trailer view model to the video player
 * controller each time register is called.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import be.pellatix.lfvp.storefront.presentation.StorefrontTrailerViewModel

internal class StorefrontTrailerListenerRegistration(
    private val videoPlayerController: StorefrontVideoPlayerController,
    private val trailerController: StorefrontTrailerViewModel,
) {

    fun register() {
        videoPlayerController.addListener(StorefrontTrailerPlayerListener(trailerController))
    }
}
