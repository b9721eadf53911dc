/*
 * Holds the descriptive data kept for one download, identified by download and asset ids; duration
 * text, episode and program fields may be null.
 */
package be.pellatix.lfvp.download.domain.db

internal data class LfvpDownloadMetadataEntity (
    val downloadId: String,
    val assetId: String,
    val downloadType: DownloadType,
    val title: String,
    val heroImage: String?,
    val durationInMinText: String?,
    val episodeIndex: Int?,
    val episodeSeason: Int?,
    val programId: String?,
    val programTitle: String?,
    val programHeroImage: String?,
) {
    /**
     * Tells whether the download is a movie or an episode.
     */
    internal enum class DownloadType {
        MOVIE,
        EPISODE
    }
}
