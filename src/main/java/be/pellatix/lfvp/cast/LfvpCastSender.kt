package be.pellatix.lfvp.cast

/**
 * Sends the app's assets to the connected cast receiver.
 */
interface LfvpCastSender {
    /**
     * True when a cast session took the asset; false when none is connected or the receiver refused it.
     */
    suspend fun cast(asset: CastAsset, publicationId: String? = null, startPosition: Double = 0.0): Boolean

    suspend fun hasActiveCastSession(): Boolean

    /**
     * The connected receiver's name, or null when nothing is cast to.
     */
    suspend fun getCurrentCastReceiverName(): String?

    data class CastAsset(
        val assetId: String,
        val type: CastAssetType,
    ) {
        enum class CastAssetType { VOD }
    }
}
