/*
 * Offline playback position and asset duration, both in seconds, with an optional marker.
 */
package be.pellatix.lfvp.download.domain.db

internal data class OfflineUserPosition(
    val userPositionInSeconds: Int,
    val assetDurationInSeconds: Int,
    val assetId: String,
    val marker: String?,
)
