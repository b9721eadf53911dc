package be.pellatix.lfvp.common

import be.pellatix.lfvp.analytics.AnalyticsEvent
import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.analytics.gen.MarketingOverlayProps

/**
 * Reports a snackbar of the app's screens: its impression when shown and its dismissal when closed.
 */
class SnackbarFunctionalTracking(
    private val analyticsEventTracker: FirebaseAnalyticsEventTracker,
    private val overlay: MarketingOverlayProps,
) : SnackbarPresenter.Callback {

    override fun onShown() {
        val factory = analyticsEventTracker.analyticsEventFactory
        val properties = factory.defaultParameters()
        overlay.applyIncludedProperties(properties)
        analyticsEventTracker.logEvent(AnalyticsEvent("product_impression", properties))
    }

    override fun onDismiss() {
        val factory = analyticsEventTracker.analyticsEventFactory
        // The factory's default extras are added before the overlay's own properties, the same
        // order as in onShown.
        val properties = factory.defaultParameters()
        overlay.applyIncludedProperties(properties)
        analyticsEventTracker.logEvent(AnalyticsEvent("product_dismiss", properties))
    }

    // kind does not change how the factory is set up.
    class Factory(val analyticsEventTracker: FirebaseAnalyticsEventTracker, kind: Int)
}
