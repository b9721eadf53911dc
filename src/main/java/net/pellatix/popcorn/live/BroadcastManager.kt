package net.pellatix.popcorn.live

import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.state.VideoState

/**
 * Follows the broadcast schedule of a live video: which broadcast is on air at the player's
 * position, told to its [Listener] when it changes.
 */
interface BroadcastManager {

    val currentBroadcast: Player.Broadcast?
    val broadcastSchedule: List<Player.Broadcast>?

    fun onPlayerSeekEnded()
    fun onPlayerStateChanged(playWhenReady: Boolean, streamPosition: Double, state: VideoState)
    fun release()

    interface Listener {
        fun onCurrentBroadcastUpdated(oldBroadcast: Player.Broadcast?, newBroadcast: Player.Broadcast?)
        fun onBroadcastScheduleUpdated(broadcastSchedule: List<Player.Broadcast>)
    }

    interface Factory {
        fun canProvideFor(video: Player.Video): Boolean

        /**
         * [currentTimeMs] gives the wall-clock time (epoch milliseconds) at the player's position.
         */
        fun get(video: Player.Video, listener: Listener, currentTimeMs: () -> Long?): BroadcastManager
    }
}
