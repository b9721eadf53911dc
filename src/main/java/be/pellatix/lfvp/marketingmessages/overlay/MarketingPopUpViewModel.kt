/*
 * Drives a marketing pop-up screen: it turns a MarketingOverlay.PopUp into TV or mobile view state
 * and reports what the user does with it. The three event methods each build an analytics map the
 * same way, starting from the tracker's default extras and then adding pop-up fields, before
 * passing it to the event tracker of the injected callbacks. Dismissal and call-to-action clicks
 * also send CLOSE or CALL_TO_ACTION feedback through the feedback interactor in a coroutine on
 * applicationScope. All fields are read-only and no state is kept between calls, so the methods
 * can be called in any order.
 */
package be.pellatix.lfvp.marketingmessages.overlay

import androidx.lifecycle.ViewModel

import be.pellatix.lfvp.common.ApplicationScopeImpl
import be.pellatix.lfvp.common.DeviceInfoProvider
import be.pellatix.lfvp.components.marketing.DefaultMarketingPopUpCallbacks
import be.pellatix.lfvp.designsystem.PopUpViewState
import be.pellatix.lfvp.designsystem.PopupItemViewState
import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.functional.popup.domain.ViewStateMapper
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay
import be.pellatix.lfvp.marketingmodels.domain.MarketingTrackingMetaData
import be.pellatix.lfvp.navigation.domain.NavigationTarget
import be.pellatix.vtmgo.components.marketing.VtmGoMarketingResourceProvider

import kotlinx.coroutines.launch

class MarketingPopUpViewModel(
    val applicationScope: ApplicationScopeImpl,
    val viewStateMapper: ViewStateMapper,
    val marketingNotificationFeedbackInteractor: MarketingNotificationFeedbackInteractor,
    val marketingPopUpCallbacks: DefaultMarketingPopUpCallbacks,
    val deviceInfoProvider: DeviceInfoProvider,
): ViewModel() {

    /**
     * Sends a product_impression event on every call; nothing here stops a second resume of the
     * same pop-up from counting again.
     */
    fun onScreenResumed(popUp: MarketingOverlay.PopUp, trackingMetaData: MarketingTrackingMetaData) {
        // Only detail targets carry an asset id
        val assetId = (popUp.callToAction.target as? NavigationTarget.Detail)?.id
        val eventTracker = marketingPopUpCallbacks.eventTracker
        val analyticsEventFactory = eventTracker.analyticsEventFactory
        // Default extras go in first, so any pop-up key put afterwards replaces a default of the
        // same name; LinkedHashMap keeps this insertion order for the tracker.
        val map = LinkedHashMap<String, Any?>()
        map.putAll(
            analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap()
        )
        if (assetId != null) {
            map.put("asset_id", assetId)
        }
        map.put("screen_name", trackingMetaData.screenName)
        map.put("notification_id", popUp.id.id)
        map.put("notification_title", popUp.title)
        // Both list keys are the constant overlay, identical across all three events.
        map.put("list_name", "overlay")
        map.put("list_id", "overlay")
        map.put("campaign_id", popUp.campaignId.id)
        eventTracker.trackEvent("product_impression", map)
    }

    /**
     * Builds the same map as onScreenResumed, tracks it as product_dismiss, then sends CLOSE
     * feedback for the pop-up's id.
     */
    fun onPopUpDismissed(popUp: MarketingOverlay.PopUp, trackingMetaData: MarketingTrackingMetaData) {
        val assetId = (popUp.callToAction.target as? NavigationTarget.Detail)?.id
        val eventTracker = marketingPopUpCallbacks.eventTracker
        val analyticsEventFactory = eventTracker.analyticsEventFactory
        val map = LinkedHashMap<String, Any?>()
        map.putAll(
            analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap()
        )
        if (assetId != null) {
            map.put("asset_id", assetId)
        }
        map.put("screen_name", trackingMetaData.screenName)
        map.put("notification_id", popUp.id.id)
        map.put("notification_title", popUp.title)
        map.put("list_name", "overlay")
        map.put("list_id", "overlay")
        map.put("campaign_id", popUp.campaignId.id)
        eventTracker.trackEvent("product_dismiss", map)
        // Launched in applicationScope rather than viewModelScope, so clearing this view model
        // when the pop-up closes does not cancel the request; trackEvent has already been called
        // whatever the feedback outcome.
        applicationScope.launch {
            marketingNotificationFeedbackInteractor.sendFeedback(popUp.id.id, FeedbackRequest.FeedbackType.CLOSE)
        }
    }

    /**
     * viewStateMapper.isTv() picks the layout: TV gets a left pane of content and a right pane of
     * actions, mobile gets the image plus a list of items.
     */
    fun onCreateView(popUp: MarketingOverlay.PopUp): ViewState {
        val popUpState: PopUpViewState = if (viewStateMapper.isTv()) {
            // Left pane order is image, title, then the byline as subtitle only when it is
            // non-null; for example, no byline gives [Image, Title].
            val contentItems = buildList<PopupItemViewState.LeftPane> {
                add(PopupItemViewState.Image(popUp.image))
                add(PopupItemViewState.Title(popUp.title))
                val byline = popUp.byline
                if (byline != null) {
                    add(PopupItemViewState.SubTitle(byline))
                }
            }
            // The secondary check comes first, so an Upsell target that also has a secondary
            // action still gets buttons; the url is passed to addQRCodeItems only in the
            // no-secondary case.
            val actionItems = buildList<PopupItemViewState.RightPane> {
                val secondaryCallToAction = popUp.secondaryCallToAction
                val resourceProvider = VtmGoMarketingResourceProvider
                if (secondaryCallToAction == null) {
                    // Web targets without a secondary action get a QR code instead of buttons
                    when (val target = popUp.callToAction.target) {
                        is NavigationTarget.ExternalUrl ->
                            addQRCodeItems(target.url)
                        is NavigationTarget.Upsell ->
                            addQRCodeItems(target.url)
                        is NavigationTarget.Collection,
                        is NavigationTarget.Explore,
                        is NavigationTarget.Live,
                        is NavigationTarget.MyList,
                        is NavigationTarget.Player,
                        is NavigationTarget.ProfileManagementTarget,
                        is NavigationTarget.RowDetail,
                        is NavigationTarget.Storefront,
                        is NavigationTarget.Trending,
                        is NavigationTarget.Detail,
                        is NavigationTarget.Settings,
                        is NavigationTarget.MyPurchases,
                        is NavigationTarget.TrendingDetail ->
                            addCtaButtonItems(popUp)
                    }
                } else {
                    // A secondary action means buttons, whatever the primary target.
                    addCtaButtonItems(popUp)
                }
            }
            PopUpViewState.Tv(contentItems, actionItems)
        } else {
            // On mobile the image is passed beside the items, not as one of them.
            val image = popUp.image
            // Example: with no byline and no secondary action the list is [Title,
            // Buttons([PrimaryCallToActionButton])]; a byline adds a SubTitle between them.
            val items = buildList {
                add(PopupItemViewState.Title(popUp.title))
                val byline = popUp.byline
                if (byline != null) {
                    add(PopupItemViewState.SubTitle(byline))
                }
                // Both buttons are grouped into one Buttons item with the primary first; the
                // secondary is added only when popUp.secondaryCallToAction?.label is non-null.
                val buttons = buildList {
                    add(PopupItemViewState.PrimaryCallToActionButton(Text.Str(popUp.callToAction.label), false))
                    val secondaryLabel = popUp.secondaryCallToAction?.label
                    if (secondaryLabel != null) {
                        add(PopupItemViewState.SecondaryCallToActionButton(Text.Str(secondaryLabel)))
                    }
                }
                add(PopupItemViewState.Buttons(buttons))
            }
            PopUpViewState.Mobile(image, items)
        }
        return ViewState(popUpState = popUpState)
    }

    /**
     * The caller passes in ctaLabel, so the event records whichever button label it reports, while
     * the asset id still comes from the primary call to action's target even when the secondary
     * button was clicked.
     */
    fun onCallToActionClicked(popUp: MarketingOverlay.PopUp, metaData: MarketingTrackingMetaData, ctaLabel: String) {
        val assetId = (popUp.callToAction.target as? NavigationTarget.Detail)?.id
        val eventTracker = marketingPopUpCallbacks.eventTracker
        val analyticsEventFactory = eventTracker.analyticsEventFactory
        val map = LinkedHashMap<String, Any?>()
        map.putAll(analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
        map.put("notification_cta", ctaLabel)
        if (assetId != null) {
            map.put("asset_id", assetId)
        }
        map.put("screen_name", metaData.screenName)
        map.put("notification_id", popUp.id.id)
        map.put("notification_title", popUp.title)
        map.put("list_name", "overlay")
        map.put("list_id", "overlay")
        map.put("campaign_id", popUp.campaignId.id)
        eventTracker.trackEvent("product_click", map)

        // The feedback type is CALL_TO_ACTION for either button; only the tracked notification_cta
        // label tells the two apart.
        applicationScope.launch {
            marketingNotificationFeedbackInteractor.sendFeedback(popUp.id.id, FeedbackRequest.FeedbackType.CALL_TO_ACTION)
        }
    }

    /**
     * Wraps the chosen TV or mobile PopUpViewState as the single value onCreateView returns.
     */
    data class ViewState(
        val popUpState: PopUpViewState,
    )
}
