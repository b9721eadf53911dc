/*
 * Decodes a details page's JSON buttons into four subtypes, chosen by the "type" field. Every
 * subtype has a label and an icon name that defaults to null. TvodUpsell adds a title and url,
 * Overlay adds an overlayId, and UpsellUrl adds a content string.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

sealed class ButtonResponse {
    abstract val label: String
    abstract val icon: String?

    @JsonClass(generateAdapter = true)
    data class Play(
        override val label: String,
        override val icon: String? = null,
    ) : ButtonResponse()

    @JsonClass(generateAdapter = true)
    data class TvodUpsell(
        override val label: String,
        override val icon: String? = null,
        val title: String,
        val url: String,
    ) : ButtonResponse()

    /**
     * overlayId must match the id of an entry in the response's referencedOverlays, because
     * mapButton looks the overlay up there.
     */
    @JsonClass(generateAdapter = true)
    data class Overlay(
        override val label: String,
        override val icon: String? = null,
        val overlayId: String,
    ) : ButtonResponse()

    @JsonClass(generateAdapter = true)
    data class UpsellUrl(
        override val label: String,
        override val icon: String? = null,
        val content: String,
    ) : ButtonResponse()

    companion object {
        // The factory only takes effect once it is added to the Moshi builder. Because no default
        // subtype is set, a type value missing from this list fails decoding.
        @JvmField
        val buttonResponsePolymorphicAdapter: PolymorphicJsonAdapterFactory<ButtonResponse> =
            PolymorphicJsonAdapterFactory.of(ButtonResponse::class.java, "type")
                .withSubtype(Play::class.java, "PLAY")
                .withSubtype(TvodUpsell::class.java, "TVOD_UPSELL")
                .withSubtype(Overlay::class.java, "OVERLAY")
                .withSubtype(UpsellUrl::class.java, "UPSELL_URL")
    }
}
