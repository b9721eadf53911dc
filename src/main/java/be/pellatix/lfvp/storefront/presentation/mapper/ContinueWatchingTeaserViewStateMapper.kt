package be.pellatix.lfvp.storefront.presentation.mapper

import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState

/**
 * Continue-watching teaser view state mapper.
 * Maps continue-watching swimlane teasers to presentation layer view states.
 */
object ContinueWatchingTeaserViewStateMapper :
    (Swimlane.ContinueWatching.Teaser) -> TeaserViewState.ContinueWatching {

    /**
     * All conversion lives in continueWatchingTeaserToTeaserViewStateContinueWatching; this object
     * only exposes it under the teaser-to-view-state function type.
     */
    override operator fun invoke(teaser: Swimlane.ContinueWatching.Teaser): TeaserViewState.ContinueWatching =
        continueWatchingTeaserToTeaserViewStateContinueWatching(teaser)
}
