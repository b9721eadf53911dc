package be.pellatix.lfvp.playable.network

import com.squareup.moshi.JsonClass

/**
 * Only assetType is required. Every other field may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class NextPlayableResponse(
    val id: String?,
    val assetType: String,
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val imageUrl: String?,
)
