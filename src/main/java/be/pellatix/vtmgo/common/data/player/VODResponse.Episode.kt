/*
 * JSON wrappers whose single field holds a playable episode or movie under the key episode or
 * movie.
 */
package be.pellatix.vtmgo.common.data.player

import be.pellatix.vtmgo.common.domain.player.PlayableVOD
import com.squareup.moshi.JsonClass

sealed class VODResponse {

    @JsonClass(generateAdapter = true)
    data class Episode(val episode: PlayableVOD.Episode)

    @JsonClass(generateAdapter = true)
    data class Movie(val movie: PlayableVOD.Movie)

}
