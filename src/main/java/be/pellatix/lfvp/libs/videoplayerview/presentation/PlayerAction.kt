package be.pellatix.lfvp.libs.videoplayerview.presentation

import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerViewAction
import net.pellatix.popcorn.info.PageInformation
import net.pellatix.popcorn.info.PlaybackConfiguration
import net.pellatix.popcorn.info.UserInformation
import net.pellatix.popcorn.player.VideoLoadParameters

/**
 * What the view model asks the player to do: load a video online, or play a downloaded one.
 */
sealed interface PlayerAction : LfvpVideoPlayerViewAction {
    data class Load(
        val parameters: VideoLoadParameters,
        val pageInformation: PageInformation,
        val userInformation: UserInformation,
        val playbackConfiguration: PlaybackConfiguration?,
    ) : PlayerAction

    data class PlayOffline(
        val id: String,
        val pageInformation: PageInformation,
        val userInformation: UserInformation,
        val startPosition: Double,
    ) : PlayerAction
}
