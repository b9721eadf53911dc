/*
 * Holds the major and minor numbers of a version, both required.
 */
package be.pellatix.lfvp.config.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VtmGoVersionResponse(
    val major: Int,
    val minor: Int
)
