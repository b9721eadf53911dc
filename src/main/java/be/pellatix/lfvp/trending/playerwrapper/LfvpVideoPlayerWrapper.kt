/*
 * Hosts one Popcorn player view with a PlayerOverlay and drives it from whatever PlayableItem is
 * assigned to `playable`. The setter passes the new and old items to bindPlayable. A null item
 * releases the player. An item with the same id goes through applyChanges, which acts only on
 * changed visibility, autoPlay and mute. An item with a different id goes through
 * applyNewPlayable, which saves progress and then loads or releases. Because the field is updated
 * only after binding, code that reads `playable` during binding still sees the outgoing item.
 * Player state callbacks feed the pause, start and completion handlers, which report progress,
 * completion and release through PlaybackListener.
 */
package be.pellatix.lfvp.trending.playerwrapper

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import net.pellatix.popcorn.BaseVideoPlayerView
import net.pellatix.popcorn.PopcornVideoPlayerView
import net.pellatix.popcorn.butter.ButterVideoLoadParameters
import net.pellatix.popcorn.info.BufferConfiguration
import net.pellatix.popcorn.info.PlaybackConfiguration
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.state.VideoState
import net.pellatix.popcorn.view.PlayerControlMode
import net.pellatix.popcorn.view.PlayerControlTimeoutConfig
import overlay.PlayerOverlay
import playback.PlayableItem

/**
 * Wraps a PopcornVideoPlayerView that loads, plays or releases the video
 * when the playable changes.
 */
class LfvpVideoPlayerWrapper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr),
    BaseVideoPlayerView.Listener,
    Player.Listener,
    PlayerOverlay.OverlayListener {
    /**
     * The player fills the wrapper and has media session integration turned off. copy keeps the
     * rest of the existing control config and replaces only its timeout settings.
     */
    private val playerView = PopcornVideoPlayerView(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setMediaSessionIntegrationEnabled(false)
        playerControlConfig = playerControlConfig.copy(
            timeoutConfig = PlayerControlTimeoutConfig(0L, 2000L, 2000L),
        )
    }.also { view -> addView(view) }

    /**
     * The overlay gets this wrapper as its OverlayListener, so its close event reaches
     * onOverlayClosed and is forwarded as onClosed.
     */
    private val overlay = PlayerOverlay(this).also { overlay -> playerView.addOverlay(overlay) }

    fun pause() {
        playerView.pause()
    }

    /**
     * Builds Butter load parameters from the item's id, playlist, key, zone, autoPlay, start
     * position and authorization. It loads them with fixed buffer settings in milliseconds and the
     * item's mute flag.
     */
    private fun loadVideo(playableItem: PlayableItem) {
        val videoLoadParams = ButterVideoLoadParameters.Builder(
            assetId = playableItem.id,
            playlist = mapping.playlist(playableItem.playlistType),
        )
            .setButterApiKey(playableItem.butterSettings.apiKey)
            .setAutoPlay(playableItem.autoPlay)
            .setStartPosition(playableItem.startPosition)
            .setAuthorization(playableItem.authorization)
            .setZone(playableItem.butterSettings.zone)
            .build()

        playerView.load(
            videoLoadParameters = videoLoadParams,
            pageInformation = playableItem.pageInformation,
            userInformation = playableItem.userInformation,
            playbackConfiguration = PlaybackConfiguration(
                bufferConfiguration = BufferConfiguration(
                    minBufferMs = 25_000,
                    maxBufferMs = 30_000,
                    bufferForPlaybackMs = 4_000,
                    bufferForPlaybackAfterRebufferMs = 5_000,
                ),
                isMuted = playableItem.isMuted,
            ),
        )
    }

    /**
     * Completion is reported only while an item is bound, and always under that item's id.
     */
    private fun onPlaybackCompleted() {
        playerView.showControls(visible = false)
        if (playable != null)
            listener?.onCompleted(playable!!.id)
    }

    private fun onPlaybackPaused() {
        playerView.hideControls()
        saveResumePosition()
    }

    /**
     * Playback that starts for an item without autoPlay, or with no item bound, is paused at once,
     * so such items never keep playing on their own.
     */
    private fun onPlaybackStarted() {
        if (playable?.autoPlay != true) {
            playerView.pause()
        }
    }

    /**
     * Returns silently when there is no item, no player, or a player without a position. When it
     * runs inside the setter, `playable` still holds the old item, so the position is stored under
     * the old id.
     */
    private fun saveResumePosition() {
        val playable = playable ?: return
        val currentPosition = playerView.player?.takeIf { it.hasPosition }?.position ?: return
        if (listener != null)
            listener!!.onProgress(playable.id, currentPosition)
    }

    /**
     * Applies three independent checks. Example: old item hidden with autoPlay false, new item
     * shown with autoPlay true. The first check loads the video and the second also calls play.
     */
    private fun applyChanges(newPlayable: PlayableItem, oldPlayable: PlayableItem) {
        when {
            !oldPlayable.isShown() && newPlayable.isShown() -> {
                loadVideo(newPlayable)
            }

            oldPlayable.isShown() && !newPlayable.isShown() ->  {
                release()
            }

        }
        when {
            // newPlayable is shown and not paused
            newPlayable.isShown() && !oldPlayable.autoPlay && newPlayable.autoPlay -> {
                playerView.play()
            }
            // newPlayable is shown and paused
            newPlayable.isShown() && oldPlayable.autoPlay && !newPlayable.autoPlay -> {
                playerView.pause()
            }
        }

        // A mute change is pushed to the stream only while the item is shown; the overlay is
        // updated in bindPlayable either way.
        if (newPlayable.isShown() && oldPlayable.isMuted != newPlayable.isMuted) {
            playerView.setStreamMuted(newPlayable.isMuted)
        }
    }

    private fun applyNewPlayable(playable: PlayableItem) {
        when {
            playable.isShown() -> {
                // Saves the outgoing item's position before the new load replaces it.
                saveResumePosition()
                loadVideo(playable)
            }
            else -> {
                release()
            }
        }
    }

    /**
     * Uses equals to skip rebinding an identical item. The field is assigned only after
     * bindPlayable, so callbacks fired during binding see the previous value.
     */
    var playable: PlayableItem? = null
        set(value) {
            val oldItem = field
            if (oldItem != value) {
                bindPlayable(value, oldItem)
                field = value
            }
        }

    private fun bindPlayable(newPlayable: PlayableItem?, oldPlayable: PlayableItem?) {
        if  (newPlayable == null) {
            release()
            return
        }
        // Only matching ids count as the same item; any other id, or no previous item, is treated
        // as a fresh item.
        if (oldPlayable != null && newPlayable.id == oldPlayable.id) {
            applyChanges(newPlayable, oldPlayable)
        } else {
            applyNewPlayable(newPlayable)
        }
        // Runs for every non-null item. The controls are enabled only when the item is shown.
        overlay.setMuted(newPlayable.isMuted)
        playerView.setPosterImage(newPlayable.posterImage)
        playerView.addListener(this)
        playerView.setPlayerControlMode(
            if (newPlayable.isShown()) {
                PlayerControlMode.NORMAL
            } else {
                PlayerControlMode.NONE
            },
        )
    }

    override fun onOverlayClosed() {
        listener?.onClosed()
    }

    fun release() {
        // The position is read before cleanup, while the player may still report it.
        saveResumePosition()
        playerView.cleanup()
    }

    override fun onPlayerChanged(
        previousPlayer: Player?,
        newPlayer: Player?,
    ) {
        // Moves this listener to the active player so state callbacks follow it, then reapplies
        // the bound item's mute state to the new player.
        previousPlayer?.removeListener(this)
        newPlayer?.addListener(this)
        playable?.let { playerView.setStreamMuted(it.isMuted) }
    }

    override fun onPlayerStateChanged(
        playWhenReady: Boolean,
        playbackPosition: Double,
        playbackState: VideoState,
    ) {
        // Only PAUSED, STARTED and COMPLETED have effects; every other state is ignored.
        when (playbackState) {
            VideoState.PAUSED -> {
                onPlaybackPaused()
            }

            VideoState.STARTED -> {
                onPlaybackStarted()
            }

            VideoState.COMPLETED -> {
                onPlaybackCompleted()
            }

            else -> {
                // NO OP
            }
        }
    }

    override fun onPlayerReleasedForReuse() {
        if (playable != null)
            listener?.onReleased(playable!!.id)
    }

    /**
     * While this is null, progress, completion, close and release events are dropped.
     */
    var listener: PlaybackListener? = null

    interface PlaybackListener {
        fun onClosed()

        fun onProgress(
            id: String,
            positionInSeconds: Double,
        )

        fun onCompleted(id: String)

        fun onReleased(id: String)
    }
}
