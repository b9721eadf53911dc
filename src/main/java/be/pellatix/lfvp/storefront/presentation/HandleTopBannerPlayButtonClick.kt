/*
 * Handles a top banner play click by emitting a teaser click action, then reporting the swimlane
 * click.
 */
package be.pellatix.lfvp.storefront.presentation

import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.StorefrontViewModel.Action

internal suspend fun StorefrontViewModel.handleTopBannerPlayButtonClick(
    topBanner: Swimlane.TopBanner,
    index: Int
) {
    val model = this
    val action = swimlaneItemClickHandler.mapToClickAction(topBanner.teaser)
    model._actions.emit(Action.TeaserClickAction(action))
    val clickNotifier = model.clickNotifier
    // Runs only after emit returns, so the action is emitted before the click is reported.
    clickNotifier.onSwimlaneClicked(topBanner, model.storefrontId, index)
}
