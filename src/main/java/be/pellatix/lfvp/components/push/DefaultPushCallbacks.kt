/*
 * Turns download, screen, push, token and deeplink events into named analytics events sent through
 * the tracker. Every method except onDownloadDelete follows the same pattern: it starts an
 * insertion-ordered map with the tracker's default extras, adds its own keys, then calls
 * trackEvent with a fixed event name. Because the defaults go in first, an own key with the same
 * name replaces the default value.
 */
package be.pellatix.lfvp.components.push

import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.analytics.gen.DownloadsScreenName
import be.pellatix.lfvp.common.presentation.viewmodel.AppCommonAnalyticsTracker
import be.pellatix.lfvp.download.domain.DownloadAnalyticsInfo

/**
 * Also serves as the app's AppCommonAnalyticsTracker, which is why trackDeeplinkReceived is an
 * override.
 */
class DefaultPushCallbacks(val tracker: FirebaseAnalyticsEventTracker) : AppCommonAnalyticsTracker {
    fun onDownloadDelete(info: DownloadAnalyticsInfo) {
        // The asset id is the program id when there is one and the movie id otherwise, so a movie
        // download with programId null and movieId "m1" sends "m1".
        tracker.logDownloadDeleteEvent(
            DownloadsScreenName.DOWNLOADS,
            info.videoId,
            info.programId ?: info.movieId,
        )
    }

    /**
     * A screen about one asset (a program's downloads) was shown.
     */
    fun logAssetScreenView(screenName: String, assetId: String) {
        val extraProperties = LinkedHashMap<String, Any?>()
        // The defaults go in first so that screen_name and asset_id, set below, win over any
        // default with the same key.
        extraProperties.putAll(tracker.analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
        extraProperties["screen_name"] = screenName
        extraProperties["asset_id"] = assetId
        tracker.trackEvent(eventName = "screenview", extraProperties = extraProperties)
    }

    fun onPushNotificationArrived(pushCampaignId: String?) {
        val extraProperties = LinkedHashMap<String, Any?>()
        extraProperties.putAll(tracker.analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
        // A null campaign id leaves the key out entirely rather than storing a null value, and the
        // three push handlers below do the same.
        if (pushCampaignId != null) {
            extraProperties[PushCampaignIdParameter] = pushCampaignId
        }
        tracker.trackEvent(eventName = "push_arrived", extraProperties = extraProperties)
    }

    fun onPushNotificationClicked(pushCampaignId: String?) {
        val extraProperties = LinkedHashMap<String, Any?>()
        extraProperties.putAll(tracker.analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
        if (pushCampaignId != null) {
            extraProperties[PushCampaignIdParameter] = pushCampaignId
        }
        tracker.trackEvent(eventName = "push_clicked", extraProperties = extraProperties)
    }

    fun onPushNotificationDismissed(pushCampaignId: String?) {
        val extraProperties = LinkedHashMap<String, Any?>()
        extraProperties.putAll(tracker.analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
        if (pushCampaignId != null) {
            extraProperties[PushCampaignIdParameter] = pushCampaignId
        }
        tracker.trackEvent(eventName = "push_dismissed", extraProperties = extraProperties)
    }

    fun onPushNotificationsMuted(pushCampaignId: String?) {
        val extraProperties = LinkedHashMap<String, Any?>()
        extraProperties.putAll(tracker.analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
        if (pushCampaignId != null) {
            extraProperties[PushCampaignIdParameter] = pushCampaignId
        }
        tracker.trackEvent(eventName = "push_muted", extraProperties = extraProperties)
    }

    /**
     * Firebase handed the app a new push token.
     */
    fun onFirebaseTokenCreated() {
        // Sends only the default extras and does not put the token itself into the event.
        val extraProperties = LinkedHashMap<String, Any?>()
        extraProperties.putAll(tracker.analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
        tracker.trackEvent(eventName = "push_token_created", extraProperties = extraProperties)
    }

    /**
     * The link and its referrer and campaign parameters; those the link did not carry are left out.
     */
    override fun trackDeeplinkReceived(
        deeplinkUrl: String,
        referrer: String?,
        utmSource: String?,
        utmMedium: String?,
        utmCampaign: String?,
        utmTerm: String?,
        utmContent: String?,
    ) {
        val extraProperties = LinkedHashMap<String, Any?>()
        extraProperties.putAll(tracker.analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
        extraProperties["deeplink_url"] = deeplinkUrl
        // Only non-null values are copied. With referrer null and utmSource "newsletter", the
        // event carries the defaults, deeplink_url and utm_source only.
        mapOf(
            "referrer" to referrer,
            "utm_source" to utmSource,
            "utm_medium" to utmMedium,
            "utm_campaign" to utmCampaign,
            "utm_term" to utmTerm,
            "utm_content" to utmContent,
        ).forEach { (key, value) -> if (value != null) extraProperties[key] = value }
        tracker.trackEvent(eventName = "deeplink_received", extraProperties = extraProperties)
    }
}

/**
 * The shared key under which the four push handlers report the campaign id.
 */
private const val PushCampaignIdParameter = "push_campaign_id"
