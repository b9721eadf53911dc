/*
 * Shape of one live channel as the network returns it, parsed by Moshi, with broadcasts and an
 * optional logo.
 */
package be.pellatix.lfvp.live.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LinearChannelResponse(
    val channelId: String,
    val name: String,
    val broadcasts: List<LiveBroadcastResponse>,
    val channelLogoUrl: String?,
    val seoKey: String,
)
