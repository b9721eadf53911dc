/*
 * The domain result of one search: the query, an optional user message, the result sections and
 * tracking data.
 */
package be.pellatix.lfvp.search.domain

import be.pellatix.lfvp.domain.tracking.TrackingMetaData

data class SearchData(
    val query: String?,
    val userMessage: String?,
    val results: List<SearchSection>,
    val metaData: TrackingMetaData,
)
