/*
 * Moshi-generated model of one live channel and its broadcasts, where only the logo URL is
 * nullable.
 */
package be.pellatix.vtmgo.live.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LinearChannelResponse(
    val channelId: String,
    val name: String,
    val broadcasts: List<LiveBroadcastResponse>,
    val channelLogoUrl: String?,
    val seoKey: String,
)
