/*
 * Holds one trending item as parsed from JSON, and only imageUrl may be null.
 */
package be.pellatix.lfvp.trending.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrendingItemResponse(
    val trendingTitle: String,
    val imageUrl: String?,
    val playableId: String,
    val detail: TrendingDetailResponse,
)
