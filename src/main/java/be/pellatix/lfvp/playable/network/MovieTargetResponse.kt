/*
 * Movie playback target with nullable id and name; type defaults to MOVIE when absent.
 */
package be.pellatix.lfvp.playable.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MovieTargetResponse(val id: String?, val name: String?, val type: String = Type) :
    PlayableTarget() {
    companion object {
        const val Type = "MOVIE"
    }
}
