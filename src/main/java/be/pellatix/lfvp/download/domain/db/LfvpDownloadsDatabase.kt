package be.pellatix.lfvp.download.domain.db

import androidx.room.RoomDatabase

internal abstract class LfvpDownloadsDatabase : RoomDatabase() {
    /**
     * The DAO accessor is typed as DownloadDao_Impl itself, not an interface.
     */
    abstract fun downloadsDao(): DownloadDao_Impl
}
