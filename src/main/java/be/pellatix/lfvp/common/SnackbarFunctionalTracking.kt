package be.pellatix.lfvp.common

import be.pellatix.lfvp.analytics.AnalyticsEvent
import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.analytics.gen.MarketingOverlayProps

/**
 * The tracking of a functional snackbar: its impression and its dismissal reach the tracker with the
 * default extras and the snackbar's own properties.
 */
class SnackbarFunctionalTracking(
    private val tracker: FirebaseAnalyticsEventTracker,
    private val overlay: MarketingOverlayProps,
) : SnackbarPresenter.Callback {

    override fun onShown() {
        val properties = tracker.analyticsEventFactory.defaultParameters()
        overlay.applyIncludedProperties(properties)
        tracker.logEvent(AnalyticsEvent("product_impression", properties))
    }

    override fun onDismiss() {
        // The factory's default extras are added before the overlay's own properties, the same
        // order as in onShown.
        val properties = tracker.analyticsEventFactory.defaultParameters()
        overlay.applyIncludedProperties(properties)
        tracker.logEvent(AnalyticsEvent("product_dismiss", properties))
    }

    /**
     * Factory keeps the tracker as a public property and does not store kind.
     */
    // kind does not change how the factory is set up.
    class Factory(val analyticsEventTracker: FirebaseAnalyticsEventTracker, kind: Int)
}
