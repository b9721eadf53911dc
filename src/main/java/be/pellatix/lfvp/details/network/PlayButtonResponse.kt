/*
 * Pairs a playable target with a watching flag, both required in JSON.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayButtonResponse(
    val target: PlayableTargetResponse,
    val watching: Boolean,
)
