/*
 * Maps a domain continue-watching swimlane to its presentation row, taking the title from
 * continueWatchingTitle, running every teaser through ContinueWatchingTeaserMapper in order, and
 * copying id, source swimlane and hasDetail unchanged.
 */
package be.pellatix.lfvp.storefront.di

import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.ContinueWatching
import be.pellatix.lfvp.storefront.presentation.mapper.ContinueWatchingTeaserMapper

internal val ContinueWatchingMapper: (Swimlane.ContinueWatching) -> ContinueWatching = { swimlane: Swimlane.ContinueWatching ->
    val title = continueWatchingTitle(swimlane)
    ContinueWatching(
        swimlane.id,
        swimlane,
        title,
        swimlane.teasers.map(ContinueWatchingTeaserMapper),
        swimlane.hasDetail
    )
}
