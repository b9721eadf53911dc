/*
 * Sends Firebase analytics events for the trending feature and for the player's next-best-offer
 * recommendations. Each method copies the tracker's default extras into a fresh LinkedHashMap,
 * adds or overwrites its own keys, and logs one AnalyticsEvent through the tracker, so its keys
 * win over any default with the same name. Recommendation events fill the list fields from the
 * recommendation's tracking metadata and leave out each one that is null. My-list events pass the
 * page metadata through TrendingTrackingMetadata instead. No state is kept beyond the tracker, so
 * calls may come in any order.
 */
package be.pellatix.lfvp.features.trending

import be.pellatix.lfvp.analytics.AnalyticsEvent
import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.analytics.gen.TrendingTrackingMetadata
import be.pellatix.lfvp.domain.tracking.TrackingMetaData
import be.pellatix.lfvp.trending.domain.TrendingBadgeStatus
import be.pellatix.lfvp.videoplayer.recommendations.interactors.analytics.Variant
import be.pellatix.lfvp.videoplayer.recommendations.model.Recommendation

class DefaultTrendingCallbacks(val tracker: FirebaseAnalyticsEventTracker) {

    /**
     * Logs a product_click. Both handled variants build the same map and differ only in
     * item_variant: "Kijk nu" for WATCH_NOW and "Meer info" for MORE_INFO.
     */
    fun onRecommendationClicked(recommendation: Recommendation, variant: Variant) {
        when (variant) {
            Variant.WATCH_NOW -> {
                // Each field is read with a safe call, so a recommendation without tracking
                // metadata gives four nulls, and none of the list_request_id, list_provider,
                // list_routing_group or list_ab_group keys is added below.
                val requestId = recommendation.trackingMetaData?.requestId
                val provider = recommendation.trackingMetaData?.provider
                val routingGroup = recommendation.trackingMetaData?.routingGroup
                val abGroup = recommendation.trackingMetaData?.abGroup
                val detailId = recommendation.detailId
                val analyticsEventFactory = tracker.analyticsEventFactory
                // toMap yields a new map, so adding this event's keys leaves the provider's extras
                // untouched, while keys set below replace any default of the same name.
                val map = LinkedHashMap<String, Any?>(analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
                map["screen_name"] = "player"
                map["list_name"] = "next_best_offer"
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
                // The recommendation is always reported as the only entry of its list: position 1
                // both as list and as asset, stored as Long values.
                map["list_position"] = 1L
                map["list_asset_position"] = 1L
                // asset_id is the recommendation's detail id. Unlike the impression event, the
                // click carries no screen_asset_id for the video that was playing.
                map["asset_id"] = detailId
                map["item_variant"] = "Kijk nu"
                tracker.logEvent(AnalyticsEvent("product_click", map))
            }

            Variant.MORE_INFO -> {
                val requestId = recommendation.trackingMetaData?.requestId
                val provider = recommendation.trackingMetaData?.provider
                val routingGroup = recommendation.trackingMetaData?.routingGroup
                val abGroup = recommendation.trackingMetaData?.abGroup
                val detailId = recommendation.detailId
                val analyticsEventFactory = tracker.analyticsEventFactory
                val map = LinkedHashMap<String, Any?>(analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
                map["screen_name"] = "player"
                map["list_name"] = "next_best_offer"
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
                map["list_position"] = 1L
                map["list_asset_position"] = 1L
                map["asset_id"] = detailId
                map["item_variant"] = "Meer info"
                tracker.logEvent(AnalyticsEvent("product_click", map))
            }
        }
    }

    /**
     * The main activity hands over each badge status of the trending tab; a shown badge is
     * reported with the default extras.
     */
    fun onBadgeStatusReceived(badgeStatus: TrendingBadgeStatus) {
        // Any status other than SHOWN logs nothing.
        if (badgeStatus == TrendingBadgeStatus.SHOWN) {
            val map = LinkedHashMap<String, Any?>(tracker.analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
            tracker.logEvent(AnalyticsEvent("trending_badge_shown", map))
        }
    }

    /**
     * The player screen is shown: a screenview of "player".
     */
    fun onScreenShown() {
        val map = LinkedHashMap<String, Any?>(tracker.analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
        map["screen_name"] = "player"
        tracker.logEvent(AnalyticsEvent("screenview", map))
    }

    /**
     * A recommendation is shown at the end of [videoId]: a product_impression of the next best
     * offer, with the same list fields as its clicks.
     */
    fun showRecommendationShowing(videoId: String, recommendation: Recommendation) {
        val map = LinkedHashMap<String, Any?>(tracker.analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
        map["screen_name"] = "player"
        map["screen_asset_id"] = videoId
        map["list_name"] = "next_best_offer"
        // let runs only when the whole chain is non-null, so a missing metadata object or field
        // leaves its key out, matching the click events.
        recommendation.trackingMetaData?.requestId?.let { map["list_request_id"] = it }
        recommendation.trackingMetaData?.provider?.let { map["list_provider"] = it }
        recommendation.trackingMetaData?.routingGroup?.let { map["list_routing_group"] = it }
        recommendation.trackingMetaData?.abGroup?.let { map["list_ab_group"] = it }
        map["list_position"] = 1L
        map["list_asset_position"] = 1L
        map["asset_id"] = recommendation.detailId
        tracker.logEvent(AnalyticsEvent("product_impression", map))
    }

    /**
     * The linked detail of trending video [videoId] went into my list: an add_to_list event with
     * the page's list tracking fields.
     */
    fun onDetailAddedToMyList(trackingMetaData: TrackingMetaData, videoId: String, assetId: String, isComingSoon: Boolean) =
        logMyListEvent("add_to_list", trackingMetaData, videoId, assetId, isComingSoon)

    /**
     * The linked detail of trending video [videoId] left my list: a remove_from_list event.
     */
    fun onDetailRemovedFromMyList(trackingMetaData: TrackingMetaData, videoId: String, assetId: String, isComingSoon: Boolean) =
        logMyListEvent("remove_from_list", trackingMetaData, videoId, assetId, isComingSoon)

    /**
     * Serves both my-list callbacks; only the event name differs. Example:
     * onDetailAddedToMyList(meta, "v1", "a1", false) logs add_to_list with screen_name "trending",
     * video_id "v1", asset_id "a1" and coming_soon false, plus whatever the converted metadata
     * adds.
     */
    private fun logMyListEvent(name: String, trackingMetaData: TrackingMetaData, videoId: String, assetId: String, isComingSoon: Boolean) {
        val map = LinkedHashMap<String, Any?>(tracker.analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
        map["screen_name"] = "trending"
        map["video_id"] = videoId
        map["asset_id"] = assetId
        map["coming_soon"] = isComingSoon
        // Whatever this writes lands after the fixed keys, so an entry with the same name would
        // replace theirs.
        toTrendingTrackingMetadata(trackingMetaData).applyIncludedProperties(map)
        tracker.logEvent(AnalyticsEvent(name, map))
    }

    companion object {
        /**
         * Copies requestId, provider and routingGroup from the page metadata; no other field is
         * set here, and the function is reachable without an instance.
         */
        fun toTrendingTrackingMetadata(trackingMetaData: TrackingMetaData): TrendingTrackingMetadata =
            TrendingTrackingMetadata(
                requestId = trackingMetaData.requestId,
                provider = trackingMetaData.provider,
                routingGroup = trackingMetaData.routingGroup,
            )
    }
}
