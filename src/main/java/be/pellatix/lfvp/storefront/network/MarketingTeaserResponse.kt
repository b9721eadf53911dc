/*
 * A banner teaser whose target is decoded polymorphically by "type"; the four image URLs are
 * required, while the tagline, byline, title art and logo fall back to null and addedToMyList to
 * false.
 */
package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * The teaser of a (top) banner row.
 */
@JsonClass(generateAdapter = true)
data class MarketingTeaserResponse(
    val title: String,
    val target: Target,
    val tagline: String? = null,
    val editorialByline: String? = null,
    val titleArtImageUrl: String? = null,
    val smartTvImageUrl: String,
    val mobileImageUrl: String,
    val largeImageUrl: String,
    val mediumImageUrl: String,
    val addedToMyList: Boolean = false,
    val premiumProductLogo: PremiumProductLogoResponse? = null,
) {
    sealed class Target {
        /**
         * seasonIndex is optional and decodes to null when absent.
         */
        @JsonClass(generateAdapter = true)
        data class Detail(val id: String, val name: String, val seasonIndex: Int? = null) : Target()

        @JsonClass(generateAdapter = true)
        data class Live(val id: String, val seoKey: String) : Target()

        /**
         * Returned for any unrecognised target type, so an unknown type still gives a non-null
         * target; callers branch on Unknown instead of null.
         */
        data object Unknown : Target()

        companion object {
            val polymorphicAdapter: PolymorphicJsonAdapterFactory<Target> =
                PolymorphicJsonAdapterFactory.of(Target::class.java, "type")
                    .withSubtype(Detail::class.java, "DETAIL")
                    .withSubtype(Live::class.java, "LIVE")
                    .withDefaultValue(Unknown)
        }
    }
}
