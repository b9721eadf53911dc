/*
 * Stored download metadata for one asset, implementing DownloadMetadata with the asset id, its
 * request parameters and optional custom data; equality and hashing cover all three fields.
 */
package net.pellatix.popcorn.player.exoplayer.download.database.metadata

import net.pellatix.popcorn.download.DownloadMetadata

data class DownloadMetadataEntity(
    override val assetId: String,
    override val butterParams: DownloadRequestParamsEntity,
    override val customData: String?,
) : DownloadMetadata {

    // Equality requires the exact same runtime class, not just an instance of it
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        // The class check above guarantees this cast succeeds.
        other as DownloadMetadataEntity

        if (assetId != other.assetId) return false
        if (butterParams != other.butterParams) return false
        if (customData != other.customData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = assetId.hashCode()
        result = 31 * result + butterParams.hashCode()
        // A null customData contributes 0, so two entities with null customData hash equally.
        result = 31 * result + (customData?.hashCode() ?: 0)
        return result
    }
}
