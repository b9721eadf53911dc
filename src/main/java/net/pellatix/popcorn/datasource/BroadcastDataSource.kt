/*
 * Contract for loading a Broadcast by optional channel and program ids in a coroutine, with a
 * nullable result.
 */
package net.pellatix.popcorn.datasource

import net.pellatix.popcorn.entity.Broadcast
import net.pellatix.popcorn.player.VideoLoadParameters

interface BroadcastDataSource {
    suspend fun loadBroadcast(
        channelId: String?,
        programId: String?,
        videoLoadParameters: VideoLoadParameters?
    ): Broadcast?
}
