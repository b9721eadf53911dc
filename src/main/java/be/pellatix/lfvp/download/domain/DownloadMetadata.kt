/*
 * Holds the metadata saved with a download as a movie or an episode, serialized by Moshi through a
 * factory that picks the subtype from a "downloadType" key. fromDownloadInfo converts from
 * DownloadInfo, copying the descriptive fields and dropping the playback position and length in
 * seconds; episodes also sort by season, then index.
 */
package be.pellatix.lfvp.download.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

sealed class DownloadMetadata {

    @Json(name = "downloadType")
    abstract val downloadType: DownloadType

    companion object {
        /**
         * Must be registered with the Moshi builder to read or write the base type; the label
         * value "episode" or "movie" selects the subtype, and any other label fails.
         */
        @JvmField
        val polymorphicAdapter: PolymorphicJsonAdapterFactory<DownloadMetadata> =
            PolymorphicJsonAdapterFactory.of(DownloadMetadata::class.java, "downloadType")
                .withSubtype(Episode::class.java, DownloadType.EPISODE.jsonName)
                .withSubtype(Movie::class.java, DownloadType.MOVIE.jsonName)

        /**
         * Arguments are positional: assetId becomes id and duration becomes durationInMinText, so
         * reordering either constructor could silently swap same-typed strings.
         */
        fun fromDownloadInfo(downloadInfo: DownloadInfo): DownloadMetadata =
            when (downloadInfo) {
                is DownloadInfo.Episode ->
                    Episode(
                        downloadInfo.assetId,
                        downloadInfo.title,
                        downloadInfo.heroImage,
                        downloadInfo.duration,
                        downloadInfo.episodeIndex,
                        downloadInfo.episodeSeason,
                        downloadInfo.programId,
                        downloadInfo.programTitle,
                        downloadInfo.programHeroImage
                    )
                is DownloadInfo.Movie ->
                    Movie(
                        downloadInfo.assetId,
                        downloadInfo.title,
                        downloadInfo.heroImage,
                        downloadInfo.duration
                    )
            }
    }

    enum class DownloadType(val jsonName: String) {
        @Json(name = "episode")
        EPISODE("episode"),

        @Json(name = "movie")
        MOVIE("movie")
    }

    @JsonClass(generateAdapter = true)
    data class Movie(
        val id: String,
        val title: String,
        val heroImage: String?,
        val durationInMinText: String?
    ) : DownloadMetadata() {
        override val downloadType: DownloadType
            get() = DownloadType.MOVIE
    }

    @JsonClass(generateAdapter = true)
    data class Episode(
        val id: String,
        val title: String,
        val heroImage: String?,
        val durationInMinText: String?,
        val episodeIndex: Int,
        val episodeSeason: Int,
        val programId: String,
        val programTitle: String,
        val programHeroImage: String?
    ) : DownloadMetadata(), Comparable<Episode> {
        override val downloadType: DownloadType
            get() = DownloadType.EPISODE

        /**
         * Season decides first, then episode index: season 1 episode 5 sorts before season 2
         * episode 1 because 1 - 2 is negative. Equal season and index give 0 even if the other
         * fields differ.
         */
        override fun compareTo(other: Episode): Int {
            if (this.episodeSeason != other.episodeSeason) {
                return this.episodeSeason - other.episodeSeason
            }
            if (this.episodeIndex != other.episodeIndex) {
                return this.episodeIndex - other.episodeIndex
            }
            return 0
        }
    }
}
