/*
 * Moshi model for one live channel; toLinearChannel builds the domain LinearChannel, converting
 * each broadcast and attaching the player token passed in by the caller.
 */
package be.pellatix.vtmgo.live.network.model

import com.squareup.moshi.JsonClass
import domain.LinearChannel

@JsonClass(generateAdapter = true)
data class LinearChannelResponse(
    val channelId: String,
    val name: String,
    val broadcasts: List<LiveBroadcastResponse>,
    val channelLogoUrl: String?,
    val seoKey: String,
) {
    fun toLinearChannel(playerToken: String?) = LinearChannel(
        channelId = channelId,
        name = name,
        broadcasts = broadcasts.map { it.toBroadcast() },
        channelLogoUrl = channelLogoUrl,
        seoKey = seoKey,
        playerToken = playerToken,
    )
}
