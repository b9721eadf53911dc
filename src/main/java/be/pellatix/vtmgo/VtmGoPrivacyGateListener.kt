package be.pellatix.vtmgo

import be.pellatix.lfvp.analytics.AnalyticsEvent
import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker

/**
 * The privacy gate's listener on phone: the gate's analytics events go to the app's tracker.
 */
class VtmGoPrivacyGateListener(private val tracker: FirebaseAnalyticsEventTracker) : PrivacyGateBaseListener() {

    override fun onAnalyticsEvent(eventName: String, eventBody: Map<String, String>) {
        // Defaults go in first, so a key in eventBody replaces a default key with the same name.
        // LinkedHashMap keeps the insertion order.
        val extras = LinkedHashMap<String, Any?>()
        extras.putAll(tracker.defaultExtrasProviderProvider.provideDefaultExtras().toMap())
        extras.putAll(eventBody)
        tracker.logEvent(AnalyticsEvent(eventName, extras))
    }
}
