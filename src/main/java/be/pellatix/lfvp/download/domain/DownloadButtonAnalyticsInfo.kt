/*
 * Carries a video id and an optional program or movie id for download button analytics.
 */
package be.pellatix.lfvp.download.domain

data class DownloadButtonAnalyticsInfo(
    val videoId: String,
    val programId: String? = null,
    val movieId: String? = null,
)
