/*
 * The factory builds one ScheduleBroadcastManager per video. The manager starts from the broadcast
 * in the video's metadata and adds it to its schedule. On each seek end or state change it
 * compares the time from currentTimeMs with the current broadcast, then with the known schedule,
 * and only then loads the programme's broadcast on the main dispatcher. Changes reach the
 * listener, and release cancels any pending loads.
 */
package net.pellatix.popcorn.live

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.state.VideoState

/**
 * Follows the programme a live channel airs: the broadcast of its play configuration first, then,
 * once the position leaves it, the programme the schedule gives for the position.
 */
class BroadcastManagerFactoryImpl(
    private val logger: Logger,
    private val broadcastScheduleDataSource: BroadcastScheduleDataSource,
) : BroadcastManager.Factory {

    override fun canProvideFor(video: Player.Video): Boolean =
        video.isLiveStream && video.metadata.broadcast != null

    override fun get(video: Player.Video, listener: BroadcastManager.Listener, currentTimeMs: () -> Long?): BroadcastManager =
        ScheduleBroadcastManager(video, listener, currentTimeMs)

    private inner class ScheduleBroadcastManager(
        private val video: Player.Video,
        private val listener: BroadcastManager.Listener,
        private val currentTimeMs: () -> Long?,
    ) : BroadcastManager {
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        private val schedule = mutableListOf<Player.Broadcast>()

        // Id and times come from the configuration's broadcast and the title from the video. The
        // listener is not called for this first value.
        override var currentBroadcast: Player.Broadcast? = video.metadata.broadcast?.let { info ->
            object : Player.Broadcast {
                override val id = info.id
                override val title = video.metadata.title
                override val start = info.technicalFromMs
                override val end = info.technicalToMs
            }
        }?.also { schedule += it }
            private set

        override val broadcastSchedule: List<Player.Broadcast>
            get() = schedule.toList()

        override fun onPlayerSeekEnded() = update()

        override fun onPlayerStateChanged(playWhenReady: Boolean, streamPosition: Double, state: VideoState) = update()

        private fun update() {
            val now = currentTimeMs() ?: return
            val current = currentBroadcast
            // Ranges are half-open: a broadcast from 1000 to 2000 covers now = 1999 but not 2000.
            if (current != null && now in current.start until current.end) return
            val known = schedule.firstOrNull { now in it.start until it.end }
            if (known != null) return setCurrent(known)
            // When the video has no programme id, the current broadcast is cleared to null.
            val programId = video.metadata.program?.id ?: return setCurrent(null)
            scope.launch {
                // A failed load is logged and treated like a miss. A loaded broadcast that does
                // not cover the `now` taken before the launch is dropped, and the current
                // broadcast becomes null.
                val broadcast = runCatching { broadcastScheduleDataSource.getBroadcast(video, programId) }
                    .onFailure { logger.w(TAG, "Broadcast of $programId not loaded", it) }
                    .getOrNull()
                    ?.takeIf { now in it.start until it.end }
                // Matching on id stops repeated loads of the same broadcast from growing the
                // schedule. The listener receives a copy of the schedule.
                if (broadcast != null && schedule.none { it.id == broadcast.id }) {
                    schedule += broadcast
                    listener.onBroadcastScheduleUpdated(broadcastSchedule)
                }
                setCurrent(broadcast)
            }
        }

        private fun setCurrent(broadcast: Player.Broadcast?) {
            val old = currentBroadcast
            if (old == broadcast) return
            currentBroadcast = broadcast
            listener.onCurrentBroadcastUpdated(old, broadcast)
        }

        override fun release() = scope.cancel()
    }

    private companion object {
        const val TAG = "BroadcastManager"
    }
}
