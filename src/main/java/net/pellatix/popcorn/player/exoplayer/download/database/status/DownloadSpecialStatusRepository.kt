/*
 * Defines suspend operations to store, delete and read download special statuses by id, in the
 * DownloadSpecialStatus type rather than the Room entity; a read by id may yield null.
 */
package net.pellatix.popcorn.player.exoplayer.download.database.status

internal interface DownloadSpecialStatusRepository {
    suspend fun insertDownloadSpecialStatus(downloadSpecialStatus: net.pellatix.popcorn.player.exoplayer.download.database.status.DownloadSpecialStatus)
    suspend fun deleteDownloadSpecialStatus(id: String)
    suspend fun getDownloadSpecialStatuses(): List<net.pellatix.popcorn.player.exoplayer.download.database.status.DownloadSpecialStatus>
    suspend fun getDownloadSpecialStatusById(id: String): net.pellatix.popcorn.player.exoplayer.download.database.status.DownloadSpecialStatus?
}
