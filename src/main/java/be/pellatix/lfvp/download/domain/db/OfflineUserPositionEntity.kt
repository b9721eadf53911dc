/*
 * Stored offline playback position and asset duration in seconds for one asset id.
 */
package be.pellatix.lfvp.download.domain.db

internal data class OfflineUserPositionEntity(
    val assetId: String,
    val assetDurationInSeconds: Int,
    val positionInSeconds: Int
)
