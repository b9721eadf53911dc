/*
 * Episode playback target with nullable identifiers and names; type falls back to EPISODE when the
 * JSON omits it.
 */
package be.pellatix.lfvp.playable.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EpisodeTargetResponse(
    val id: String?,
    val name: String?,
    val programId: String?,
    val programName: String?,
    val type: String = Type,
) : PlayableTarget() {

    companion object {
        const val Type = "EPISODE"
    }
}
