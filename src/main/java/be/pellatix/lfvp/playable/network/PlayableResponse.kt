package be.pellatix.lfvp.playable.network

import com.squareup.moshi.JsonClass

/**
 * The answer of `{platform}/play/{id}`: what is played, the player token that authorises it at
 * Butter and where the viewer stopped.
 */
@JsonClass(generateAdapter = true)
data class PlayableResponse(
    val id: String,
    val title: String,
    val subtitle: String?,
    val posterImageUrl: String?,
    val playerPositionSeconds: Int,
    val nextPlayable: NextPlayableResponse?,
    val playerToken: String?,
    val detailId: String,
    val detailTitle: String,
    val savePlayerPosition: Boolean,
)
