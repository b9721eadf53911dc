package net.pellatix.popcorn.player.exoplayer.download.license

import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.pellatix.popcorn.player.exoplayer.download.database.license.DownloadLicenseExpiryInfoDao
import net.pellatix.popcorn.player.exoplayer.download.database.license.DownloadLicenseExpiryInfoEntity

/**
 * Retrieves or extracts license expiry info for widevine drm licenses
 */
class LicenseExpiryInfoProvider(
    private val dao: DownloadLicenseExpiryInfoDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    @VisibleForTesting
    internal val extractLicenseExpiryInfoFromKey: (ByteArray) -> LicenseExpiryInfo? =
        { WidevineLicenseInfoExtractor.extractLicenseExpiryInfoFromKey(it) }
) {
    /**
     * Gets the license expiry info for the provided asset and license key from the database,
     * or extracts new info, caches it in the database and returns it.
     */
    @WorkerThread
    suspend fun getLicenseExpiryInfo(
        assetId: String,
        drmKey: ByteArray?
    ): LicenseExpiryInfo? {
        // Without a key there is nothing to extract, so this returns null without reading the
        // database.
        drmKey ?: return null
        // A cached row for the asset is returned as is, even if the supplied drmKey differs from
        // the key it was extracted from.
        val licenseExpiryInfo = dao.getDownloadLicenseExpiration(assetId)
        return if (licenseExpiryInfo != null) {
            LicenseExpiryInfo(
                licenseExpiryTimestamp = licenseExpiryInfo.licenseExpiryTimestamp,
                playbackExpiryTimestamp = licenseExpiryInfo.playbackExpiryTimestamp
            )
        } else {
            withContext(ioDispatcher) { // execute blocking call on IO dispatcher
                extractLicenseExpiryInfoFromKey(drmKey)
            }?.also {
                // Only a successful extraction is cached. A null result is not stored, so the next
                // call tries extraction again.
                dao.insertDownloadLicenseExpiration(
                    DownloadLicenseExpiryInfoEntity(
                        assetId = assetId,
                        licenseExpiryTimestamp = it.licenseExpiryTimestamp,
                        playbackExpiryTimestamp = it.playbackExpiryTimestamp
                    )
                )
            }
        }
    }
}
