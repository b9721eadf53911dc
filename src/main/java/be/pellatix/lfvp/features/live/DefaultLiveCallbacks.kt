/*
 * Builds and sends Firebase analytics events for two user actions: tapping download on a detail
 * screen and tapping a search result. Each method starts a linked map from the tracker's event
 * factory. It writes screen_name through the factory's params builder and then puts the other keys
 * directly. Optional identifiers are added only when they are non-null. The download event goes
 * out through the sendAnalyticsEvent helper, while the search event is logged on the tracker
 * directly.
 */
package be.pellatix.lfvp.features.live

import be.pellatix.lfvp.analytics.AnalyticsEvent
import be.pellatix.lfvp.analytics.AnalyticsEventFactory
import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.analytics.newLinkedMapFor
import be.pellatix.lfvp.analytics.putAnalyticsParam
import be.pellatix.lfvp.analytics.sendAnalyticsEvent
import be.pellatix.lfvp.analytics.gen.Orientation
import be.pellatix.lfvp.domain.tracking.TrackingMetaData
import be.pellatix.lfvp.download.domain.DownloadButtonAnalyticsInfo
import be.pellatix.lfvp.search.domain.SearchResultTeaser

class DefaultLiveCallbacks(val tracker: FirebaseAnalyticsEventTracker) {

    /**
     * Sends download_click with screen_name "detail" and the video id as asset_id.
     */
    fun onDownloadVideoClick(downloadButtonAnalyticsInfo: DownloadButtonAnalyticsInfo) {
        val videoId = downloadButtonAnalyticsInfo.videoId
        val programId = downloadButtonAnalyticsInfo.programId
        val analyticsEventFactory: AnalyticsEventFactory = tracker.analyticsEventFactory
        val map = newLinkedMapFor(analyticsEventFactory)
        putAnalyticsParam(analyticsEventFactory.paramsBuilder, map, "screen_name", "detail")
        map["asset_id"] = videoId
        // screen_asset_id is omitted entirely when the program id is null, rather than stored as
        // null.
        if (programId != null) {
            map["screen_asset_id"] = programId
        }
        sendAnalyticsEvent("download_click", map, tracker)
    }

    fun onSearchResultClicked(searchTerm: String?, amountOfResults: Int, teaser: SearchResultTeaser, listId: String?, metaData: TrackingMetaData, position: Int) {
        val detailId = teaser.detailId
        // The reported position is the given position plus one, as a Long. For example, position 0
        // is logged as list_position 1.
        val listPosition = position + 1L
        // The orientation is fixed to landscape for every search result, whatever the teaser is.
        val orientation = Orientation.LANDSCAPE
        val searchResults = amountOfResults.toLong()
        // coming_soon is true whenever the teaser has any comingSoon value at all.
        val comingSoon = teaser.comingSoon != null
        val analyticsEventFactory: AnalyticsEventFactory = tracker.analyticsEventFactory
        val map = newLinkedMapFor(analyticsEventFactory)
        putAnalyticsParam(analyticsEventFactory.paramsBuilder, map, "screen_name", "search")
        map["asset_id"] = detailId
        val requestId = metaData.requestId
        // The three metadata keys are added only when their values are present. An event can
        // therefore carry any subset of them.
        if (requestId != null) {
            map["list_request_id"] = requestId
        }
        val provider = metaData.provider
        if (provider != null) {
            map["list_provider"] = provider
        }
        val abGroup = metaData.abGroup
        if (abGroup != null) {
            map["list_ab_group"] = abGroup
        }
        map["list_position"] = listPosition
        map["list_orientation"] = orientation.rawValue
        // Unlike the metadata keys, list_id and search_term are written even when they are null.
        map["list_id"] = listId
        map["search_term"] = searchTerm
        map["search_results"] = searchResults
        map["coming_soon"] = comingSoon
        // Logs the event on the tracker as product_click instead of going through
        // sendAnalyticsEvent.
        tracker.logEvent(AnalyticsEvent("product_click", map))
    }
}
