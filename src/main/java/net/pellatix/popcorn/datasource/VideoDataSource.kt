package net.pellatix.popcorn.datasource

import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.VideoLoadParameters

/**
 * Gives the play configuration of the video the load parameters name.
 */
interface VideoDataSource {
    suspend fun loadVideo(videoLoadParameters: VideoLoadParameters, zone: String?): Player.Video
}
