/*
 * Forwards each event from the controller's event stream to the video player, suspending until the
 * calling coroutine is cancelled.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import androidx.lifecycle.Lifecycle

import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView

/**
 * The Nothing return type means this never finishes normally; each event gets a fresh listener.
 */
internal suspend fun collectPlayerEvents(
    playerController: StorefrontVideoPlayerController,
    videoPlayer: LfvpPopcornVideoPlayerView,
    lifecycle: Lifecycle
): Nothing = playerController._events.collect { event ->
    VideoPlayerEventListener(videoPlayer, lifecycle).run { event.observe() }
}
