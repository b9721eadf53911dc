/*
 * Holds what the storefront trailer player shows: optional player caller parameters, a playback
 * state and where the player sits on screen. From the playback state it derives which overlay
 * button, if any, appears.
 */
package be.pellatix.lfvp.storefront.presentation.domain

import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters

import kotlin.NoWhenBranchMatchedException

data class StorefrontTrailerViewState(
    val playerCallerParameters: LfvpVideoPlayerCallerParameters?,
    val playbackState: TrailerPlaybackState,
    val playerPosition: PlayerPosition,
) {
    sealed class TrailerButton {
        data class MuteButton(val isMuted: Boolean) : TrailerButton()

        data object ReplayButton : TrailerButton()
    }

    enum class PlayerPosition {
        FULLSCREEN,
        TOP_RIGHT,
    }

    /**
     * Completed gives the replay button, Playing gives a mute button that carries its muted flag,
     * and None or Loading give no button.
     */
    val trailerButton: TrailerButton?
        get() = when (playbackState) {
            TrailerPlaybackState.Completed -> TrailerButton.ReplayButton
            TrailerPlaybackState.None, TrailerPlaybackState.Loading -> null
            is TrailerPlaybackState.Playing -> TrailerButton.MuteButton(isMuted = playbackState.isMuted)
            else -> throw NoWhenBranchMatchedException()
        }
}
