package be.pellatix.lfvp.libs.videoplayerview.api

/**
 * Where the viewer stopped in a downloaded asset, kept on the device.
 */
interface VideoPlayerViewOfflineUserPositionDataSource {
    suspend fun getOfflineUserPosition(assetId: String): OfflineUserPosition?

    data class OfflineUserPosition(
        val userPositionInSeconds: Int,
        val assetDurationInSeconds: Int,
    )
}
