/*
 * One page of trending results: the item list is required, while meta, playerToken and
 * marketingOverlay may each be absent or null.
 */
package be.pellatix.lfvp.trending.api.model

import be.pellatix.lfvp.marketingmodels.api.MarketingOverlayResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class TrendingPageResponse(
    val trendingItems: List<TrendingItemResponse>,
    val meta: TrendingMetaResponse?,
    val playerToken: String?,
    val marketingOverlay: MarketingOverlayResponse?
)
