/*
 * Classifies the step from one timeline entry to the next into a typed transition. calculate
 * chooses the case from the previous and current entry, where a null previous entry means nothing
 * played before. The marker interfaces let one handler cover several cases, such as AdEnded for
 * both AdToAd and AdToContent.
 */
package net.pellatix.popcorn.player.exoplayer.domain

internal sealed class TimelineTransition {

	/**
	 * Implemented only by NothingToAd and ContentToAd, the cases that enter ads from outside an
	 * ad.
	 */
	internal interface AdBreakStarted {
		val newAdEntry: TimelineEntry.AdEntry
	}

	internal interface AdStarted {
		val newAdEntry: TimelineEntry.AdEntry
	}

	internal interface AdEnded {
		val previousAdEntry: TimelineEntry.AdEntry
	}

	internal interface ContentStarted {
		val newContentEntry: TimelineEntry.ContentEntry
	}

	/**
	 * Returned by calculate only when the current entry is null, since every non-null pair of
	 * entry types has its own case.
	 */
	object Invalid : TimelineTransition()

	data class NothingToAd(
		override val newAdEntry: TimelineEntry.AdEntry
	) : TimelineTransition(), AdBreakStarted, AdStarted

	/**
	 * Lacks AdBreakStarted even if the two ads carry different breaks, because calculate compares
	 * only entry types.
	 */
	data class AdToAd(
		override val previousAdEntry: TimelineEntry.AdEntry,
		override val newAdEntry: TimelineEntry.AdEntry
	) : TimelineTransition(), AdEnded, AdStarted

	data class NothingToContent(
		override val newContentEntry: TimelineEntry.ContentEntry
	) : TimelineTransition(), ContentStarted

	data class AdToContent(
		override val previousAdEntry: TimelineEntry.AdEntry,
		override val newContentEntry: TimelineEntry.ContentEntry
	) : TimelineTransition(), AdEnded, ContentStarted

	data class ContentToContent(
		val previousContentEntry: TimelineEntry.ContentEntry,
		override val newContentEntry: TimelineEntry.ContentEntry
	) : TimelineTransition(), ContentStarted

	/**
	 * Implements AdBreakStarted and AdStarted, like NothingToAd, so handlers of AdStarted
	 * also see the first ad of a break entered from content.
	 */
	data class ContentToAd(
		val previousContentEntry: TimelineEntry.ContentEntry,
		override val newAdEntry: TimelineEntry.AdEntry
	) : TimelineTransition(), AdBreakStarted, AdStarted

	companion object {
		fun calculate(
			previousEntry: TimelineEntry?,
			currentEntry: TimelineEntry?
		): TimelineTransition {
			// Each branch tests a distinct pair of types, so their order does not matter; for
			// example a ContentEntry followed by an AdEntry yields ContentToAd.
			return when {
				previousEntry == null && currentEntry is TimelineEntry.ContentEntry -> {
					NothingToContent(currentEntry)
				}
				previousEntry is TimelineEntry.ContentEntry && currentEntry is TimelineEntry.ContentEntry -> {
					ContentToContent(
						previousContentEntry = previousEntry,
						newContentEntry = currentEntry
					)
				}
				previousEntry is TimelineEntry.ContentEntry && currentEntry is TimelineEntry.AdEntry -> {
					ContentToAd(
						previousContentEntry = previousEntry,
						newAdEntry = currentEntry
					)
				}
				previousEntry == null && currentEntry is TimelineEntry.AdEntry -> {
					NothingToAd(currentEntry)
				}
				previousEntry is TimelineEntry.AdEntry && currentEntry is TimelineEntry.AdEntry -> {
					AdToAd(
						previousAdEntry = previousEntry,
						newAdEntry = currentEntry
					)
				}
				previousEntry is TimelineEntry.AdEntry && currentEntry is TimelineEntry.ContentEntry -> {
					AdToContent(
						previousAdEntry = previousEntry,
						newContentEntry = currentEntry
					)
				}
				else -> Invalid
			}
		}
	}
}
