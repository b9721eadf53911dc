/*
 * Target reference with three required strings: id, type and assetType.
 */
package be.pellatix.lfvp.trending.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class TrendingTargetResponse(
    val id: String,
    val type: String,
    val assetType: String
)
