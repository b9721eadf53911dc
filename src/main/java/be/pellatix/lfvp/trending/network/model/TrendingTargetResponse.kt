/*
 * Holds a trending target's id, type and asset type, all non-null strings.
 */
package be.pellatix.lfvp.trending.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrendingTargetResponse(
    val id: String,
    val type: String,
    val assetType: String,
)
