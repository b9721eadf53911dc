/*
 * A teaser as Moshi parses it: title and detailId are required, and the rest is null when absent.
 */
package be.pellatix.lfvp.collection.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CollectionTeaserResponse(
    val title: String,
    val detailId: String,
    val imageUrl: String? = null,
    val overlayImageUrl: String? = null,
    val comingSoon: CollectionComingSoonResponse? = null,
)
