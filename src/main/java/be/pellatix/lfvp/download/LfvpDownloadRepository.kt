/*
 * Reads and writes downloads through DefaultLfvpDownloadDataSource. It answers whether any
 * download remains, reads a download's saved playback position and stores a position. A position
 * is read from the download record itself but written as a separate offline user position entity
 * through the data source's DAO.
 */
package be.pellatix.lfvp.download

import be.pellatix.lfvp.download.domain.DownloadStatus
import be.pellatix.lfvp.download.domain.LfvpDownload
import be.pellatix.lfvp.download.domain.db.OfflineUserPosition
import be.pellatix.lfvp.download.domain.db.OfflineUserPositionEntity
import be.pellatix.lfvp.download.popcorn.DefaultLfvpDownloadDataSource

/**
 * The app's downloads repository over the download data source (the stored downloads and the
 * offline user positions of their assets).
 */
class LfvpDownloadRepository internal constructor(
    internal val dataSource: DefaultLfvpDownloadDataSource,
) {

    suspend fun hasDownloads(): Boolean {
        val downloads: List<LfvpDownload> = dataSource.getAllDownloads()
        // Downloads being removed don't count, so a list whose only entries are Removing gives
        // false.
        return downloads.any { it.downloadStatus != DownloadStatus.Removing }
    }

    internal suspend fun getOfflineUserPosition(assetId: String): OfflineUserPosition? {
        val download = dataSource.getDownloadByAssetId(assetId)
        val playerPosition = download?.playerPosition
        val assetDuration = download?.assetDuration
        // A position is returned only when the download exists and has both a player position and
        // an asset duration; otherwise the result is null.
        return if (download != null && playerPosition != null && assetDuration != null) {
            OfflineUserPosition(playerPosition, assetDuration, download.assetId, null)
        } else {
            null
        }
    }

    internal suspend fun insertOrUpdateOfflineUserPosition(offlineUserPosition: OfflineUserPosition) {
        // The entity takes asset id, duration and position in that order, unlike
        // OfflineUserPosition, which takes position and duration before the asset id.
        val entity = OfflineUserPositionEntity(
            offlineUserPosition.assetId,
            offlineUserPosition.assetDurationInSeconds,
            offlineUserPosition.userPositionInSeconds,
        )
        dataSource.downloadDao.insertOrUpdateOfflineUserPosition(entity)
    }
}
