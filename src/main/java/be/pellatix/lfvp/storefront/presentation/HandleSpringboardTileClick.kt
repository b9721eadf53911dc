package be.pellatix.lfvp.storefront.presentation

import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.domain.SwimlaneItemClickHandler.Action.GoToNavigationTarget
import be.pellatix.lfvp.storefront.presentation.StorefrontViewModel.Action

internal suspend fun StorefrontViewModel.handleSpringboardTileClick(
    tile: Swimlane.Springboard.Tile
) {
    _actions.emit(Action.TeaserClickAction(GoToNavigationTarget(tile.target)))
    val callbacks = clickNotifier.callbacks
    val tracker = callbacks.tracker
    // linkedMapOf keeps insertion order, so screen_name always comes before springboard_name in
    // the event.
    tracker.logEvent(
        tracker.analyticsEventFactory.createEvent(
            "springboard_click",
            linkedMapOf(
                "screen_name" to storefrontId,
                "springboard_name" to tile.title,
            )
        )
    )
}
