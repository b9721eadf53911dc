/*
 * Passes the banner's visibility percentage to trackOnceIfVisible with the shared
 * swimlaneTrackingState; its callback reports the banner as displayed.
 */
package be.pellatix.lfvp.storefront.presentation

import arrow.core.raise.recover

import be.pellatix.lfvp.storefront.domain.MarketingTopOfScreen

internal suspend fun StorefrontViewModel.onTopOfScreenDisplayed(
    visibilityPercentage: Float,
    mktTopOfScreen: MarketingTopOfScreen
) {
    // If the tracking call raises, the empty fallback swallows it and nothing else happens.
    recover<Unit, Unit>({
        trackOnceIfVisible(
            state = swimlaneTrackingState,
            visibilityPercentage = visibilityPercentage,
            item = mktTopOfScreen
        ) { item ->
            clickNotifier.onMarketingTopOfScreenDisplayed(
                storefrontId = storefrontId,
                mktTopOfScreen = item
            )
        }
    }) { }
}
