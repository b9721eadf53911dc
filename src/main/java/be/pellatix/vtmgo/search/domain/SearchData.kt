/*
 * Models a search response parsed by Moshi; only results is non-null, so a missing or null results
 * fails parsing.
 */
package be.pellatix.vtmgo.search.domain

import be.pellatix.vtmgo.search.domain.analytics.SearchTrackingMetaData

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchData(
    val abroad: Boolean?,
    val userMessage: String?,
    val query: String?,
    val results: List<SearchResult>,
    val metaData: SearchTrackingMetaData?,
)
