package be.pellatix.lfvp.libs.videoplayerview.util

import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView
import be.pellatix.lfvp.libs.videoplayerview.api.VideoPlayerViewCallbacks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import net.pellatix.popcorn.PopcornVideoPlayerView
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.state.VideoState
import timber.log.Timber

/**
 * Saves where the viewer is in [assetId]: every [updateIntervalSeconds] while it plays (when the
 * configuration gives an interval), and whenever playback pauses, completes or the helper is
 * cleaned up. Nothing is saved for a playable that doesn't keep its position.
 */
class UpdatePlayerPositionHelper(
    private val assetId: String,
    private val view: LfvpVideoPlayerView,
    private val updateIntervalSeconds: Int?,
    private val savePlayerPosition: Boolean,
    private val callbacks: VideoPlayerViewCallbacks,
    private val scope: CoroutineScope,
) : Player.Listener {

    private var periodicJob: Job? = null

    override fun onPlayerStateChanged(playWhenReady: Boolean, streamPosition: Double, state: VideoState) {
        when (state) {
            VideoState.STARTED, VideoState.RESUMED -> startPeriodicUpdates()
            VideoState.PAUSED, VideoState.COMPLETED -> {
                stopPeriodicUpdates()
                savePosition()
            }
            else -> Unit
        }
    }

    fun cleanUp() {
        stopPeriodicUpdates()
        savePosition()
    }

    private fun startPeriodicUpdates() {
        val interval = updateIntervalSeconds?.takeIf { it > 0 } ?: return
        if (periodicJob?.isActive == true) return
        // The player is read on the main thread; the saving call goes on in the scope.
        periodicJob = scope.launch(Dispatchers.Main) {
            while (isActive) {
                delay(interval * 1000L)
                savePosition()
            }
        }
    }

    private fun stopPeriodicUpdates() {
        periodicJob?.cancel()
        periodicJob = null
    }

    private fun savePosition() {
        if (!savePlayerPosition || !view.hasPosition) return
        val player = (view.getView() as? PopcornVideoPlayerView)?.player ?: return
        val position = player.contentPosition.toInt()
        val duration = player.contentDuration.toInt()
        val markerType = player.currentMarker?.type?.value
        scope.launch {
            runCatching { callbacks.updatePlayerPosition(position, duration, assetId, markerType) }
                .onFailure { Timber.w(it) }
        }
    }
}
