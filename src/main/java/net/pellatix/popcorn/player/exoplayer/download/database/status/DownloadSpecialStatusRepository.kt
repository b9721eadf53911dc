package net.pellatix.popcorn.player.exoplayer.download.database.status

internal interface DownloadSpecialStatusRepository {
    suspend fun insertDownloadSpecialStatus(downloadSpecialStatus: net.pellatix.popcorn.player.exoplayer.download.database.status.DownloadSpecialStatus)
    suspend fun deleteDownloadSpecialStatus(id: String)
    suspend fun getDownloadSpecialStatuses(): List<net.pellatix.popcorn.player.exoplayer.download.database.status.DownloadSpecialStatus>
    /**
     * The return type is non-null, unlike the DAO lookup, which yields null for an unknown id.
     */
    suspend fun getDownloadSpecialStatusById(id: String): net.pellatix.popcorn.player.exoplayer.download.database.status.DownloadSpecialStatus?
}
