/*
 * What a trending item exposes for playback: focus, whether it has a player, and the player's
 * parameters.
 */
package be.pellatix.lfvp.trending.presentation.viewstate

import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters

interface PlayableVideoViewState {
    val hasFocus: Boolean

    val hasPlayer: Boolean

    val videoPlayerCallerParameters: LfvpVideoPlayerCallerParameters
}
