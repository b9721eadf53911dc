/*
 * Starts a video download and records what is needed to list and resume it offline. download first
 * builds the resume position, then starts the request at MD resolution, and uses the returned
 * job's id as the key of the metadata entity it stores. Only after that does it save the position
 * through the repository, so if starting the download throws, nothing is stored. delete passes the
 * id on to the player download manager alone.
 */
package be.pellatix.lfvp.download.domain

import be.pellatix.lfvp.download.LfvpDownloadRepository
import be.pellatix.lfvp.download.domain.db.LfvpDownloadMetadataEntity
import be.pellatix.lfvp.download.domain.db.OfflineUserPosition

import net.pellatix.popcorn.download.domain.DownloadRequest
import net.pellatix.popcorn.entity.VideoResolution
import net.pellatix.popcorn.player.exoplayer.download.ExoPlayerDownloadManager

class LfvpDownloadManager(
    val downloadManager: ExoPlayerDownloadManager,
    private val lfvpDownloadRepository: LfvpDownloadRepository,
) : DownloadManager {

    override suspend fun delete(downloadId: String) {
        downloadManager.delete(downloadId)
    }

    /**
     * Starts the download, stores the [DownloadMetadata] and saves the offline user position.
     */
    suspend fun download(downloadInfo: DownloadInfo, dashUrl: String, downloadMetadata: DownloadMetadata) {
        // The position is built from the request info before anything starts. Its last argument is
        // left null here.
        val userPosition = OfflineUserPosition(downloadInfo.playerPositionSeconds, downloadInfo.durationSeconds, downloadInfo.assetId, null)
        // Episode and movie both produce the same request: the asset id, MD resolution and the
        // dash URL. The when only covers both sealed subtypes.
        val downloadRequest = when (downloadInfo) {
            is DownloadInfo.Episode -> {
                DownloadRequest(downloadInfo.assetId, VideoResolution.MD, null, null, dashUrl)
            }
            is DownloadInfo.Movie -> {
                DownloadRequest(downloadInfo.assetId, VideoResolution.MD, null, null, dashUrl)
            }
        }

        // The metadata key comes from this call's result, so the metadata can only be written
        // after the download has been started.
        val downloadJob = downloadManager.download(downloadRequest)

        // Map the metadata to its database entity, keyed by the id of the started download
        val dataSource = lfvpDownloadRepository.dataSource
        // A movie entity leaves the episode index, season and program fields null. An episode
        // entity fills all of them.
        val metadataEntity = when (downloadMetadata) {
            is DownloadMetadata.Episode -> LfvpDownloadMetadataEntity(
                downloadJob.id,
                downloadMetadata.id,
                LfvpDownloadMetadataEntity.DownloadType.EPISODE,
                downloadMetadata.title,
                downloadMetadata.heroImage,
                downloadMetadata.durationInMinText,
                downloadMetadata.episodeIndex,
                downloadMetadata.episodeSeason,
                downloadMetadata.programId,
                downloadMetadata.programTitle,
                downloadMetadata.programHeroImage,
            )
            is DownloadMetadata.Movie -> LfvpDownloadMetadataEntity(
                downloadJob.id,
                downloadMetadata.id,
                LfvpDownloadMetadataEntity.DownloadType.MOVIE,
                downloadMetadata.title,
                downloadMetadata.heroImage,
                downloadMetadata.durationInMinText,
                null,
                null,
                null,
                null,
                null,
            )
        }
        // The metadata is inserted before the position. If this insert throws, the offline
        // position is never saved.
        dataSource.downloadDao.insertDownloadMetadata(metadataEntity)
        lfvpDownloadRepository.insertOrUpdateOfflineUserPosition(userPosition)
    }
}
