/*
 * Moshi-parsed next playable item; only assetType is required, every other field may be null.
 */
package be.pellatix.lfvp.network.playable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class NextPlayableResponse(
    val id: String?,
    val assetType: String,
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val imageUrl: String?,
)
