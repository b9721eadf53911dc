package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

sealed class OverlayResponse {
    abstract val id: String

    @JsonClass(generateAdapter = true)
    data class Snackbar(
        override val id: String,
        val message: String,
    ) : OverlayResponse()

    @JsonClass(generateAdapter = true)
    data class PopUp(
        override val id: String,
        val campaignId: String?,
        val title: String,
        val byline: String?,
        val imageUrl: String?,
        val callToAction: CallToActionResponse,
        val secondaryCallToAction: CallToActionResponse?,
    ) : OverlayResponse()

    companion object {
        @JvmField
        val polymorphicAdapter: PolymorphicJsonAdapterFactory<OverlayResponse> =
            PolymorphicJsonAdapterFactory.of(OverlayResponse::class.java, "type")
                .withSubtype(Snackbar::class.java, "snackbar")
                .withSubtype(PopUp::class.java, "popup")
    }
}
