/*
 * A decoded row teaser: only detailId and title must be present; every other absent field decodes
 * to null.
 */
package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DefaultTeaserResponse(
    val detailId: String,
    val title: String,
    val imageUrl: String? = null,
    val overlayImageUrl: String? = null,
    val blockingOverlayId: String? = null,
    val comingSoon: ComingSoonResponse? = null,
)
