/*
 * Hosts one video player view inside a FrameLayout and drives it from the PlayableVideoViewState
 * assigned to it. As successive states differ, it loads, plays, pauses, mutes or cleans up the
 * player. It also listens to the player's own events and reports them upward through its Listener:
 * mute taps, release for reuse, completion, and positions to remember per asset. Positions are
 * saved when playback pauses and before the player is reloaded or cleaned up, and only while a
 * view state is set.
 */
package be.pellatix.lfvp.trending.playerwrapper

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout

import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView
import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView.ButtonConfig
import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView.ControlTimeouts
import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView.SeekCapabilities
import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView.UiConfig
import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView.VideoState
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideo
import be.pellatix.lfvp.libs.videoplayerview.domain.Marker
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import be.pellatix.lfvp.trending.presentation.viewstate.PlayableVideoViewState

import net.pellatix.popcorn.exception.PopcornException

internal class TrendingVideoPlayerWrapper(
    context: Context,
    val videoPlayerView: LfvpPopcornVideoPlayerView,
) : FrameLayout(context), LfvpVideoPlayerView.Listener {

    /**
     * Asset ids come from the current view state, so the callbacks that take an id fire only while
     * a state is set.
     */
    interface Listener {
        fun onPlayerReleased(assetId: String)
        fun onPlayerCompleted(assetId: String)
        fun savePlayerPosition(assetId: String, position: Double)
        fun onMuteToggleClicked()
    }

    var listener: Listener? = null

    /**
     * The setter compares the incoming state with the previous one and applies only the
     * differences to the player. The backing field is assigned last, so the savePlayerPosition
     * calls inside still report the old state's asset id.
     */
    var playableViewState: PlayableVideoViewState? = null
        set(value) {
            // States that are equal by equals are ignored, so reassigning the same state has no
            // side effects on the player.
            if (field == value) return
            val previousValue = field
            with(videoPlayerView) {
                if (value == null) {
                    savePlayerPosition()
                    cleanup(true)
                } else {
                    val newAsset = value.videoPlayerCallerParameters.asset
                    val oldAsset = previousValue?.videoPlayerCallerParameters?.asset
                    // For the same asset only the changed flags are acted on. For example, if
                    // hasPlayer goes from false to true while hasFocus stays true, the player only
                    // loads, because play() is called only when focus is gained.
                    if (previousValue != null && newAsset == oldAsset) {
                        if (!previousValue.hasPlayer && value.hasPlayer) {
                            load(value.videoPlayerCallerParameters)
                        } else if (previousValue.hasPlayer && !value.hasPlayer) {
                            savePlayerPosition()
                            cleanup(true)
                        }
                        // Focus changes affect playback only while the new state has a player.
                        if (value.hasPlayer && !previousValue.hasFocus && value.hasFocus) {
                            play()
                        } else if (value.hasPlayer && previousValue.hasFocus && !value.hasFocus) {
                            pause()
                        }

                        val oldStartMuted = previousValue.videoPlayerCallerParameters.startMuted
                        val newStartMuted = value.videoPlayerCallerParameters.startMuted
                        // A change of startMuted is applied to the stream only when a player is
                        // present.
                        if (value.hasPlayer && oldStartMuted != newStartMuted) {
                            setStreamMuted(newStartMuted)
                        }
                    } else {
                        if (value.hasPlayer) {
                            savePlayerPosition()
                            load(value.videoPlayerCallerParameters)
                        } else {
                            savePlayerPosition()
                            cleanup(true)
                        }
                    }
                    // The poster and the control mode are set for every non-null state; compact
                    // controls are used only with a player.
                    setPosterImage(value.videoPlayerCallerParameters.imageUrl)
                    controlMode =
                        if (value.hasPlayer) LfvpVideoPlayerView.ControlMode.COMPACT else LfvpVideoPlayerView.ControlMode.NONE
                }
            }
            field = value
        }

    init {
        // The player view is sized to fill this wrapper.
        videoPlayerView.getView().let {
            it.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            addView(it)
        }

        with(videoPlayerView) {
            addListener(this@TrendingVideoPlayerWrapper)
            setMediaSessionIntegrationEnabled(false)
            controlTimeouts = ControlTimeouts.INITIALLY_NOT_VISIBLE
            // Keeps the player's current showPlaybackControls value and fixes the other button
            // flags.
            buttonConfig = ButtonConfig(false, buttonConfig.showPlaybackControls, false, false, true)
            uiConfig = UiConfig(false, false, false, false)
        }
    }

    override fun onLfvpError(lfvpError: LfvpError) {
        // noop
    }

    override fun onCloseClicked() {
        // noop
    }

    override fun onMuteButtonClicked() {
        listener?.onMuteToggleClicked()
    }

    override fun onFullscreenToggleClicked(toFullscreen: Boolean) {
        // noop
    }

    override fun onPlaybackException(exception: PopcornException) {
        // noop
    }

    /**
     * Nothing is reported when no state is set.
     */
    override fun onVideoPlayerReleasedForReuse() {
        playableViewState?.let {
            listener?.onPlayerReleased(it.videoPlayerCallerParameters.asset.id)
        }
    }

    override fun onVideoPlayerNotReusable() {
        // noop
    }

    override fun onVideoStateChanged(videoState: VideoState) {
        when (videoState) {
            // Every pause saves the position, including pauses caused by focus loss or by the
            // STARTED check below.
            VideoState.PAUSED -> savePlayerPosition()

            VideoState.STARTED -> {
                // Only keep playing while the video has focus
                if (playableViewState?.hasFocus != true) {
                    // A null state also counts as unfocused, so playback that starts with no state
                    // is paused.
                    videoPlayerView.pause()
                }
            }

            VideoState.COMPLETED -> {
                videoPlayerView.lfvpControlView.viewModel.onUserInteraction(false)
                playableViewState?.let {
                    // Completion is reported only while a state is set.
                    listener?.onPlayerCompleted(it.videoPlayerCallerParameters.asset.id)
                }
            }

            else -> { }
        }
    }

    override fun onControlsVisibilityChanged(visible: Boolean) {
    }

    override fun onLfvpVideoChanged(video: LfvpVideo?) {
    }

    override fun onSeekCapabilitiesChanged(capabilities: SeekCapabilities) {
    }

    override fun onCurrentMarkerChanged(marker: Marker?) {
    }

    override fun onControlsFocused() {
    }

    override fun onAvailableTracksChanged() {
    }

    override fun onRenderedFirstFrame() {
    }

    override fun onAdBreakStarted() {
    }

    override fun onAdBreakEnded() {
    }

    /**
     * Reports nothing when no state is set or when the player has no position; a null position
     * from the player is reported as 0.0.
     */
    fun savePlayerPosition() {
        playableViewState?.let { playableViewState ->
            with(videoPlayerView) {
                if (hasPosition) {
                    listener?.savePlayerPosition(
                        playableViewState.videoPlayerCallerParameters.asset.id,
                        getPlayerPosition() ?: 0.0
                    )
                }
            }
        }
    }
}
