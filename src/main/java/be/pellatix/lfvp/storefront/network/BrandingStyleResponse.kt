/*
 * Decodes a swimlane's branding into Small or Large by the "type" key; a JSON object without that
 * key fails decoding, since the default value covers only type values that are present but
 * unlisted.
 */
package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

sealed class BrandingStyleResponse {

    /**
     * Small needs a colour and a logo; its background image may be absent.
     */
    @JsonClass(generateAdapter = true)
    data class Small(
        val backgroundColor: String,
        val backgroundImageUrl: String?,
        val logoUrl: String,
    ) : BrandingStyleResponse()

    /**
     * Large needs all three background sizes, while every logo size and the alt text may be
     * missing.
     */
    @JsonClass(generateAdapter = true)
    data class Large(
        val backgroundColor: String,
        val backgroundSmallImageUrl: String,
        val backgroundMediumImageUrl: String,
        val backgroundLargeImageUrl: String,
        val logoSmallImageUrl: String?,
        val logoMediumImageUrl: String?,
        val logoLargeImageUrl: String?,
        val logoAltText: String?,
    ) : BrandingStyleResponse()

    companion object {
        // An unknown "type" decodes to null, so the swimlane is shown unbranded.
        val polymorphicAdapter: PolymorphicJsonAdapterFactory<BrandingStyleResponse> =
            PolymorphicJsonAdapterFactory.of(BrandingStyleResponse::class.java, "type")
                .withSubtype(Small::class.java, "SMALL")
                .withSubtype(Large::class.java, "LARGE")
                .withDefaultValue(null)
    }
}
