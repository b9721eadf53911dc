package be.pellatix.lfvp.download.domain.db

/**
 * Position and duration are both whole seconds; marker may be null.
 */
internal data class OfflineUserPosition(
    val assetId: String,
    val userPositionInSeconds: Int,
    val assetDurationInSeconds: Int,
    val marker: String?,
)
