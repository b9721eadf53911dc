/*
 * Room access to the download_special_status table, keyed by id; every call suspends, and the
 * by-id lookup returns null when no row matches.
 */
package net.pellatix.popcorn.player.exoplayer.download.database.status

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface DownloadSpecialStatusDao {

    /**
     * An existing row with the same id is overwritten whole, including any fields left null in the
     * new entity.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDownloadSpecialStatus(downloadSpecialStatus: DownloadSpecialStatusEntity)

    @Query("DELETE FROM download_special_status WHERE id = :id")
    suspend fun deleteDownloadSpecialStatus(id: String)

    @Query(
        "DELETE FROM download_special_status " +
                "WHERE timestamp < :maxDeletionTimestamp " +
                "AND status = :status"
    )
    /**
     * Deletes only rows of the given status, REMOVING by default, whose timestamp is strictly
     * below the bound; rows with a null timestamp never match.
     */
    suspend fun trimOldRemovingStatuses(
        maxDeletionTimestamp: Long,
        status: DownloadSpecialStatusEntity.DownloadStatus =
            DownloadSpecialStatusEntity.DownloadStatus.REMOVING,
    )

    @Query("SELECT * FROM download_special_status")
    suspend fun getDownloadSpecialStatuses(): List<DownloadSpecialStatusEntity>

    @Query("SELECT * FROM download_special_status WHERE id = :id")
    suspend fun getDownloadSpecialStatusById(id: String): DownloadSpecialStatusEntity?
}
