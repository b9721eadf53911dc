package net.pellatix.popcorn.player.exoplayer.download.license

/**
 * Holds license expiry and playback expiry timestamps extracted from a DRM license.
 */
data class LicenseExpiryInfo(
    val licenseExpiryTimestamp: Long,
    val playbackExpiryTimestamp: Long
)
