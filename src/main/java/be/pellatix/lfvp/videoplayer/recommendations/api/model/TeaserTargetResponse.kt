/*
 * JSON model of a teaser target, converted to a Target according to its type string.
 */
package be.pellatix.lfvp.videoplayer.recommendations.api.model

import com.squareup.moshi.JsonClass
import target.Target

@JsonClass(generateAdapter = true)
data class TeaserTargetResponse(
    val id: String = "",
    val type: String,
    val seoKey: String? = null,
    val programId: String? = null,
    val programName: String? = null,
    val name: String? = null
) {
    /**
     * Matching is case-sensitive and unknown types give null; a null seoKey for LIVE, or a null
     * name for MOVIE or PROGRAM, throws NullPointerException.
     */
    fun toTarget(): Target? = when (type) {
        "LIVE" -> Target.Live(id, seoKey!!)
        "MOVIE" -> Target.Movie(id, name!!)
        "EPISODE" -> Target.Episode(id, name, programId, programName)
        "PROGRAM" -> Target.Program(id, name!!)
        else -> null
    }
}
