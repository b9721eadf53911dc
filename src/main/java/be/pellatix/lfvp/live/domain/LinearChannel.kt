/*
 * Holds one live channel: its identity, logo, SEO key, optional player token and a mutable
 * broadcast list.
 */
package be.pellatix.lfvp.live.domain

import be.pellatix.vtmgo.common.domain.live.LiveBroadcast

data class LinearChannel(
    val channelId: String,
    val name: String,
    val broadcasts: ArrayList<LiveBroadcast>,
    val channelLogoUrl: String?,
    val seoKey: String,
    val playerToken: String?,
)
