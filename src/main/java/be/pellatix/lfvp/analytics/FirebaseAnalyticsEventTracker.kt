/*
 * Turns app actions into Firebase Analytics events. Each typed log method starts a LinkedHashMap
 * with the default extras from the factory's DefaultExtrasProvider, adds its own keys, and passes
 * the map to logEvent under a fixed event name. logEvent copies the map into a Bundle, sends it
 * through FirebaseAnalytics, and writes every property to the debug log through Timber. The
 * specific keys are written after the defaults, so they replace any default with the same key.
 * Collection is switched on when the tracker is built, so callers need no separate enable step
 * before logging.
 */
package be.pellatix.lfvp.analytics

import android.os.Bundle
import be.pellatix.lfvp.analytics.gen.BannerType
import be.pellatix.lfvp.analytics.gen.DownloadStopEventScreenName
import be.pellatix.lfvp.analytics.gen.DownloadsScreenName
import be.pellatix.lfvp.analytics.gen.Orientation
import be.pellatix.lfvp.analytics.gen.PlayerProps
import com.google.firebase.analytics.FirebaseAnalytics
import timber.log.Timber

/**
 * Wraps one FirebaseAnalytics client and one DefaultExtrasProvider. The log methods reach the
 * provider only through analyticsEventFactory, never through the constructor field directly.
 */
class FirebaseAnalyticsEventTracker(
    val firebaseTracker: FirebaseAnalytics,
    val defaultExtrasProviderProvider: DefaultExtrasProvider
) {
    /**
     * Built once from the provider. The log methods use only its defaultExtrasProvider, and they
     * call provideDefaultExtras on every event rather than once here, so the defaults are read at
     * the moment each event is logged.
     */
    val analyticsEventFactory = AnalyticsEventFactory(defaultExtrasProviderProvider)

    init {
        // Runs during construction, so an event logged right after the tracker is created is
        // already collected.
        firebaseTracker.setAnalyticsCollectionEnabled(true)
    }

    /**
     * Single exit point for every event in this class: typed helpers and trackEvent all build an
     * AnalyticsEvent and end up here.
     */
    fun logEvent(event: AnalyticsEvent) {
        val properties = event.properties
        // Copies the event properties into a Bundle; values of other types are skipped.
        val bundle = Bundle(properties.size)
        for (entry in properties.entries) {
            // Keys must be Strings; a property map with a key of any other type makes this cast
            // throw a ClassCastException before anything is sent.
            val key = entry.key as String
            // A value reaches the Bundle only if it matches one of these types. A null never
            // matches an is-check, so a null value is silently dropped: screen_name = null leaves
            // no screen_name key in the Bundle. Nullable Longs such as list_position go in through
            // putLong only when they are non-null.
            when (val value = entry.value) {
                is Boolean -> bundle.putBoolean(key, value)
                is Byte -> bundle.putByte(key, value)
                is Char -> bundle.putChar(key, value)
                is Double -> bundle.putDouble(key, value)
                is Float -> bundle.putFloat(key, value)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Short -> bundle.putShort(key, value)
                is CharSequence -> bundle.putCharSequence(key, value)
            }
        }
        val name = event.name
        firebaseTracker.logEvent(name, bundle)
        // The debug text lists every entry from the original map, including values that were left
        // out of the Bundle. A dropped null therefore still appears here as "screen_name: null",
        // which can make the log differ from what Firebase received.
        val builder = StringBuilder()
        builder.append("Firebase event: $name")
        for (entry in properties.entries) {
            builder.append("${entry.key}: ${entry.value}")
            builder.append('\n')
        }
        Timber.d(builder.toString())
    }

    /**
     * Sends an arbitrary name and map without adding the default extras, unlike the typed helpers
     * below.
     */
    fun trackEvent(eventName: String, extraProperties: Map<String, Any?>) {
        logEvent(AnalyticsEvent(eventName, extraProperties))
    }

    fun logPlayerSeekedEvent(screenName: String?, props: PlayerProps?) {
        val analyticsEventFactory = this.analyticsEventFactory
        val map = LinkedHashMap<String, Any?>()
        // Defaults go in first so that each key written below overrides a default with the same
        // key. A LinkedHashMap keeps the original position of an overwritten key, so log order
        // follows the defaults.
        map.putAll(analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
        map["screen_name"] = screenName
        // Runs after screen_name is set, so anything props writes into the map comes later and
        // wins over earlier keys. When props is null, only the defaults and screen_name are sent.
        if (props != null) {
            props.applyIncludedProperties(map)
        }
        logEvent(AnalyticsEvent("videoplayer_seeked", map))
    }

    fun logMyListAddFromBannerEvent(itemId: String?, bannerType: BannerType) {
        val analyticsEventFactory = this.analyticsEventFactory
        val map = LinkedHashMap<String, Any?>()
        map.putAll(analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
        map["asset_id"] = itemId
        // The list name comes from the banner type's raw value. A null itemId puts asset_id into
        // the map with no value, so the Bundle does not carry it.
        map["list_name"] = bannerType.rawValue
        logEvent(AnalyticsEvent("add_to_list", map))
    }

    fun logMyListRemoveFromBannerEvent(itemId: String?, bannerType: BannerType) {
        val analyticsEventFactory = this.analyticsEventFactory
        val map = LinkedHashMap<String, Any?>()
        map.putAll(analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
        map["asset_id"] = itemId
        map["list_name"] = bannerType.rawValue
        // Same payload as the add event above; only the event name differs.
        logEvent(AnalyticsEvent("remove_from_list", map))
    }

    fun logDownloadAgainEvent(downloadsScreenName: DownloadsScreenName, videoId: String, screenAssetId: String?) {
        val analyticsEventFactory = this.analyticsEventFactory
        val map = LinkedHashMap<String, Any?>()
        map.putAll(analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
        map["screen_name"] = downloadsScreenName.rawValue
        map["asset_id"] = videoId
        // screen_asset_id is added only when it is present. asset_id and screen_name are always
        // set because their parameters are non-null.
        if (screenAssetId != null) {
            map["screen_asset_id"] = screenAssetId
        }
        logEvent(AnalyticsEvent("download_again", map))
    }

    fun logDownloadDeleteEvent(downloadsScreenName: DownloadsScreenName, videoId: String, screenAssetId: String?) {
        val analyticsEventFactory = this.analyticsEventFactory
        val map = LinkedHashMap<String, Any?>()
        map.putAll(analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
        map["screen_name"] = downloadsScreenName.rawValue
        map["asset_id"] = videoId
        if (screenAssetId != null) {
            map["screen_asset_id"] = screenAssetId
        }
        logEvent(AnalyticsEvent("download_delete", map))
    }

    fun logDownloadStopEvent(
        videoId: String,
        downloadStopEventScreenName: DownloadStopEventScreenName,
        screenAssetId: String?
    ) {
        val analyticsEventFactory = this.analyticsEventFactory
        val map = LinkedHashMap<String, Any?>()
        map.putAll(analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
        map["asset_id"] = videoId
        // Same keys as the two download events above, written in a different order. The event name
        // is the only other difference.
        map["screen_name"] = downloadStopEventScreenName.rawValue
        if (screenAssetId != null) {
            map["screen_asset_id"] = screenAssetId
        }
        logEvent(AnalyticsEvent("download_stop", map))
    }

    fun logDetailsUpsellBannerClickEvent(bannerTitle: String, detailId: String) {
        val analyticsEventFactory = this.analyticsEventFactory
        val map = LinkedHashMap<String, Any?>()
        map.putAll(analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
        // The values here are all constants, so every upsell banner click carries the same screen,
        // provider, list id and list name. Only the title and asset id vary.
        map["screen_name"] = "detail"
        map["list_provider"] = "app"
        map["list_id"] = "detail_upsell_billboard"
        map["list_name"] = "detail_upsell_billboard"
        map["notification_title"] = bannerTitle
        map["asset_id"] = detailId
        logEvent(AnalyticsEvent("product_click", map))
    }

    fun logDetailsUpsellBannerImpressionEvent(bannerTitle: String, detailId: String) {
        val analyticsEventFactory = this.analyticsEventFactory
        val map = LinkedHashMap<String, Any?>()
        map.putAll(analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
        map["screen_name"] = "detail"
        map["list_provider"] = "app"
        map["list_id"] = "detail_upsell_billboard"
        map["list_name"] = "detail_upsell_billboard"
        map["notification_title"] = bannerTitle
        map["asset_id"] = detailId
        // Same payload as the upsell click above, logged as an impression instead of a click.
        logEvent(AnalyticsEvent("product_impression", map))
    }

    fun logDetailsPrimaryButtonClickEvent(detailButtonLabels: String, detailId: String) {
        val analyticsEventFactory = this.analyticsEventFactory
        val map = LinkedHashMap<String, Any?>()
        map.putAll(analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
        map["click_label"] = detailButtonLabels
        map["click_type"] = "button"
        // The detail id is stored under screen_asset_id, not asset_id, in contrast to the upsell
        // banner events.
        map["screen_asset_id"] = detailId
        logEvent(AnalyticsEvent("detail_click", map))
    }

    fun logStorefrontSwimlaneImpressionEvent(
        storefrontId: String,
        requestId: String?,
        provider: String?,
        routingGroup: String?,
        abGroup: String?,
        listId: String?,
        orientation: Orientation,
        swimlaneTitle: String?,
        listPosition: Long
    ) {
        val analyticsEventFactory = this.analyticsEventFactory
        val map = LinkedHashMap<String, Any?>()
        map.putAll(analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
        map["screen_name"] = storefrontId
        // Each list attribute is added only when present, so an absent request id leaves no
        // list_request_id key at all.
        if (requestId != null) {
            map["list_request_id"] = requestId
        }
        if (provider != null) {
            map["list_provider"] = provider
        }
        if (routingGroup != null) {
            map["list_routing_group"] = routingGroup
        }
        if (abGroup != null) {
            map["list_ab_group"] = abGroup
        }
        if (listId != null) {
            map["list_id"] = listId
        }
        map["list_orientation"] = orientation.rawValue
        // list_name is set even when swimlaneTitle is null. In that case the key is in the map but
        // is dropped when logEvent builds the Bundle.
        map["list_name"] = swimlaneTitle
        map["list_position"] = listPosition
        logEvent(AnalyticsEvent("product_impression", map))
    }

    fun logStorefrontSwimlaneDetailImpressionEvent(
        requestId: String?,
        provider: String?,
        routingGroup: String?,
        abGroup: String?,
        listId: String?,
        orientation: Orientation,
        swimlaneTitle: String?
    ) {
        val analyticsEventFactory = this.analyticsEventFactory
        val map = LinkedHashMap<String, Any?>()
        map.putAll(analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
        // The screen name is fixed here instead of coming from a storefront id, and no
        // list_position is sent.
        map["screen_name"] = "swimlane_detail"
        if (requestId != null) {
            map["list_request_id"] = requestId
        }
        if (provider != null) {
            map["list_provider"] = provider
        }
        if (routingGroup != null) {
            map["list_routing_group"] = routingGroup
        }
        if (abGroup != null) {
            map["list_ab_group"] = abGroup
        }
        if (listId != null) {
            map["list_id"] = listId
        }
        map["list_orientation"] = orientation.rawValue
        map["list_name"] = swimlaneTitle
        logEvent(AnalyticsEvent("product_impression", map))
    }

    fun logStorefrontTeaserClickEvent(
        storefrontId: String,
        requestId: String?,
        provider: String?,
        routingGroup: String?,
        abGroup: String?,
        listId: String,
        orientation: Orientation,
        listName: String?,
        listPosition: Long?,
        listAssetPosition: Long,
        assetId: String?
    ) {
        val analyticsEventFactory = this.analyticsEventFactory
        val map = LinkedHashMap<String, Any?>()
        map.putAll(analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
        map["screen_name"] = storefrontId
        if (requestId != null) {
            map["list_request_id"] = requestId
        }
        if (provider != null) {
            map["list_provider"] = provider
        }
        if (routingGroup != null) {
            map["list_routing_group"] = routingGroup
        }
        if (abGroup != null) {
            map["list_ab_group"] = abGroup
        }
        // The teaser path requires a list id, so list_id is always present, unlike in the
        // impression events.
        map["list_id"] = listId
        map["list_orientation"] = orientation.rawValue
        map["list_name"] = listName
        // Either position may be missing: a null listPosition is dropped from the Bundle, while
        // list_asset_position is always a Long.
        map["list_position"] = listPosition
        map["list_asset_position"] = listAssetPosition
        if (assetId != null) {
            map["asset_id"] = assetId
        }
        logEvent(AnalyticsEvent("product_click", map))
    }

    fun logStorefrontBannerImpressionEvent(
        storefrontId: String,
        requestId: String?,
        provider: String?,
        routingGroup: String?,
        abGroup: String?,
        listId: String?,
        orientation: Orientation,
        listPosition: Long,
        bannerType: BannerType,
        assetId: String?
    ) {
        val analyticsEventFactory = this.analyticsEventFactory
        val map = LinkedHashMap<String, Any?>()
        map.putAll(analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
        map["screen_name"] = storefrontId
        if (requestId != null) {
            map["list_request_id"] = requestId
        }
        if (provider != null) {
            map["list_provider"] = provider
        }
        if (routingGroup != null) {
            map["list_routing_group"] = routingGroup
        }
        if (abGroup != null) {
            map["list_ab_group"] = abGroup
        }
        // list_id is written directly even though it may be null. A null list id is then dropped
        // from the Bundle instead of being skipped by a check.
        map["list_id"] = listId
        map["list_orientation"] = orientation.rawValue
        map["list_position"] = listPosition
        // For banners, list_name carries the banner type's raw value instead of a title.
        map["list_name"] = bannerType.rawValue
        if (assetId != null) {
            map["asset_id"] = assetId
        }
        logEvent(AnalyticsEvent("product_impression", map))
    }

    fun logStorefrontBannerClickEvent(
        storefrontId: String,
        requestId: String?,
        provider: String?,
        routingGroup: String?,
        abGroup: String?,
        listId: String,
        orientation: Orientation,
        listPosition: Long?,
        bannerType: BannerType,
        assetId: String?
    ) {
        val analyticsEventFactory = this.analyticsEventFactory
        val map = LinkedHashMap<String, Any?>()
        map.putAll(analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
        map["screen_name"] = storefrontId
        if (requestId != null) {
            map["list_request_id"] = requestId
        }
        if (provider != null) {
            map["list_provider"] = provider
        }
        if (routingGroup != null) {
            map["list_routing_group"] = routingGroup
        }
        if (abGroup != null) {
            map["list_ab_group"] = abGroup
        }
        map["list_id"] = listId
        map["list_orientation"] = orientation.rawValue
        map["list_position"] = listPosition
        map["list_name"] = bannerType.rawValue
        // A banner click always reports asset position 1. For example, a click with listPosition =
        // 3 sends list_position 3 and list_asset_position 1.
        map["list_asset_position"] = 1L
        if (assetId != null) {
            map["asset_id"] = assetId
        }
        logEvent(AnalyticsEvent("product_click", map))
    }
}
