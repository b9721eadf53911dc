/*
 * Holds the decoded target of a teaser and maps its type string onto a TeaserTarget variant.
 */
package be.pellatix.lfvp.storefront.api.model.teaser

import com.squareup.moshi.JsonClass
import teaser.TeaserTarget

@JsonClass(generateAdapter = true)
data class TeaserTargetResponse(
    val id: String = "",
    val type: String,
    val seoKey: String? = null,
    val programId: String? = null,
    val programName: String? = null,
    val name: String? = null,
) {
    /**
     * Unknown types yield null. MOVIE and PROGRAM need a non-null name, and LIVE needs seoKey or
     * requireNotNull throws IllegalArgumentException.
     */
    val asTeaserTarget get() = when (type) {
        "MOVIE" -> TeaserTarget.Movie(id, name!!)
        "PROGRAM" -> TeaserTarget.Program(id, name!!)
        "EPISODE" -> TeaserTarget.Episode(id, name, programId, programName)
        "LIVE" -> {
            requireNotNull(seoKey) { "Live teaser target should always include an seoKey" }
            TeaserTarget.Live(id, seoKey)
        }
        else -> null
    }
}
