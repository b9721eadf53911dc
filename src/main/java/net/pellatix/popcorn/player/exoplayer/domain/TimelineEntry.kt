/*
 * Models timeline positions as either an ad anchored at its cue point or a numbered content span
 * whose end may be unknown.
 */
package net.pellatix.popcorn.player.exoplayer.domain

import net.pellatix.popcorn.ads.AdsProvider

internal sealed class TimelineEntry(
	open val start: Double
) {

	internal data class AdEntry(
		val ad: AdsProvider.Ad,
		val adBreak: AdsProvider.AdBreak,
		val cuePoint: Double
	) : TimelineEntry(start = cuePoint) {
		override fun toString(): String {
			return "AdEntry(adId=${ad.id}, cuePoint=$cuePoint)"
		}
	}

	internal data class ContentEntry(
		override val start: Double,
		val end: Double?,
		val index: Int,
		val startPosition: Double? = null
	) : TimelineEntry(start = start) {
		/**
		 * Null while end is null; start 10.0 and end 25.0 give 15.0.
		 */
		val duration: Double?
			get() = end?.let { it - start }
	}
}
