/*
 * Suspending storage operations for per-asset license expiry records, so every call must run
 * inside a coroutine.
 */
package net.pellatix.popcorn.player.exoplayer.download.database.license

interface DownloadLicenseExpiryInfoDao {

    /**
     * The nullable result covers an asset with no stored record.
     */
    suspend fun getDownloadLicenseExpiration(assetId: String): DownloadLicenseExpiryInfoEntity?

    suspend fun deleteAllDownloadLicenseExpirations()

    suspend fun insertDownloadLicenseExpiration(downloadLicenseExpirationEntity: DownloadLicenseExpiryInfoEntity)

    suspend fun deleteDownloadLicenseExpiration(assetId: String)
}
