/*
 * Combines a trending title, an optional image URL, a play target and a detail into one item.
 */
package be.pellatix.lfvp.trending.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrendingItemResponse(
    val trendingTitle: String,
    val imageUrl: String?,
    val playTarget: TrendingTargetResponse,
    val detail: TrendingDetailResponse
)
