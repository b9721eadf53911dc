/*
 * Moshi model with a required fromLabel and an optional topLabel defaulting to null.
 */
package be.pellatix.lfvp.collection.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CollectionComingSoonResponse(
    val fromLabel: String,
    val topLabel: String? = null,
)
