/*
 * Models one search result group; teasers defaults to null when absent from JSON.
 */
package be.pellatix.vtmgo.search.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchResult(
    val title: String?,
    val teasers: List<SearchResultTeaser>? = null,
    val type: String?
)
