package be.pellatix.lfvp.common.marketing

import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.common.ApplicationScopeImpl
import be.pellatix.lfvp.common.SnackbarPresenter
import be.pellatix.lfvp.marketingmessages.overlay.MarketingNotificationFeedbackInteractor

/**
 * Shows marketing snackbars: their impression and dismissal reach the tracker, and the backend hears that the
 * message was seen.
 */
class SnackbarMarketingOverlayPresenter(
    val snackbarPresenter: SnackbarPresenter,
    val eventTracker: FirebaseAnalyticsEventTracker,
    val applicationScope: ApplicationScopeImpl,
    val feedbackInteractor: MarketingNotificationFeedbackInteractor,
)
