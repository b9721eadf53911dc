/*
 * Holds required id, title, callToAction and campaignId, plus a nullable byline, for JSON mapping.
 */
package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarketingTopOfScreenResponse(
    val id: String,
    val title: String,
    val byline: String?,
    val callToAction: MarketingCallToActionResponse,
    val campaignId: String,
)
