/*
 * Models a resumable video item as a movie or an episode, each needing a player position in
 * seconds, with optional name, days available, duration and broadcast time; episodes add three
 * photo URLs.
 */
package be.pellatix.vtmgo.common.domain.player

import app.core.catalog.content.category.VodType
import com.squareup.moshi.JsonClass
import java.util.Date

sealed class PlayableVOD {

    @JsonClass(generateAdapter = true)
    data class Movie(
        val name: String? = null,
        val playerPositionSeconds: Long,
        val remainingDaysAvailable: Int? = null,
        val durationSeconds: Int? = null,
        val broadcastTimestamp: Date? = null
    ) : PlayableVOD() {
        /**
         * Declared in the body, not the constructor, so it is left out of equals, hashCode, copy
         * and the JSON the adapters write.
         */
        val type = VodType.MOVIES
    }

    @JsonClass(generateAdapter = true)
    data class Episode(
        val name: String? = null,
        val bigPhotoUrl: String? = null,
        val mediumPhotoUrl: String? = null,
        val smallPhotoUrl: String? = null,
        val playerPositionSeconds: Long,
        val remainingDaysAvailable: Int? = null,
        val durationSeconds: Int? = null,
        val broadcastTimestamp: Date? = null
    ) : PlayableVOD() {
        val type = VodType.EPISODES
    }
}
