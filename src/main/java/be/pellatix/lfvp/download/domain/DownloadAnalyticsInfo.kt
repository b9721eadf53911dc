/*
 * Turns a download into analytics info. Every download uses its asset id as the video id; episodes
 * add their program id, and movies add their own id.
 */
package be.pellatix.lfvp.download.domain

data class DownloadAnalyticsInfo(
    val videoId: String,
    val programId: String? = null,
    val movieId: String? = null,
)

fun LfvpDownload.Episode.toDownloadAnalyticsInfo() =
    DownloadAnalyticsInfo(
        videoId = assetId,
        programId = programId
    )

fun LfvpDownload.Movie.toDownloadAnalyticsInfo() =
    DownloadAnalyticsInfo(
        videoId = assetId,
        movieId = id
    )

fun LfvpDownload.toDownloadAnalyticsInfo() = when (this) {
    is LfvpDownload.Episode -> toDownloadAnalyticsInfo()
    is LfvpDownload.Movie -> toDownloadAnalyticsInfo()
}
