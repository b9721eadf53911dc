/*
 * Pairs a playback position in seconds with a user progress percentage, both required.
 */
package be.pellatix.vtmgo.common.domain.player

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayerPosition(
    val playerPositionSeconds: Long,
    val userProgressPercentage: Int
)
