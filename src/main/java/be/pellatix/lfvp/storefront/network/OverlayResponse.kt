/*
 * Decodes the overlays a page lists, choosing Snackbar or PopUp from the "type" key; unknown types
 * decode to null, which is why the page responses hold lists of nullable overlays.
 */
package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * Overlays a page refers to by id (blockingOverlayId) or shows as a snackbar.
 */
sealed class OverlayResponse {
    /**
     * Every overlay kind has an id, so a lookup by id works on the base type.
     */
    abstract val id: String

    @JsonClass(generateAdapter = true)
    data class Snackbar(
        override val id: String,
        val message: String,
    ) : OverlayResponse()

    /**
     * A pop-up needs a title and a primary call to action; everything else may be absent.
     */
    @JsonClass(generateAdapter = true)
    data class PopUp(
        override val id: String,
        val campaignId: String? = null,
        val title: String,
        val byline: String? = null,
        val imageUrl: String? = null,
        val callToAction: MarketingCallToActionResponse,
        val secondaryCallToAction: MarketingCallToActionResponse? = null,
    ) : OverlayResponse()

    companion object {
        /**
         * A JSON overlay with no "type" key at all makes the adapter fail rather than fall back to
         * null.
         */
        val polymorphicAdapter: PolymorphicJsonAdapterFactory<OverlayResponse> =
            PolymorphicJsonAdapterFactory.of(OverlayResponse::class.java, "type")
                .withSubtype(Snackbar::class.java, "SNACKBAR")
                .withSubtype(PopUp::class.java, "POPUP")
                .withDefaultValue(null)
    }
}
