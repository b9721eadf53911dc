/*
 * Moshi body with one player token; a missing token fails parsing.
 */
package be.pellatix.lfvp.playable.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayerTokenResponse(
    val playerToken: String,
)
