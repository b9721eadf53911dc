/*
 * Decodes branding styles from JSON whose "type" field selects the Small or Large variant, then
 * turns each into a BrandingStyle through toStyle. The companion factory has to be registered with
 * Moshi so the sealed base type can be resolved to a subtype. The generated adapters then read
 * each variant's own fields.
 */
package be.pellatix.lfvp.storefront.api.model.row

import bh.BrandingType
import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import kh.BrandingStyle

public sealed class BrandingStyleResponse(
    type: BrandingType,
) {
    /**
     * Maps the decoded fields one-to-one into the matching BrandingStyle variant.
     */
    public abstract fun toStyle(): BrandingStyle

    @JsonClass(generateAdapter = true)
    public data class Small(
        public val backgroundColor: String,
        public val backgroundImageUrl: String?,
        public val logoUrl: String,
    ) : BrandingStyleResponse(BrandingType.SMALL) {
        public override fun toStyle(): BrandingStyle =
            BrandingStyle.SmallBrandingStyle(backgroundColor, backgroundImageUrl, logoUrl)
    }

    @JsonClass(generateAdapter = true)
    public data class Large(
        public val backgroundColor: String,
        public val backgroundSmallImageUrl: String,
        public val backgroundMediumImageUrl: String,
        public val backgroundLargeImageUrl: String,
        public val logoSmallImageUrl: String?,
        public val logoMediumImageUrl: String?,
        public val logoLargeImageUrl: String?,
        public val logoAltText: String?,
    ) : BrandingStyleResponse(BrandingType.LARGE) {
        /**
         * Arguments follow the constructor's positional order, so reordering either side would
         * silently swap same-typed URL strings.
         */
        public override fun toStyle(): BrandingStyle = BrandingStyle.LargeBrandingStyle(backgroundColor,
                backgroundSmallImageUrl, backgroundMediumImageUrl, backgroundLargeImageUrl,
                logoSmallImageUrl, logoMediumImageUrl, logoLargeImageUrl, logoAltText)
    }

    public companion object {
        /**
         * A "type" value other than "SMALL" or "LARGE" decodes to null instead of throwing, so
         * callers must handle a null style.
         */
        public val typeAdapterFactory: PolymorphicJsonAdapterFactory<BrandingStyleResponse> =
            PolymorphicJsonAdapterFactory.of(BrandingStyleResponse::class.java, "type")
                    .withDefaultValue(null)
                    .withSubtype(Small::class.java, "SMALL")
                    .withSubtype(Large::class.java, "LARGE")
    }
}
