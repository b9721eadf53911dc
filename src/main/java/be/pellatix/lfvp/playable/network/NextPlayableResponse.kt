package be.pellatix.lfvp.playable.network

import com.squareup.moshi.JsonClass

/**
 * The playable offered after the current one (the next episode).
 */
@JsonClass(generateAdapter = true)
data class NextPlayableResponse(
    val id: String,
    val title: String,
    val subtitle: String?,
    val description: String?,
    val imageUrl: String?,
)
