package be.pellatix.lfvp.storefront.presentation.composables

import androidx.lifecycle.Lifecycle
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView

/**
 * What [StorefrontVideoPlayerController] asks of the trailer's player.
 */
sealed class PlayerEvent {
    data class Play(val videoPlayerCallerParameters: LfvpVideoPlayerCallerParameters) : PlayerEvent()

    data object PauseOrCleanUp : PlayerEvent()

    data class SetMuted(val mute: Boolean) : PlayerEvent()
}

/**
 * Carries out a [PlayerEvent] on the player: a stop pauses the player while its screen is in front
 * and releases it otherwise.
 */
internal class VideoPlayerEventListener(
    private val videoPlayer: LfvpPopcornVideoPlayerView,
    private val lifecycle: Lifecycle,
) {
    fun PlayerEvent.observe() {
        when (this) {
            is PlayerEvent.Play -> videoPlayer.load(videoPlayerCallerParameters)
            is PlayerEvent.SetMuted -> videoPlayer.setStreamMuted(mute)
            PlayerEvent.PauseOrCleanUp ->
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) videoPlayer.pause() else videoPlayer.cleanup()
        }
    }
}
