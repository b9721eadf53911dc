/*
 * Describes where a teaser leads, and every constructor parameter has a default; seasonIndex and
 * episodeIndex default to -1.
 */
package be.pellatix.vtmgo.search.domain

import com.squareup.moshi.JsonClass
import target.TargetType

@JsonClass(generateAdapter = true)
data class TeaserTarget(
    val id: String = "",
    val type: TargetType? = null,
    val seoKey: String? = null,
    val programName: String? = null,
    val programId: String? = null,
    val name: String? = null,
    val seasonIndex: Int = -1,
    val episodeIndex: Int = -1,
)
