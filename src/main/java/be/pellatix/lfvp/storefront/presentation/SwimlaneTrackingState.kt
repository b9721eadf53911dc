package be.pellatix.lfvp.storefront.presentation

import be.pellatix.lfvp.storefront.domain.MarketingTopOfScreen

/**
 * The ids of the rows (and marketing items) already tracked as seen on this page, so each is
 * tracked once.
 */
internal class SwimlaneTrackingState {
    val state: MutableSet<String> = mutableSetOf()
}

/**
 * Tracks a marketing item the first time at least half of it shows; later calls for the same item
 * do nothing.
 */
internal inline fun trackOnceIfVisible(
    state: SwimlaneTrackingState,
    visibilityPercentage: Float,
    item: MarketingTopOfScreen,
    track: (MarketingTopOfScreen) -> Unit,
) {
    if (visibilityPercentage >= 50f && state.state.add(item.id)) track(item)
}
