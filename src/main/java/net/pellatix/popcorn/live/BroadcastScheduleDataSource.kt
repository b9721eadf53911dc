package net.pellatix.popcorn.live

import net.pellatix.popcorn.player.Player

/**
 * Gives the broadcast of a programme on the channel a live video plays.
 */
interface BroadcastScheduleDataSource {
    suspend fun getBroadcast(video: Player.Video, programId: String): Player.Broadcast?
}
