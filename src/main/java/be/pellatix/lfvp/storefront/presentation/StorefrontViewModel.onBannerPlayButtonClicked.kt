/*
 * Maps the banner teaser to a click action and emits it to the actions flow, then reports the
 * click with the storefront id and the given position.
 */
package be.pellatix.lfvp.storefront.presentation

import be.pellatix.lfvp.storefront.domain.Swimlane

internal suspend fun StorefrontViewModel.onBannerPlayButtonClicked(
    swimlane: Swimlane.Banner,
    index: Int,
) {
    val action = swimlaneItemClickHandler.mapToClickAction(swimlane.teaser)
    _actions.emit(StorefrontViewModel.Action.TeaserClickAction(action))
    clickNotifier.onSwimlaneClicked(
        swimlane = swimlane,
        storefrontId = storefrontId,
        position = index,
    )
}
