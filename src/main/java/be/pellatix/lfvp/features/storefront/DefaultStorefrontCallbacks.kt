/*
 * Turns storefront UI callbacks into analytics events on FirebaseAnalyticsEventTracker. These
 * cover swimlanes, banners, top 10, my list, live channels, continue watching, marketing
 * billboards, top-of-screen messages and the TV guide. Typed events go through the tracker's
 * dedicated log methods, with the metadata fields passed by position. The rest are built by hand:
 * a LinkedHashMap seeded from the factory's default extras is sent through logEvent. Most methods
 * add 1 to the indexes they get, so index 0 is logged as position 1, and each call logs exactly
 * one event.
 */
package be.pellatix.lfvp.features.storefront

import be.pellatix.lfvp.analytics.AnalyticsEvent
import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.analytics.gen.BannerType
import be.pellatix.lfvp.analytics.gen.Orientation
import be.pellatix.lfvp.common.ApplicationScopeImpl
import be.pellatix.lfvp.common.BlurredBitmapHolder
import be.pellatix.lfvp.marketingmessages.overlay.MarketingNotificationFeedbackInteractor
import be.pellatix.lfvp.profile.domain.ActivateProfileInteractor
import be.pellatix.lfvp.profile.domain.KidsProfileActivatedCallback
import be.pellatix.lfvp.storefront.api.StorefrontCallbacks
import be.pellatix.lfvp.userdata.repository.DefaultUserDataRepository

/**
 * The callbacks read only their arguments and tracker, so they can be called in any order and none
 * depends on an earlier call.
 */
class DefaultStorefrontCallbacks internal constructor(
    val applicationScope: ApplicationScopeImpl,
    val userDataRepository: DefaultUserDataRepository?,
    val tracker: FirebaseAnalyticsEventTracker,
    val marketingNotificationFeedbackInteractor: MarketingNotificationFeedbackInteractor?,
    val blurredBitmapHolder: BlurredBitmapHolder,
    internal val activateProfileInteractor: ActivateProfileInteractor?,
    val kidsProfileActivatedCallback: KidsProfileActivatedCallback?,
) {

    /**
     * Logs a swimlane impression with a one-based position: the swimlane at index 2 is logged as
     * position 3.
     */
    fun onDefaultSwimlaneVisible(
        index: Int,
        metadata: StorefrontCallbacks.Metadata,
        storefrontId: String
    ) {
        tracker.logStorefrontSwimlaneImpressionEvent(
            storefrontId,
            metadata.requestId,
            metadata.provider,
            metadata.routingGroup,
            metadata.abGroup,
            metadata.listId,
            metadata.orientation.toAnalyticsName(),
            metadata.listName,
            index + 1L,
        )
    }

    /**
     * Logs a teaser click with two one-based positions, swimlane first and item second, so index 0
     * and itemIndex 4 are sent as 1 and 5.
     */
    fun onDefaultSwimlaneItemClicked(
        index: Int,
        itemIndex: Int,
        metadata: StorefrontCallbacks.Metadata,
        storefrontId: String,
        detailId: String
    ) {
        tracker.logStorefrontTeaserClickEvent(
            storefrontId,
            metadata.requestId,
            metadata.provider,
            metadata.routingGroup,
            metadata.abGroup,
            metadata.listId,
            metadata.orientation.toAnalyticsName(),
            metadata.listName,
            index + 1L,
            itemIndex + 1L,
            detailId
        )
    }

    /**
     * Builds a screenview event by hand rather than through one of the typed tracker methods.
     */
    fun onDefaultSwimlaneDetailImpression(
        metadata: StorefrontCallbacks.Metadata
    ) {
        // Event parameters start from the tracker's event factory
        val analyticsEventFactory = tracker.analyticsEventFactory
        // Copying the default extras into a LinkedHashMap keeps their order and lets the puts
        // below replace any default with the same key.
        val map = LinkedHashMap<String, Any?>(analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
        map["screen_name"] = "swimlane_detail"
        // Optional metadata fields are added only when non-null, so a missing value leaves its key
        // out instead of sending null.
        metadata.requestId?.let { map["list_request_id"] = it }
        metadata.provider?.let { map["list_provider"] = it }
        metadata.routingGroup?.let { map["list_routing_group"] = it }
        metadata.abGroup?.let { map["list_ab_group"] = it }
        metadata.listId?.let { map["list_id"] = it }
        // Orientation is fixed to landscape here, whatever metadata.orientation holds.
        map["list_orientation"] = "landscape"
        map["list_name"] = metadata.listName
        tracker.logEvent(AnalyticsEvent("screenview", map))
    }

    fun onContinueWatchingSwimlaneVisible(
        index: Int,
        metadata: StorefrontCallbacks.Metadata,
        storefrontId: String
    ) {
        tracker.logStorefrontSwimlaneImpressionEvent(
            storefrontId,
            metadata.requestId,
            metadata.provider,
            metadata.routingGroup,
            metadata.abGroup,
            metadata.listId,
            metadata.orientation.toAnalyticsName(),
            metadata.listName,
            index.toLong()
        )
    }

    fun onContinueWatchingClicked(
        index: Int,
        itemIndex: Int,
        metadata: StorefrontCallbacks.Metadata,
        storefrontId: String,
        detailId: String
    ) {
        tracker.logStorefrontTeaserClickEvent(
            storefrontId,
            metadata.requestId,
            metadata.provider,
            metadata.routingGroup,
            metadata.abGroup,
            metadata.listId,
            metadata.orientation.toAnalyticsName(),
            metadata.listName,
            (index).toLong(),
            itemIndex + 1L,
            detailId
        )
    }

    /**
     * Logs a top banner impression; bannerType TOP_BANNER is what tells it apart from
     * onBannerVisible, whose call is otherwise the same.
     */
    fun onTopBannerVisible(
        storefrontId: String,
        index: Int,
        metadata: StorefrontCallbacks.Metadata,
        itemId: String?,
        detailId: String?
    ) {
        // itemId fills the argument that the banner click methods fill with metadata.listId, and
        // the nullable detailId is sent as assetId.
        tracker.logStorefrontBannerImpressionEvent(
            storefrontId,
            metadata.requestId,
            metadata.provider,
            metadata.routingGroup,
            metadata.abGroup,
            itemId,
            metadata.orientation.toAnalyticsName(),
            listPosition = index + 1L,
            bannerType = BannerType.TOP_BANNER,
            assetId = detailId
        )
    }

    /**
     * Top banner click with a one-based position, so the first banner is logged as position 1.
     */
    fun onTopBannerClicked(
        index: Int,
        metadata: StorefrontCallbacks.Metadata,
        detailId: String,
        storefrontId: String
    ) {
        tracker.logStorefrontBannerClickEvent(
            storefrontId,
            metadata.requestId,
            metadata.provider,
            metadata.routingGroup,
            metadata.abGroup,
            metadata.listId,
            metadata.orientation.toAnalyticsName(),
            listPosition = index + 1L,
            bannerType = BannerType.TOP_BANNER,
            assetId = detailId
        )
    }

    fun onBannerVisible(
        storefrontId: String,
        index: Int,
        metadata: StorefrontCallbacks.Metadata,
        itemId: String?,
        detailId: String?,
    ) {
        tracker.logStorefrontBannerImpressionEvent(
            storefrontId,
            metadata.requestId,
            metadata.provider,
            metadata.routingGroup,
            metadata.abGroup,
            itemId,
            metadata.orientation.toAnalyticsName(),
            listPosition = index + 1L,
            bannerType = BannerType.BANNER,
            assetId = detailId
        )
    }

    /**
     * Differs from onTopBannerClicked only in bannerType BANNER.
     */
    fun onBannerClicked(
        index: Int,
        metadata: StorefrontCallbacks.Metadata,
        detailId: String,
        storefrontId: String
    ) {
        tracker.logStorefrontBannerClickEvent(
            storefrontId,
            metadata.requestId,
            metadata.provider,
            metadata.routingGroup,
            metadata.abGroup,
            metadata.listId,
            metadata.orientation.toAnalyticsName(),
            listPosition = index + 1L,
            bannerType = BannerType.BANNER,
            assetId = detailId
        )
    }

    /**
     * Makes the same impression call as onDefaultSwimlaneVisible, so top 10 swimlanes can be told
     * apart only by the metadata and storefrontId passed in.
     */
    fun onTop10SwimlaneVisible(
        index: Int,
        metadata: StorefrontCallbacks.Metadata,
        storefrontId: String
    ) {
        tracker.logStorefrontSwimlaneImpressionEvent(
            storefrontId,
            metadata.requestId,
            metadata.provider,
            metadata.routingGroup,
            metadata.abGroup,
            metadata.listId,
            metadata.orientation.toAnalyticsName(),
            metadata.listName,
            index + 1L,
        )
    }

    /**
     * Same teaser click call and position shift as onDefaultSwimlaneItemClicked.
     */
    fun onTop10ItemClicked(
        index: Int,
        itemIndex: Int,
        metadata: StorefrontCallbacks.Metadata,
        storefrontId: String,
        detailId: String
    ) {
        tracker.logStorefrontTeaserClickEvent(
            storefrontId,
            metadata.requestId,
            metadata.provider,
            metadata.routingGroup,
            metadata.abGroup,
            metadata.listId,
            metadata.orientation.toAnalyticsName(),
            metadata.listName,
            index + 1L,
            itemIndex + 1L,
            detailId
        )
    }

    /**
     * My list impression, identical to the default swimlane impression call.
     */
    fun onMyListSwimlaneVisible(
        index: Int,
        metadata: StorefrontCallbacks.Metadata,
        storefrontId: String
    ) {
        tracker.logStorefrontSwimlaneImpressionEvent(
            storefrontId,
            metadata.requestId,
            metadata.provider,
            metadata.routingGroup,
            metadata.abGroup,
            metadata.listId,
            metadata.orientation.toAnalyticsName(),
            metadata.listName,
            index + 1L,
        )
    }

    fun onMyListItemClicked(
        index: Int,
        itemIndex: Int,
        metadata: StorefrontCallbacks.Metadata,
        storefrontId: String,
        detailId: String
    ) {
        tracker.logStorefrontTeaserClickEvent(
            storefrontId,
            metadata.requestId,
            metadata.provider,
            metadata.routingGroup,
            metadata.abGroup,
            metadata.listId,
            metadata.orientation.toAnalyticsName(),
            metadata.listName,
            itemIndex + 1L,
            index + 1L,
            detailId
        )
    }

    fun onLiveSwimlaneVisible(
        index: Int,
        metadata: StorefrontCallbacks.Metadata,
        storefrontId: String
    ) {
        tracker.logStorefrontSwimlaneImpressionEvent(
            storefrontId,
            metadata.requestId,
            metadata.provider,
            metadata.routingGroup,
            metadata.abGroup,
            metadata.listId,
            metadata.orientation.toAnalyticsName(),
            metadata.listName,
            index + 1L,
        )
    }

    /**
     * Unlike the other teaser click handlers, detailId may be null here and is passed through as
     * it is.
     */
    fun onLiveChannelItemClicked(
        index: Int,
        itemIndex: Int,
        metadata: StorefrontCallbacks.Metadata,
        storefrontId: String,
        detailId: String?
    ) {
        tracker.logStorefrontTeaserClickEvent(
            storefrontId,
            metadata.requestId,
            metadata.provider,
            metadata.routingGroup,
            metadata.abGroup,
            metadata.listId,
            metadata.orientation.toAnalyticsName(),
            metadata.listName,
            index + 1L,
            itemIndex + 1L,
            detailId
        )
    }

    /**
     * Hand-built product_impression for the marketing billboard: the list name and id are fixed to
     * marketing_billboard, and the metadata's listId and listName are sent as notification_id and
     * notification_title.
     */
    fun onMarketingBillboardVisible(
        index: Int,
        metadata: StorefrontCallbacks.Metadata,
        storefrontId: String,
        assetId: String?,
    ) {
        // One-based, so index 0 is logged as list_position 1.
        val listPosition = index + 1L
        val analyticsEventFactory = tracker.analyticsEventFactory
        val map = LinkedHashMap<String, Any?>(analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
        map["screen_name"] = storefrontId
        map["list_name"] = "marketing_billboard"
        map["list_id"] = "marketing_billboard"
        metadata.campaignId?.let { map["campaign_id"] = it }
        // Put without a null check, so a null listId is stored as a null value rather than left
        // out, unlike the optional keys around it.
        map["notification_id"] = metadata.listId
        map["notification_title"] = metadata.listName
        assetId?.let { map["asset_id"] = it }
        metadata.requestId?.let { map["list_request_id"] = it }
        metadata.provider?.let { map["list_provider"] = it }
        metadata.routingGroup?.let { map["list_routing_group"] = it }
        metadata.abGroup?.let { map["list_ab_group"] = it }
        // Fixed to landscape, as in the swimlane detail screenview.
        map["list_orientation"] = "landscape"
        map["list_position"] = listPosition
        tracker.logEvent(AnalyticsEvent("product_impression", map))
    }

    /**
     * Builds exactly the same map as onMarketingBillboardVisible and differs only in the
     * product_click event name.
     */
    fun onMarketingBillboardClicked(
        index: Int,
        metadata: StorefrontCallbacks.Metadata,
        storefrontId: String,
        assetId: String?,
    ) {
        val listPosition = index + 1L
        val analyticsEventFactory = tracker.analyticsEventFactory
        val map = LinkedHashMap<String, Any?>(analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
        map["screen_name"] = storefrontId
        map["list_name"] = "marketing_billboard"
        map["list_id"] = "marketing_billboard"
        metadata.campaignId?.let { map["campaign_id"] = it }
        map["notification_id"] = metadata.listId
        map["notification_title"] = metadata.listName
        assetId?.let { map["asset_id"] = it }
        metadata.requestId?.let { map["list_request_id"] = it }
        metadata.provider?.let { map["list_provider"] = it }
        metadata.routingGroup?.let { map["list_routing_group"] = it }
        metadata.abGroup?.let { map["list_ab_group"] = it }
        map["list_orientation"] = "landscape"
        map["list_position"] = listPosition
        tracker.logEvent(AnalyticsEvent("product_click", map))
    }

    /**
     * TV guide impression with list name and id fixed to tvguide and a one-based position; no
     * metadata is attached.
     */
    fun onTvGuideImpression(index: Int, storefrontId: String) {
        val analyticsEventFactory = tracker.analyticsEventFactory
        val map = LinkedHashMap<String, Any?>(analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
        map["screen_name"] = storefrontId
        map["list_position"] = index + 1L
        map["list_name"] = "tvguide"
        map["list_id"] = "tvguide"
        tracker.logEvent(AnalyticsEvent("product_impression", map))
    }

    /**
     * The three top-of-screen handlers share logMarketingTopOfScreen and differ only in the event
     * name: promotion_impression, promotion_click or promotion_dismiss.
     */
    fun onMarketingTopOfScreenDisplayed(
        screenName: String,
        campaignId: String,
        marketingId: String,
        title: String,
        targetId: String?,
    ) = logMarketingTopOfScreen("promotion_impression", screenName, campaignId, marketingId, title, targetId)

    fun onMarketingTopOfScreenClicked(
        screenName: String,
        campaignId: String,
        marketingId: String,
        title: String,
        targetId: String?,
    ) = logMarketingTopOfScreen("promotion_click", screenName, campaignId, marketingId, title, targetId)

    fun onMarketingTopOfScreenDismissed(
        screenName: String,
        campaignId: String,
        marketingId: String,
        title: String,
        targetId: String?,
    ) = logMarketingTopOfScreen("promotion_dismiss", screenName, campaignId, marketingId, title, targetId)

    /**
     * Sends the campaign, marketing id and title under campaign_id, notification_id and
     * notification_title, the same keys the billboard uses; asset_id is added only for a non-null
     * targetId.
     */
    private fun logMarketingTopOfScreen(
        event: String,
        screenName: String,
        campaignId: String,
        marketingId: String,
        title: String,
        targetId: String?,
    ) {
        val map = LinkedHashMap<String, Any?>(tracker.analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
        map["screen_name"] = screenName
        map["campaign_id"] = campaignId
        map["notification_id"] = marketingId
        map["notification_title"] = title
        targetId?.let { map["asset_id"] = it }
        tracker.logEvent(AnalyticsEvent(event, map))
    }

    /**
     * Day and channel clicks differ only in the tvguide_selection value, day or channel.
     */
    fun onTvGuideDayClicked(screenName: String, position: Int, dayLabel: String, channelTitle: String) =
        logTvGuideClick("day", screenName, position, dayLabel, channelTitle)

    fun onTvGuideChannelClicked(screenName: String, position: Int, dayLabel: String, channelTitle: String) =
        logTvGuideClick("channel", screenName, position, dayLabel, channelTitle)

    /** The same list name and id as onTvGuideImpression, with the day and channel chosen. */
    private fun logTvGuideClick(selection: String, screenName: String, position: Int, dayLabel: String, channelTitle: String) {
        val map = LinkedHashMap<String, Any?>(tracker.analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
        map["screen_name"] = screenName
        // Shifted by one like onTvGuideImpression's index, so position 4 is logged as 5.
        map["list_position"] = position + 1L
        map["list_name"] = "tvguide"
        map["list_id"] = "tvguide"
        map["tvguide_selection"] = selection
        map["tvguide_day"] = dayLabel
        map["tvguide_channel"] = channelTitle
        // Logged as select_content, not as a product event, even though it shares the tvguide list
        // keys.
        tracker.logEvent(AnalyticsEvent("select_content", map))
    }

    companion object {
        // Maps the storefront orientation to its analytics counterpart
        fun StorefrontCallbacks.Metadata.Orientation.toAnalyticsName() = when (this) {
            // The when has no else branch, so adding a Metadata orientation stops compilation
            // until it is mapped here.
            StorefrontCallbacks.Metadata.Orientation.PORTRAIT -> Orientation.PORTRAIT
            StorefrontCallbacks.Metadata.Orientation.LANDSCAPE -> Orientation.LANDSCAPE
        }
    }
}
