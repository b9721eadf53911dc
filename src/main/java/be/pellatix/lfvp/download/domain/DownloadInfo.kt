/*
 * Describes a downloadable item as either a movie or a series episode, each carrying the asset id
 * plus the playback position and total length in whole seconds. The abstract members let callers
 * read those three values without checking which subtype they hold.
 */
package be.pellatix.lfvp.download.domain

sealed class DownloadInfo {

    abstract val assetId: String

    abstract val playerPositionSeconds: Int

    abstract val durationSeconds: Int

    data class Movie(
        override val playerPositionSeconds: Int,
        override val durationSeconds: Int,
        override val assetId: String,
        val title: String,
        val heroImage: String?,
        val duration: String?
    ) : DownloadInfo() {

        // toString and hashCode follow the field order, not the constructor's parameter order
        override fun toString(): String =
            "Movie(assetId=$assetId, title=$title, heroImage=$heroImage, duration=$duration, " +
                "playerPositionSeconds=$playerPositionSeconds, durationSeconds=$durationSeconds)"

        /**
         * Folds each field into a running value by multiplying by 31 and adding the next field's
         * hash; a null heroImage or duration adds 0, and the two Int fields add their own value.
         */
        override fun hashCode(): Int {
            var result = assetId.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + (heroImage?.hashCode() ?: 0)
            result = 31 * result + (duration?.hashCode() ?: 0)
            result = 31 * result + playerPositionSeconds
            result = 31 * result + durationSeconds
            return result
        }
    }

    data class Episode(
        override val assetId: String,
        val title: String,
        val heroImage: String?,
        val duration: String?,
        override val playerPositionSeconds: Int,
        override val durationSeconds: Int,
        val episodeIndex: Int,
        val episodeSeason: Int,
        val programId: String,
        val programTitle: String,
        val programHeroImage: String?
    ) : DownloadInfo()
}
