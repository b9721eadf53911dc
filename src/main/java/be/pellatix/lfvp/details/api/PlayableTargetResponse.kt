/*
 * Identifies a playable target by a required id and type plus an optional programId.
 */
package be.pellatix.lfvp.details.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayableTargetResponse(
        val id: String,
        val type: String,
        val programId: String?,
)
