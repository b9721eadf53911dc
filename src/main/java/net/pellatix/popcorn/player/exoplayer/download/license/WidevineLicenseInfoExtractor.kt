package net.pellatix.popcorn.player.exoplayer.download.license

import android.util.Log
import androidx.annotation.AnyThread
import androidx.media3.common.C
import androidx.media3.exoplayer.drm.FrameworkMediaDrm

/**
 * Utility to extract license expiry info out of stored widevine licenses.
 */
object WidevineLicenseInfoExtractor {
    private const val TAG = "WidevineLicenseInfoXtr"

    /**
     * Attempts to extract UTC timestamps of the provided license via Widevine MediaDRM session
     *
     * @param drmKey   The offline license key
     * @param currentTimeProvider allows overriding the current time to produce updated timestamps.
     * @return Null if UTC timestamps could not be determined
     */
    @AnyThread
    fun extractLicenseExpiryInfoFromKey(
        drmKey: ByteArray,
        currentTimeProvider: () -> Long = { System.currentTimeMillis() }
    ): LicenseExpiryInfo? {
        // Any failure to create the Widevine instance is logged and turned into a null result
        // instead of being thrown.
        val mediaDrm: FrameworkMediaDrm? = try {
            FrameworkMediaDrm.newInstance(C.WIDEVINE_UUID)
        } catch (e: Exception) {
            if (Log.isLoggable(TAG, Log.ERROR)) {
                Log.e(TAG, "Could not create widevine mediaDrm", e)
            }
            null
        }
        if (mediaDrm == null) {
            return null
        }

        // The outer catch also covers exceptions from release(), so every failure ends as null
        // rather than propagating.
        return try {
            try {
                val mediaDRMSession: ByteArray = mediaDrm.openSession()
                // Restores the offline license into the fresh session so that its key status can
                // be queried.
                mediaDrm.restoreKeys(mediaDRMSession, drmKey)
                val keyStatus: Map<String, String> =
                    mediaDrm.queryKeyStatus(mediaDRMSession) // Map<String, String>
                // The values are remaining seconds. A missing or non-numeric entry gives null.
                val licenseDurationRemainingSeconds: Long? =
                    keyStatus["LicenseDurationRemaining"]?.toLongOrNull()
                val playbackDurationRemainingSeconds: Long? =
                    keyStatus["PlaybackDurationRemaining"]?.toLongOrNull()
                mediaDrm.closeSession(mediaDRMSession)
                // Both durations are required. If either is absent, no timestamps are produced.
                if (licenseDurationRemainingSeconds == null || playbackDurationRemainingSeconds == null) {
                    null
                } else {
                    val currentTime = currentTimeProvider()
                    // Example: a current time of 1,000,000 ms and 3600 s remaining give 1,000,000
                    // + 3,600,000 = 4,600,000 ms.
                    val licenseExpiry = currentTime + (licenseDurationRemainingSeconds * 1000)
                    val playLicenseEnds =
                        currentTime + (playbackDurationRemainingSeconds * 1000)
                    LicenseExpiryInfo(
                        licenseExpiryTimestamp = licenseExpiry,
                        playbackExpiryTimestamp = playLicenseEnds
                    )
                }
            } finally {
                mediaDrm.release() // clean up alloc before returning
            }
        } catch (e: Exception) {
            if (Log.isLoggable(TAG, Log.ERROR)) {
                Log.e(TAG, "Something went wrong while extracting license expiry info", e)
            }
            null
        }
    }
}
