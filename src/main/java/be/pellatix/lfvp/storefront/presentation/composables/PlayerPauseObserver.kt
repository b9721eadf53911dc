/*
 * Lifecycle observer that, when its owner pauses, tells the controller the player is no longer
 * reusable and then releases the player view.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView

internal class PlayerPauseObserver(
    private val playerController: StorefrontVideoPlayerController,
    private val videoPlayer: LfvpPopcornVideoPlayerView
) :
    DefaultLifecycleObserver {
    /**
     * The controller is notified first, then the view's cleanup runs.
     */
    override fun onPause(owner: LifecycleOwner) {
        playerController.onVideoPlayerNotReusable()
        videoPlayer.cleanup()
    }
}
