/*
 * Suspending reads, writes and deletes of per-asset download metadata, fetching either one asset
 * or a list of ids.
 */
package net.pellatix.popcorn.player.exoplayer.download.database.metadata

interface DownloadMetadataDao {
    suspend fun getDownloadMetadata(assetId: String): DownloadMetadataEntity?

    suspend fun getDownloadsMetadata(ids: List<String>): List<DownloadMetadataEntity>

    suspend fun insertDownloadMetadata(download: DownloadMetadataEntity)

    suspend fun deleteDownloadMetadata(assetId: String)
}
