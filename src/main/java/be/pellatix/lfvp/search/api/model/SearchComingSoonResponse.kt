/*
 * Moshi model of a teaser's coming-soon labels. fromLabel is required, while topLabel may be null.
 */
package be.pellatix.lfvp.search.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SearchComingSoonResponse(
    val topLabel: String?,
    val fromLabel: String,
)
