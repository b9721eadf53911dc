package net.pellatix.popcorn.datasource

import net.pellatix.popcorn.entity.DownloadStateSummary
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.VideoLoadParameters

/**
 * Gives the download configuration of the video the load parameters name, with the state of the
 * downloads the device holds.
 */
interface DownloadDataSource {
    suspend fun loadDownload(videoLoadParameters: VideoLoadParameters, downloadsState: List<DownloadStateSummary>): Player.Video
}
