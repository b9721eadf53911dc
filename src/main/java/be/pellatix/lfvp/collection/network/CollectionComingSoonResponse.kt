/*
 * Coming-soon labels as Moshi parses them; a missing topLabel becomes null.
 */
package be.pellatix.lfvp.collection.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CollectionComingSoonResponse(
    val fromLabel: String,
    val topLabel: String? = null,
)
