/*
 * Holds two labels read from JSON: an optional topLabel and a required fromLabel.
 */
package be.pellatix.vtmgo.common.domain.comingsoon

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ComingSoonResponse(
    val topLabel: String?,
    val fromLabel: String,
)
