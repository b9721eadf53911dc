/*
 * A target, name, two image URLs, gradient start and end strings and a broadcast list, all
 * non-null.
 */
package be.pellatix.lfvp.storefront.api.model.teaser

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveTeaserResponse(
    val target: TeaserTargetResponse,
    val name: String,
    val overlayImageUrl: String,
    val backgroundImageUrl: String,
    val progressGradientStart: String,
    val progressGradientEnd: String,
    val broadcasts: List<LiveBroadcastResponse>
)
