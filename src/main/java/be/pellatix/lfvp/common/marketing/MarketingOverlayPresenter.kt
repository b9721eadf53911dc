/*
 * Routes a marketing overlay by its kind. A pop-up is handed to the landing-page navigator
 * together with the nav controller. For a snackbar, tracking properties are built from the overlay
 * and the tracking metadata, and the fragment shows it from a coroutine in its own lifecycle
 * scope.
 */
package be.pellatix.lfvp.common.marketing

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController

import be.pellatix.lfvp.analytics.gen.MarketingOverlayProps
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay
import be.pellatix.lfvp.marketingmodels.domain.MarketingTrackingMetaData
import be.pellatix.vtmgo.features.landingpage.VtmGoLandingPageNavigator

import kotlinx.coroutines.launch

/**
 * Shows the backend's marketing overlays: a pop-up is a destination of the app's navigation, a snackbar shows
 * on the fragment.
 */
class MarketingOverlayPresenter(
    private val landingPageNavigator: VtmGoLandingPageNavigator,
    private val snackbarPresenter: SnackbarMarketingOverlayPresenter,
) {
    fun presentMarketingOverlay(
        fragment: Fragment,
        controller: NavHostController?,
        marketingOverlay: MarketingOverlay,
        data: MarketingTrackingMetaData
    ) {
        // The controller may be null; it is passed on to the navigator as it is.
        when (marketingOverlay) {
            is MarketingOverlay.PopUp ->
                landingPageNavigator.navigator.navigateToMarketingPopUp(controller, marketingOverlay, data)
            is MarketingOverlay.Snackbar -> {
                val presenter = snackbarPresenter
                // The props take the screen name from the tracking metadata, and the id, message
                // and campaign id from the overlay.
                val props = MarketingOverlayProps(
                    0,
                    data.screenName,
                    marketingOverlay.id,
                    marketingOverlay.message,
                    marketingOverlay.campaignId
                )
                // lifecycleScope ties the coroutine to the fragment's lifecycle, so it is
                // cancelled once that lifecycle is destroyed.
                fragment.lifecycleScope.launch {
                    fragment.presentSnackbarOverlay(presenter, marketingOverlay, props)
                }
            }
        }
    }
}
