/*
 * Room database that hands out the DAO for download records.
 */
package be.pellatix.lfvp.download.domain.db

import androidx.room.RoomDatabase

internal abstract class LfvpDownloadsDatabase : RoomDatabase() {
    abstract fun downloadsDao(): DownloadDao
}
