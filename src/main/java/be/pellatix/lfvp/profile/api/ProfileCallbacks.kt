package be.pellatix.lfvp.profile.api

import be.pellatix.lfvp.analytics.AnalyticsEvent
import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.common.presentation.viewmodel.TvMenuInvalidationState

/**
 * What the profile screens report to the app: their analytics events, and that the profile page
 * loaded (the TV menu then shows the profile in use again).
 */
class ProfileCallbacks(
    val tracker: FirebaseAnalyticsEventTracker,
    private val tvMenuInvalidationState: TvMenuInvalidationState,
) {
    fun onProfileOverviewLoaded() = tvMenuInvalidationState.invalidate()

    fun onShowKidsLockClicked() = logKidsLockEvent("kidslock_show")

    fun onKidsLockCancelledClicked() = logKidsLockEvent("kidslock_cancel")

    fun onKidsLockCorrect() = logKidsLockEvent("kidslock_correct")

    fun onKidsLockIncorrect() = logKidsLockEvent("kidslock_incorrect")

    fun onKidsLockRetry() = logKidsLockEvent("kidslock_retry")

    private fun logKidsLockEvent(name: String) {
        val params = LinkedHashMap<String, Any?>()
        // The default extras go in first, so the screen_name set next replaces any default under
        // the same key.
        params.putAll(tracker.analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
        params["screen_name"] = "kidslock"
        tracker.logEvent(AnalyticsEvent(name, params))
    }
}
