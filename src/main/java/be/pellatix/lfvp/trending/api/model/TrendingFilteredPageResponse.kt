/*
 * Wraps a filtered trending page: its detail, its item list and an optional player token.
 */
package be.pellatix.lfvp.trending.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrendingFilteredPageResponse(
    val detail: TrendingDetailResponse,
    val trendingItems: List<TrendingFilteredItemResponse>,
    val playerToken: String?
)
