/*
 * Moshi models of the two season banners. highlighted falls back to false when the key is absent,
 * and position may be null. Only the upsell banner has a secondary call to action, which defaults
 * to null.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpsellBannerResponse(
    val position: Int?,
    val imageUrl: String?,
    val title: String,
    val subTitle: String?,
    val callToAction: CallToActionResponse,
    val secondaryCallToAction: CallToActionResponse? = null,
    val highlighted: Boolean = false,
)

@JsonClass(generateAdapter = true)
data class DuplicateContentBannerResponse(
    val position: Int?,
    val imageUrl: String?,
    val title: String,
    val subTitle: String?,
    val callToAction: CallToActionResponse,
    val highlighted: Boolean = false,
)
