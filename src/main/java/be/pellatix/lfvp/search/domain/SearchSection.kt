/*
 * Immutable value grouping search result teasers under a title, id and type string.
 */
package be.pellatix.lfvp.search.domain

data class SearchSection(
    val generatedId: String,
    val title: String,
    val teasers: List<SearchResultTeaser>,
    val type: String
)
