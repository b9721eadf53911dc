/*
 * Describes a video as one of two cases: Online, with load parameters and a required Playable, or
 * Offline, with an asset id, a start position and a Playable that may be missing. Both cases carry
 * user, page and playback information. Shared abstract members let callers read the subtitle
 * defaults, view config and id without checking which case they hold.
 */
package be.pellatix.lfvp.libs.videoplayerview.domain

import net.pellatix.popcorn.info.PageInformation
import net.pellatix.popcorn.info.PlaybackConfiguration
import net.pellatix.popcorn.info.UserInformation
import net.pellatix.popcorn.player.VideoLoadParameters

sealed class LfvpVideo {

    abstract val playable: Playable?

    abstract val initialSubtitleSettings: SubtitleSettings

    abstract val videoPlayerConfig: VideoPlayerViewConfig

    /**
     * Offline uses assetId because its playable may be null, while Online takes the id from its
     * required playable, so id never needs a null check.
     */
    val id: String
        get() = when (this) {
            is Offline -> assetId
            is Online -> playable.id
        }

    data class Online(
        val videoLoadParameters: VideoLoadParameters,
        override val playable: Playable,
        val userInformation: UserInformation,
        val pageInformation: PageInformation,
        val playbackConfiguration: PlaybackConfiguration,
        override val initialSubtitleSettings: SubtitleSettings,
        override val videoPlayerConfig: VideoPlayerViewConfig,
    ) : LfvpVideo()

    /**
     * Offline gets VideoPlayerViewConfig.OFFLINE unless a config is passed in.
     */
    data class Offline(
        val assetId: String,
        val startPosition: Double,
        override val playable: Playable?,
        val userInformation: UserInformation,
        val pageInformation: PageInformation,
        val playbackConfiguration: PlaybackConfiguration,
        override val initialSubtitleSettings: SubtitleSettings,
        override val videoPlayerConfig: VideoPlayerViewConfig = VideoPlayerViewConfig.OFFLINE,
    ) : LfvpVideo()


    data class SubtitleSettings(
        val preferredSubtitlesLanguage: String?,
        val preferredSubtitlesDescriptive: Boolean,
        val preferredSubtitlesEnabled: Boolean,
        val subtitleTtsEnabled: Boolean,
    )
}
