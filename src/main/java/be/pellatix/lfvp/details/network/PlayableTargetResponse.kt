/*
 * Holds the id, type and optional programId of a playable target read from JSON.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayableTargetResponse(
    val id: String,
    val type: String,
    val programId: String?,
)
