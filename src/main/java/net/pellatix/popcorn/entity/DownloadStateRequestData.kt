/*
 * Wraps a list of download state summaries as one JSON-serializable request body.
 */
package net.pellatix.popcorn.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadStateRequestData(
    val downloads: List<DownloadStateSummary>
)
