/*
 * Moshi model of one search result. title and detailId are required, and every other field
 * defaults to null when absent from the JSON.
 */
package be.pellatix.lfvp.search.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SearchResultTeaserResponse(
    val title: String,
    val detailId: String,
    val type: String? = null,
    val genre: String? = null,
    val imageUrl: String? = null,
    val overlayImageUrl: String? = null,
    val primaryImageUrl: String? = null,
    val comingSoon: SearchComingSoonResponse? = null,
)
