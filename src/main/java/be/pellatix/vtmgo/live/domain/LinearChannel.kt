/*
 * Holds a live channel's id, name, optional logo URL, seoKey and list of LiveBroadcast entries,
 * mapped from JSON by Moshi.
 */
package be.pellatix.vtmgo.live.domain

import be.pellatix.vtmgo.common.domain.live.LiveBroadcast

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LinearChannel(
    val channelId: String,
    val name: String,
    val broadcasts: List<LiveBroadcast>,
    val channelLogoUrl: String?,
    val seoKey: String
)
