/*
 * Room database definition for downloads, giving access to three DAOs: download metadata, special
 * download status and license expiry info.
 */
package net.pellatix.popcorn.player.exoplayer.download.database

import net.pellatix.popcorn.player.exoplayer.download.database.license.DownloadLicenseExpiryInfoDao
import net.pellatix.popcorn.player.exoplayer.download.database.metadata.DownloadMetadataDao
import net.pellatix.popcorn.player.exoplayer.download.database.status.DownloadSpecialStatusDao

import androidx.room.RoomDatabase

/**
 * Room generates the concrete subclass that implements these abstract DAO getters.
 */
abstract class DownloadsDatabase : RoomDatabase() {
    abstract fun downloadMetadataDao(): DownloadMetadataDao

    abstract fun downloadSpecialStatusDao(): DownloadSpecialStatusDao

    abstract fun downloadLicenseExpiryInfoDao(): DownloadLicenseExpiryInfoDao
}
