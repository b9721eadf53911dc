package be.pellatix.lfvp.features.videoplayer

import be.pellatix.lfvp.download.LfvpDownloadRepository
import be.pellatix.lfvp.download.domain.DownloadStatus
import be.pellatix.lfvp.download.domain.LfvpDownload

/**
 * The downloads the player can play: only a finished download of an asset is played.
 */
class VideoPlayerDownloadManager(
    private val downloadRepository: LfvpDownloadRepository,
) {
    suspend fun getDownloadToPlay(assetId: String): LfvpDownload? =
        downloadRepository.dataSource.getDownloadByAssetId(assetId)?.takeIf { it.downloadStatus is DownloadStatus.Finished }
}
