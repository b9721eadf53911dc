/*
 * Describes an embeddable video player view. A caller sets its configuration properties, calls
 * load with the caller parameters, and follows what happens through listeners added with
 * addListener. The nested enums and data classes are the values passed through those properties
 * and callbacks.
 */
package be.pellatix.lfvp.libs.videoplayerview

import android.view.View
import android.view.ViewGroup
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideo
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.libs.videoplayerview.domain.Marker
import net.pellatix.popcorn.exception.PopcornException

interface LfvpVideoPlayerView {

    /**
     * These four settings are mutable, so a caller may change them at any time through the
     * interface.
     */
    var controlMode: ControlMode
    var uiConfig: UiConfig
    var controlTimeouts: ControlTimeouts
    var buttonConfig: ButtonConfig

    val lfvpVideo: LfvpVideo?
    val currentMarker: Marker?
    val hasPosition: Boolean
    val canChangeResolution: Boolean

    fun load(videoPlayerCallerParameters: LfvpVideoPlayerCallerParameters)
    fun addListener(listener: Listener)
    /**
     * This setter, setStreamMuted, setMediaSessionIntegrationEnabled and registerFriendlyViews
     * default to doing nothing. A call has no effect on an implementation that does not override
     * them.
     */
    fun setPosterImage(posterImage: String?) {}
    fun getPlayerSessionId(): String?
    fun setFullscreen(isFullScreen: Boolean)
    fun isFullscreen(): Boolean
    fun setStreamMuted(enabled: Boolean) {}
    fun setMediaSessionIntegrationEnabled(enabled: Boolean) {}
    fun isPlaying(): Boolean

    /**
     * Null when there is no player, or it has no position yet.
     */
    fun getPlayerPosition(): Double?
    fun getSeekCapabilities(): SeekCapabilities
    fun registerFriendlyViews(vararg views: View) {}
    fun getView(): ViewGroup

    /**
     * Listener for video player events; every callback has an empty default.
     */
    interface Listener {
        fun onVideoStateChanged(videoState: VideoState) {}
        fun onRenderedFirstFrame() {}
        fun onSeekCapabilitiesChanged(seekCapabilities: SeekCapabilities) {}
        fun onCurrentMarkerChanged(marker: Marker?) {}
        fun onLfvpVideoChanged(lfvpVideo: LfvpVideo?) {}
        fun onAvailableTracksChanged() {}
        fun onFullscreenToggleClicked(shouldFill: Boolean) {}
        fun onCloseClicked() {}
        fun onControlsFocused() {}
        fun onControlsVisibilityChanged(isVisible: Boolean) {}
        fun onMuteButtonClicked() {}

        /**
         * Errors arrive on two callbacks: exceptions from the popcorn playback library and the
         * app's own LfvpError. A listener that overrides only one of them misses the other kind.
         */
        fun onPlaybackException(exception: PopcornException) {}
        fun onLfvpError(lfvpError: LfvpError) {}
        fun onAdBreakStarted() {}
        fun onAdBreakEnded() {}
        fun onVideoPlayerReleasedForReuse() {}
        fun onVideoPlayerNotReusable() {}
    }

    /**
     * Video states, with BUFFERING first.
     */
    enum class VideoState {
        BUFFERING,
        IDLE,
        READY,
        STARTED,
        RESUMED,
        PAUSED,
        COMPLETED,
    }

    /**
     * Lifecycle states of the screen that holds the player.
     */
    enum class ActivityState {
        CREATED,
        STARTED,
        RESUMED,
        PAUSED,
        STOPPED,
        DESTROYED,
    }

    enum class ControlMode {
        NONE,
        NORMAL,
        COMPACT,
    }

    enum class ControlTimeouts {
        NORMAL,
        INITIALLY_NOT_VISIBLE,
    }

    /**
     * Which buttons the controls show. By default the cast button is shown, the close and mute
     * buttons are not.
     */
    data class ButtonConfig(
        val showFullscreenButton: Boolean = true,
        val showPlaybackControls: Boolean = true,
        val showCloseButton: Boolean = false,
        val showCastButton: Boolean = true,
        val showMuteButton: Boolean = false,
    )

    /**
     * Every flag defaults to true, so UiConfig() turns all four on and a caller passes false only
     * for what to hide.
     */
    data class UiConfig(
        val showTopBar: Boolean = true,
        val enableNextVideoOverview: Boolean = true,
        val enableSkipMarkers: Boolean = true,
        val showAssetInformation: Boolean = true,
    )

    /**
     * Neither flag has a default. getSeekCapabilities returns the current value, and
     * onSeekCapabilitiesChanged hands listeners each new one.
     */
    data class SeekCapabilities(
        val canSeeToStart: Boolean,
        val canSeekToLive: Boolean,
    )
}
