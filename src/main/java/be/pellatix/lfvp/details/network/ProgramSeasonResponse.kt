/*
 * Holds a season's episode list and index plus optional upsell, popup and banner payloads;
 * episodes, index and upsell have defaults, while the other three properties do not.
 */
package be.pellatix.lfvp.details.network

import be.pellatix.lfvp.marketingmodels.api.MarketingOverlayResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProgramSeasonResponse(
    val episodes: List<ProgramEpisodeResponse> = listOf(),
    val index: Int = 0,
    val upsell: UpsellResponse? = null,
    val upsellEpisodePopup: MarketingOverlayResponse.PopUp?,
    val upsellBanner: UpsellBannerResponse?,
    val duplicateContentBanner: DuplicateContentBannerResponse?
)
