/*
 * Pairs a required playable target with a required watching flag for JSON mapping.
 */
package be.pellatix.lfvp.details.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayButtonResponse(
        val target: PlayableTargetResponse,
        val watching: Boolean,
)
