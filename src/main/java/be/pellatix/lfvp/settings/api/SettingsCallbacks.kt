package be.pellatix.lfvp.settings.api

import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.download.domain.LfvpDownloadManager

/**
 * What the settings screen reports and changes outside itself: the push choice goes to analytics,
 * the download setting to the download manager.
 */
class SettingsCallbacks(
    val analyticsEventTracker: FirebaseAnalyticsEventTracker,
    val downloadManager: LfvpDownloadManager,
) {

    fun onAllowPushNotifications() = trackPushChoice("push_allowed")

    fun onDisablePushNotifications() = trackPushChoice("push_disabled")

    private fun trackPushChoice(eventName: String) {
        val extraProperties = LinkedHashMap<String, Any?>()
        extraProperties.putAll(analyticsEventTracker.analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
        extraProperties["screen_name"] = "settings"
        analyticsEventTracker.trackEvent(eventName = eventName, extraProperties = extraProperties)
    }
}
