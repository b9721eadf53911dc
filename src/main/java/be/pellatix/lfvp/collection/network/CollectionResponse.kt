/*
 * Moshi model of a collection: its id, title and teaser list, all required.
 */
package be.pellatix.lfvp.collection.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CollectionResponse(
    val id: String,
    val title: String,
    val teasers: List<CollectionTeaserResponse>,
)
