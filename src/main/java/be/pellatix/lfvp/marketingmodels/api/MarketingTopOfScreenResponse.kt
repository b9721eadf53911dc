/*
 * Holds a top-of-screen marketing item; byline and campaignId may be absent, other fields are
 * required.
 */
package be.pellatix.lfvp.marketingmodels.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarketingTopOfScreenResponse(
    val id: String,
    val title: String,
    val byline: String?,
    val callToAction: MarketingCallToActionResponse,
    val campaignId: String?
)
