/*
 * Moshi model for one collection teaser: title and target are required, while image, blocked and
 * coming-soon fields default to null.
 */
package be.pellatix.lfvp.collection.api.model

import be.pellatix.lfvp.network.response.TargetResponse

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CollectionTeaserResponse(
    val title: String,
    val target: TargetResponse,
    val imageUrl: String? = null,
    val blockedFor: String? = null,
    val comingSoon: CollectionComingSoonResponse? = null,
)
