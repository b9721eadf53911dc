/*
 * Moshi model of the search tracking data. Every field is optional and defaults to null.
 */
package be.pellatix.lfvp.search.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SearchTrackingMetadataResponse(
    val requestId: String? = null,
    val abGroup: String? = null,
    val provider: String? = null,
)
