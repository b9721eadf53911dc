/*
 * Models a marketing overlay as one of two shapes: a pop-up with a title, an image and one or two
 * calls to action, or a toast carrying a single message. Both shapes expose an id and an optional
 * campaign id. The companion factory picks the shape from the JSON type field.
 */
package be.pellatix.lfvp.marketingmodels.api

import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

sealed class MarketingOverlayResponse {
    abstract val id: String
    abstract val campaignId: String?

    @JsonClass(generateAdapter = true)
    data class PopUp(
            override val id: String,
            val type: String,
            override val campaignId: String?,
            val title: String,
            val byline: String?,
            val imageUrl: String,
            val callToAction: MarketingCallToActionResponse,
            val secondaryCallToAction: MarketingCallToActionResponse?
    ) : MarketingOverlayResponse()

    @JsonClass(generateAdapter = true)
    data class Toast(
            override val id: String,
            val type: String,
            override val campaignId: String?,
            val message: String
    ) : MarketingOverlayResponse()

    companion object {
        // The label popup maps to PopUp and toast maps to Toast. Any other type label decodes to
        // null instead of throwing, so a decoded overlay may be absent.
        val polymorphicAdapter: PolymorphicJsonAdapterFactory<MarketingOverlayResponse> =
                PolymorphicJsonAdapterFactory.of(MarketingOverlayResponse::class.java, "type")
                .withDefaultValue(null)
                .withSubtype(MarketingOverlayResponse.PopUp::class.java, "popup")
                .withSubtype(MarketingOverlayResponse.Toast::class.java, "toast")
    }
}
