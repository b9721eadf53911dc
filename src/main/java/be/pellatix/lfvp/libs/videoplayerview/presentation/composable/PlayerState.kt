/*
 * Holds one immutable snapshot of everything a player UI draws: titles, play, ad and live flags,
 * positions and durations as Doubles, the track, subtitle and resolution choices, markers,
 * capabilities, errors and seek thumbnails. The nested data classes group ad, track, subtitle,
 * resolution, capability, error, next-video and thumbnail details, and the three that have a
 * display label build it once, at construction. Equality is written by hand so that the Doubles
 * compare by total order. Any property added to the constructor must also get a check in equals,
 * or equals will ignore it.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import be.pellatix.lfvp.libs.videoplayerview.domain.Marker

data class PlayerState(
    val title: String?,
    val subTitle: String?,
    val isPlaying: Boolean,
    val isPaused: Boolean,
    val hasStarted: Boolean,
    val isPlayingAds: Boolean,
    val adState: AdState?,
    val isLoadingOrBuffering: Boolean,
    val isCurrentlyLive: Boolean,
    val isCurrentlyStartOver: Boolean,
    val streamPosition: Double,
    val streamDuration: Double,
    val contentPosition: Double,
    val contentDuration: Double,
    val bufferedUntilPosition: Double,
    val hasDuration: Boolean,
    val hasPosition: Boolean,
    val isEnded: Boolean,
    val cuePoints: List<Double>?,
    val availableSubtitles: Set<Subtitle>,
    val selectedSubtitle: Subtitle?,
    val subtitleTtsEnabled: Boolean,
    val availableResolutions: Set<Resolution>,
    val selectedResolution: Resolution?,
    val availableAudioTracks: Set<AudioTrack>,
    val selectedAudioTrack: AudioTrack?,
    val currentMarker: Marker?,
    val isMuted: Boolean,
    val capabilities: Capabilities,
    val legalIcons: List<LegalIcon>,
    val nextVideoState: NextVideoState?,
    val seekThumbnails: List<SeekThumbnail>,
    val errorState: ErrorState?,
    val isLiveStream: Boolean,
    val isOfflineVideo: Boolean,
    val isFullscreen: Boolean
) {

    /**
     * Reached through the nullable adState. Two breaks with the same four values are equal, so an
     * unchanged break does not by itself make two parent states differ.
     */
    data class AdState(
        val adBreakDuration: Double,
        val adBreakPosition: Double,
        val adBreakType: AdBreakType,
        val clickThroughUrl: String?
    ) {

        enum class AdBreakType {
            PREROLL, MIDROLL, PAUSE_MIDROLL
        }
    }

    data class AudioTrack(
        val id: String,
        val language: String,
        val label: String
    ) {

        /**
         * Declared in the body rather than the constructor, so it is built once per instance and
         * left out of equals, hashCode and copy. For example, label "English" with language "en"
         * gives "English (EN)".
         */
        val labelToPresent: String = "$label (${language.uppercase()})"
    }

    /**
     * Only language and label take part in equality, so they alone decide whether two entries are
     * distinct within availableSubtitles.
     */
    data class Subtitle(
        val language: String,
        val label: String
    ) {

        /**
         * This uses the same format as AudioTrack.
         */
        val labelToPresent: String = "$label (${language.uppercase()})"
    }

    data class Resolution(
        val height: Int,
        val width: Int
    ) {

        /**
         * Only the height is shown, so 1920x1080 and 1440x1080 both read "1080p". They still stay
         * distinct entries in availableResolutions, because width takes part in equality.
         */
        val labelToPresent: String = "${height}p"
    }

    data class Capabilities(
        val canSeekToStart: Boolean,
        val canSeekToLive: Boolean,
        val canSeek: Boolean
    )

    data class ErrorState(
        val message: String,
        val canRetry: Boolean
    )

    data class NextVideoState(
        val title: String?,
        val subtitle: String?,
        val description: String?,
        val image: String?
    )

    /**
     * A seek thumbnail shown from [start] to [end] (seconds); of a sprite image only the part
     * between the pos* edges (pixels).
     */
    data class SeekThumbnail(
        val start: Double,
        val end: Double,
        val url: String,
        val isSprite: Boolean,
        val posLeft: Int,
        val posTop: Int,
        val posRight: Int,
        val posBottom: Int
    )

    /**
     * Checks every constructor property in declaration order and returns false at the first
     * mismatch. The data class still generates hashCode from these same properties, so equal
     * states hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayerState) return false

        if (title != other.title) return false
        if (subTitle != other.subTitle) return false
        if (isPlaying != other.isPlaying) return false
        if (isPaused != other.isPaused) return false
        if (hasStarted != other.hasStarted) return false
        if (isPlayingAds != other.isPlayingAds) return false
        if (adState != other.adState) return false
        if (isLoadingOrBuffering != other.isLoadingOrBuffering) return false
        if (isCurrentlyLive != other.isCurrentlyLive) return false
        if (isCurrentlyStartOver != other.isCurrentlyStartOver) return false
        /**
         * compareTo orders Doubles totally, so NaN equals NaN and 0.0 differs from -0.0. The ==
         * operator on two Doubles does the reverse in both cases.
         */
        if (streamPosition.compareTo(other.streamPosition) != 0) return false
        if (streamDuration.compareTo(other.streamDuration) != 0) return false
        if (contentPosition.compareTo(other.contentPosition) != 0) return false
        if (contentDuration.compareTo(other.contentDuration) != 0) return false
        if (bufferedUntilPosition.compareTo(other.bufferedUntilPosition) != 0) return false
        if (hasDuration != other.hasDuration) return false
        if (hasPosition != other.hasPosition) return false
        if (isEnded != other.isEnded) return false
        /**
         * Lists compare element by element in order, and sets compare by membership regardless of
         * order. A null cuePoints equals only another null.
         */
        if (cuePoints != other.cuePoints) return false
        if (availableSubtitles != other.availableSubtitles) return false
        if (selectedSubtitle != other.selectedSubtitle) return false
        if (subtitleTtsEnabled != other.subtitleTtsEnabled) return false
        if (availableResolutions != other.availableResolutions) return false
        if (selectedResolution != other.selectedResolution) return false
        if (availableAudioTracks != other.availableAudioTracks) return false
        if (selectedAudioTrack != other.selectedAudioTrack) return false
        if (currentMarker != other.currentMarker) return false
        if (isMuted != other.isMuted) return false
        if (capabilities != other.capabilities) return false
        if (legalIcons != other.legalIcons) return false
        if (nextVideoState != other.nextVideoState) return false
        if (seekThumbnails != other.seekThumbnails) return false
        if (errorState != other.errorState) return false
        if (isLiveStream != other.isLiveStream) return false
        if (isOfflineVideo != other.isOfflineVideo) return false
        if (isFullscreen != other.isFullscreen) return false

        return true
    }

}
