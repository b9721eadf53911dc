/*
 * Shows a marketing snackbar overlay on the fragment's view and reports what happens to it. When
 * the snackbar appears, a product impression is logged and view feedback is sent for the overlay's
 * id. When it is dismissed, a product dismissal is logged. Both events start from the tracker's
 * default parameters, with the overlay's included properties applied on top.
 */
package be.pellatix.lfvp.common.marketing

import androidx.fragment.app.Fragment

import be.pellatix.lfvp.analytics.AnalyticsEvent
import be.pellatix.lfvp.analytics.gen.MarketingOverlayProps
import be.pellatix.lfvp.common.SnackbarPresenter
import be.pellatix.lfvp.marketingmessages.overlay.FeedbackRequest
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay

import kotlinx.coroutines.launch

/**
 * requireView() throws if the fragment has no view, so call this only while that view exists.
 */
internal suspend fun Fragment.presentSnackbarOverlay(
    presenter: SnackbarMarketingOverlayPresenter,
    overlay: MarketingOverlay.Snackbar,
    mktOverlayProps: MarketingOverlayProps,
) {
    val snackbarText = overlay.message

    // The presenter, analytics props and overlay are handed over together with the message text.
    presenter.snackbarPresenter.show(
        requireView(),
        snackbarText,
        object : SnackbarPresenter.Callback {
            override fun onShown() {
                val tracker = presenter.eventTracker
                val properties = tracker.analyticsEventFactory.defaultParameters()
                mktOverlayProps.applyIncludedProperties(properties)
                tracker.logEvent(AnalyticsEvent("product_impression", properties))
                // Feedback runs in a coroutine on the presenter's application scope, so onShown
                // returns without waiting for it.
                presenter.applicationScope.launch {
                    presenter.feedbackInteractor.sendFeedback(overlay.id, FeedbackRequest.FeedbackType.VIEW)
                }
            }

            // A dismissal is only logged; no feedback request is sent for it.
            override fun onDismiss() {
                val tracker = presenter.eventTracker
                val properties = tracker.analyticsEventFactory.defaultParameters()
                mktOverlayProps.applyIncludedProperties(properties)
                tracker.logEvent(AnalyticsEvent("product_dismiss", properties))
            }
        },
    )
}
