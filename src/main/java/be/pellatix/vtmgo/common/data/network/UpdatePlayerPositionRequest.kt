/*
 * Playback position and duration, both required integers, sent as a JSON request body.
 */
package be.pellatix.vtmgo.common.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdatePlayerPositionRequest(
    val position: Int,
    val duration: Int
)
