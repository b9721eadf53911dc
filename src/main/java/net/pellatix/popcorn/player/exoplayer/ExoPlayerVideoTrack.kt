/*
 * Exposes a video track's size, with an optional key id, as a Player.Resolution.
 */
package net.pellatix.popcorn.player.exoplayer

import net.pellatix.popcorn.player.Player

data class ExoPlayerVideoTrack(
	val keyId: String?,
	override val width: Int,
	override val height: Int
) : Player.Resolution
