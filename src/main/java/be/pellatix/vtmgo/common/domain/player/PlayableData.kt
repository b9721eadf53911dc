/*
 * Bundles what the player receives for one item: identity, title, poster, resume position, player
 * token and the item to play next.
 */
package be.pellatix.vtmgo.common.domain.player

import com.squareup.moshi.JsonClass
import app.core.common.domain.vod.VodType

@JsonClass(generateAdapter = true)
data class PlayableData(
    val id: String?,
    val assetType: VodType?,
    val title: String?,
    val posterImageUrl: String?,
    val playerPositionSeconds: Long?,
    val nextPlayable: NextPlayable?,
    val playerToken: String?
)
