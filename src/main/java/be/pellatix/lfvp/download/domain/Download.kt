/*
 * Models a downloaded item as either a series episode, which also carries its parent program's id,
 * title and image, or a standalone movie. Both are Parcelable so they can travel in bundles and
 * intents.
 */
package be.pellatix.lfvp.download.domain

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class Download : Parcelable {

    @Parcelize
    data class Episode(
        val id: String,
        val title: String,
        val heroImage: String?,
        val durationInMinText: String?,
        val episodeIndex: Int,
        val episodeSeason: Int,
        val programId: String,
        val programTitle: String,
        val programHeroImage: String?,
        val addedOn: Long
    ) : Download(), Comparable<Episode> {
        /**
         * Orders episodes by season, then by index within a season. For season 1 episode 3 against
         * season 2 episode 1, this gives 1 - 2 = -1. Id and title are ignored, so two different
         * episodes at the same position compare as 0.
         */
        override fun compareTo(other: Episode): Int {
            return if (episodeSeason != other.episodeSeason) {
                episodeSeason - other.episodeSeason
            } else if (episodeIndex != other.episodeIndex) {
                episodeIndex - other.episodeIndex
            } else {
                0
            }
        }
    }

    @Parcelize
    data class Movie(
        val id: String,
        val title: String,
        val heroImage: String?,
        val durationInMinText: String?,
        val addedOn: Long
    ) : Download()
}
