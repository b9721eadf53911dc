/*
 * Fetches a video's download configuration from Butter, given the states of the downloads already
 * on the device.
 */
package net.pellatix.popcorn.butter.datasource

import net.pellatix.popcorn.datasource.DownloadDataSource
import net.pellatix.popcorn.entity.DownloadStateSummary
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.VideoLoadParameters
import net.pellatix.popcorn.repository.ButterRepository

class ButterDownloadDataSource(
    private val butterRepository: ButterRepository
) : DownloadDataSource {
    /**
     * The parameters go through toButterParams, so load parameters of another type reach Butter
     * with no token or API key.
     */
    override suspend fun loadDownload(videoLoadParameters: VideoLoadParameters, downloadsState: List<DownloadStateSummary>): Player.Video =
        butterRepository.getDownloadConfig(videoLoadParameters.toButterParams(), downloadsState)
}
