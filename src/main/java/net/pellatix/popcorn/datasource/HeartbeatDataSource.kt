package net.pellatix.popcorn.datasource

import net.pellatix.popcorn.player.VideoLoadParameters

/**
 * Reports that a video is still being watched, with the heartbeat token of its play configuration.
 */
interface HeartbeatDataSource {
    suspend fun sendHeartbeat(videoLoadParameters: VideoLoadParameters, token: String)
}
