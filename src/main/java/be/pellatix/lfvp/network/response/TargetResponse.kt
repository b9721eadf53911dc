/*
 * Holds one target record from the network and turns it into a Target subtype picked by its type
 * string; an unknown type gives null.
 */
package be.pellatix.lfvp.network.response

import com.squareup.moshi.JsonClass

import target.Target

@JsonClass(generateAdapter = true)
data class TargetResponse(
    val id: String = "",
    val type: String,
    val seoKey: String? = null,
    val programId: String? = null,
    val programName: String? = null,
    val name: String? = null
) {

    fun toTarget(): Target? {
        return when (type) {
            "EPISODE" -> Target.Episode(
                id,
                name,
                programId,
                programName
            )
            "LIVE" -> Target.Live(id, seoKey!!)
            "MOVIE" -> Target.Movie(id, name!!)
            "PROGRAM" -> Target.Program(id, name!!)
            else -> null
        }
    }
}
