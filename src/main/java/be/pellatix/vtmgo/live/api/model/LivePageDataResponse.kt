/*
 * Top-level Moshi model of the live page response, with channels and an optional player token and
 * overlay.
 */
package be.pellatix.vtmgo.live.api.model

import be.pellatix.lfvp.marketingmodels.api.MarketingOverlayResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LivePageDataResponse(
    @Json(name = "channels") val linearChannels: List<LinearChannelResponse>,
    val playerToken: String?,
    val marketingOverlay: MarketingOverlayResponse?
)
