/*
 * Shows storefront overlays, presenting only the snackbar kind and ignoring every other overlay.
 * present moves to the main dispatcher, then presentSnackbar builds marketing analytics props and
 * hands the message with its tracking to the snackbar presenter.
 */
package be.pellatix.lfvp.features.storefront

import androidx.fragment.app.Fragment

import be.pellatix.lfvp.analytics.gen.MarketingOverlayProps
import be.pellatix.lfvp.common.SnackbarFunctionalTracking
import be.pellatix.lfvp.common.SnackbarPresenter
import be.pellatix.lfvp.details.domain.Overlay
import be.pellatix.vtmgo.features.landingpage.VtmGoLandingPageNavigator

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StorefrontOverlayPresenter(
    val navigator: VtmGoLandingPageNavigator,
    val snackbarPresenter: SnackbarPresenter,
    val snackbarFunctionalTrackingFactory: SnackbarFunctionalTracking.Factory,
) {

    suspend fun present(fragment: Fragment, overlay: Overlay, storefrontId: String) {
        if (overlay is Overlay.Snackbar) {
            // View and snackbar work belongs on the main thread, whatever dispatcher the caller
            // suspends on.
            withContext(Dispatchers.Main) {
                fragment.presentSnackbar(overlay, storefrontId)
            }
        }
    }

    private suspend fun Fragment.presentSnackbar(overlay: Overlay.Snackbar, storefrontId: String) {
        val message = overlay.message
        val id = overlay.id
        val marketingSnackbar = MarketingOverlayProps(1, storefrontId, id, message, null)
        val snackbarTracking = SnackbarFunctionalTracking(snackbarFunctionalTrackingFactory.analyticsEventTracker, marketingSnackbar)

        // requireView throws when the fragment has no view at this moment, such as after its view
        // is destroyed.
        snackbarPresenter.show(requireView(), message, snackbarTracking)
    }
}
