/*
 * Models a stored download as either a movie or an episode. Both carry the shared identity,
 * status, display and playback fields, and episodes add their season position and the program they
 * belong to.
 */
package be.pellatix.lfvp.download.domain

sealed class LfvpDownload {
    /**
     * This is the value the program delete flow passes to the delete interactor for each download.
     */
    abstract val id: String
    abstract val assetId: String
    /**
     * A Progress status makes program deletion log a stop event instead of a delete callback.
     */
    abstract val downloadStatus: DownloadStatus
    abstract val title: String
    abstract val heroImage: String?
    abstract val addedOn: Long
    abstract val durationInMinText: String?
    abstract val assetDuration: Int?
    abstract val playerPosition: Int?

    data class Movie(
        override val id: String,
        override val assetId: String,
        override val downloadStatus: DownloadStatus,
        override val title: String,
        override val heroImage: String?,
        override val addedOn: Long,
        override val durationInMinText: String?,
        override val assetDuration: Int?,
        override val playerPosition: Int?,
    ) : LfvpDownload()

    data class Episode(
        override val id: String,
        override val assetId: String,
        override val downloadStatus: DownloadStatus,
        override val title: String,
        override val heroImage: String?,
        override val addedOn: Long,
        override val durationInMinText: String?,
        override val assetDuration: Int?,
        override val playerPosition: Int?,

        val episodeIndex: Int,
        val episodeSeason: Int,
        val programId: String,
        val programTitle: String,
        val programHeroImage: String?,
    ): LfvpDownload()
}
