/*
 * Per-asset record holding two expiry timestamps: license and playback.
 */
package net.pellatix.popcorn.player.exoplayer.download.database.license

data class DownloadLicenseExpiryInfoEntity(
    val assetId: String,
    val licenseExpiryTimestamp: Long,
    val playbackExpiryTimestamp: Long,
)
