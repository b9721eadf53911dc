/*
 * Exposes the top-level function continueWatchingTeaserToTeaserViewStateContinueWatching as a
 * singleton of its function type, through interface delegation.
 */
package be.pellatix.lfvp.storefront.presentation.mapper

import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState

object ContinueWatchingTeaserMapper : (Swimlane.ContinueWatching.Teaser) -> TeaserViewState.ContinueWatching by ::continueWatchingTeaserToTeaserViewStateContinueWatching
