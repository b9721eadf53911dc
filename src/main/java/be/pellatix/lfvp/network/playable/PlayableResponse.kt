/*
 * Moshi-parsed playable item; assetType and detailTarget are required, while position, next item,
 * token and the remaining text fields may be null.
 */
package be.pellatix.lfvp.network.playable

import be.pellatix.lfvp.network.response.TargetResponse

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class PlayableResponse(
    val id: String?,
    val assetType: String,
    val title: String?,
    val posterImageUrl: String?,
    val playerPositionSeconds: Long?,
    val nextPlayable: NextPlayableResponse?,
    val playerToken: String?,
    val detailTarget: TargetResponse,
)
