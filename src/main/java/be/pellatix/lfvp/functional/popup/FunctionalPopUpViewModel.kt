/*
 * Builds the view state for a functional pop-up and reports its impression, click and dismissal to
 * analytics. onCreateView picks a TV layout, which splits content into a left pane and actions
 * into a right pane, or a mobile layout, which has an image plus one item list that ends in
 * buttons. Each of the three tracking methods builds an ordered property map from the tracker's
 * default extras plus pop-up and screen fields. It then sends one named event through the tracker
 * held by the callbacks. Every result is derived from the call's arguments and the injected
 * collaborators, and nothing is stored between calls.
 */
package be.pellatix.lfvp.functional.popup

import androidx.lifecycle.ViewModel
import be.pellatix.lfvp.components.functionalpopup.DefaultFunctionalPopUpCallbacks
import be.pellatix.lfvp.designsystem.PopUpViewState
import be.pellatix.lfvp.designsystem.PopupItemViewState
import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUp
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUpTrackingMetaData
import be.pellatix.lfvp.functional.popup.domain.ViewStateMapper
import be.pellatix.lfvp.functional.popup.domain.addCtaButtonItems
import be.pellatix.lfvp.navigation.domain.NavigationTarget

class FunctionalPopUpViewModel(
    private val callbacks: DefaultFunctionalPopUpCallbacks,
    internal val isTv: () -> Boolean,
    private val viewStateMapper: ViewStateMapper
) : ViewModel() {

    /**
     * Sends product_dismiss with the same keys as the impression event. Only the event name
     * differs.
     */
    fun onPopUpDismissed(
        functionalPopUp: FunctionalPopUp,
        functionalPopUpTrackingMetaData: FunctionalPopUpTrackingMetaData,
    ) {
        // asset_id is derived only when the primary target is a Detail. For an ExternalUrl target,
        // for example, id is null and the key is left out of the map instead of being stored as
        // null.
        val id = (functionalPopUp.callToAction.target as? NavigationTarget.Detail)?.id
        val notificationId = functionalPopUp.id.value
        val title = functionalPopUp.title
        val entryPointScreenId = functionalPopUpTrackingMetaData.screenName
        val eventTracker = callbacks.eventTracker
        // A LinkedHashMap keeps insertion order, so the default extras come first. Any later key
        // with the same name replaces the default value in place.
        val properties = LinkedHashMap<String, Any?>()
        properties.putAll(eventTracker.analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
        id?.let { properties["asset_id"] = it }
        properties["screen_name"] = entryPointScreenId
        properties["notification_id"] = notificationId
        properties["notification_title"] = title
        properties["list_name"] = "overlay"
        properties["list_id"] = "overlay"
        // screen_asset_id is added only when the tracking metadata carries a program id.
        functionalPopUpTrackingMetaData.programId?.let { programId ->
            properties["screen_asset_id"] = programId
        }
        eventTracker.trackEvent("product_dismiss", properties)
    }

    /**
     * Records product_impression with the same property set that the dismiss handler builds.
     */
    fun onScreenResumed(
        functionalPopUp: FunctionalPopUp,
        functionalPopUpTrackingMetaData: FunctionalPopUpTrackingMetaData,
    ) {
        val id = (functionalPopUp.callToAction.target as? NavigationTarget.Detail)?.id
        val notificationId = functionalPopUp.id.value
        val title = functionalPopUp.title
        val entryPointScreenId = functionalPopUpTrackingMetaData.screenName
        val eventTracker = callbacks.eventTracker
        val properties = LinkedHashMap<String, Any?>()
        properties.putAll(eventTracker.analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
        id?.let { properties["asset_id"] = it }
        properties["screen_name"] = entryPointScreenId
        properties["notification_id"] = notificationId
        properties["notification_title"] = title
        properties["list_name"] = "overlay"
        properties["list_id"] = "overlay"
        functionalPopUpTrackingMetaData.programId?.let { programId ->
            properties["screen_asset_id"] = programId
        }
        eventTracker.trackEvent("product_impression", properties)
    }

    /**
     * The layout is chosen by viewStateMapper.isTv(). Both branches return a new ViewState built
     * only from the given pop-up.
     */
    fun onCreateView(functionalPopUp: FunctionalPopUp): ViewState {
        when {
            viewStateMapper.isTv() -> {
                // Left pane order is image, then title, then the byline, which is added only when
                // it is non-null.
                val items = buildList<PopupItemViewState.LeftPane> {
                    add(
                        PopupItemViewState.Image(functionalPopUp.image)
                    )
                    add(
                        PopupItemViewState.Title(
                            functionalPopUp.title
                        )
                    )
                    functionalPopUp.byline?.let {
                        add(
                            PopupItemViewState.SubTitle(
                                it
                            )
                        )
                    }
                }

                // Without a secondary call to action, external targets are shown as a QR code
                val ctaItems = buildList<PopupItemViewState.RightPane> {
                    if (functionalPopUp.secondaryCallToAction == null) {
                        when (val target = functionalPopUp.callToAction.target) {
                            is NavigationTarget.ExternalUrl -> {
                                // Only a QR code is added here. So with an ExternalUrl or Upsell
                                // target and no secondary action, the TV right pane holds the code
                                // and no button.
                                add(
                                    PopupItemViewState.QRCode(
                                        target.url
                                    )
                                )
                            }

                            is NavigationTarget.Upsell -> {
                                add(
                                    PopupItemViewState.QRCode(
                                        target.url
                                    )
                                )
                            }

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
                            is NavigationTarget.TrendingDetail -> {
                                // Every in-app target uses the shared button builder. This is the
                                // same builder used whenever a secondary action exists.
                                addCtaButtonItems(functionalPopUp)
                            }
                        }
                    } else {
                        // When a secondary action is present, buttons are used even for
                        // ExternalUrl and Upsell targets, so no QR code appears.
                        addCtaButtonItems(functionalPopUp)
                    }
                }

                return ViewState(
                    popUpType = PopUpViewState.Tv(
                        items,
                        ctaItems
                    )
                )
            }

            else -> {
                // On mobile the image goes straight into the Mobile view state instead of into the
                // item list.
                val image = functionalPopUp.image
                val items = buildList<PopupItemViewState> {
                    add(
                        PopupItemViewState.Title(
                            functionalPopUp.title
                        )
                    )
                    functionalPopUp.byline?.let {
                        add(
                            PopupItemViewState.SubTitle(
                                it
                            )
                        )
                    }

                    // The primary button is always first and is created with false as its second
                    // argument. A secondary button follows only when both the secondary action and
                    // its label are non-null.
                    val ctaItems = buildList<PopupItemViewState.Button> {
                        add(
                            PopupItemViewState.PrimaryCallToActionButton(
                                Text.Str(functionalPopUp.callToAction.label),
                                false
                            )
                        )

                        functionalPopUp.secondaryCallToAction?.label?.let { label ->
                            add(
                                PopupItemViewState.SecondaryCallToActionButton(
                                    Text.Str(label)
                                )
                            )
                        }
                    }

                    // The buttons are wrapped as a single item appended after the title and
                    // byline, so they always come last in the list.
                    add(
                        PopupItemViewState.Buttons(
                            ctaItems
                        )
                    )
                }
                return ViewState(
                    popUpType = PopUpViewState.Mobile(
                        imageUrl = image,
                        items = items
                    )
                )
            }
        }
    }

    /**
     * label is supplied by the caller as the clicked action's text. Otherwise the keys match the
     * impression and dismiss events, with the event name product_click.
     */
    fun onCallToActionClicked(
        functionalPopUp: FunctionalPopUp,
        functionalPopUpTrackingMetaData: FunctionalPopUpTrackingMetaData,
        label: String
    ) {
        val id = (functionalPopUp.callToAction.target as? NavigationTarget.Detail)?.id
        val notificationId = functionalPopUp.id.value
        val title = functionalPopUp.title
        val entryPointScreenId = functionalPopUpTrackingMetaData.screenName
        val eventTracker = callbacks.eventTracker
        val properties = LinkedHashMap<String, Any?>()
        properties.putAll(eventTracker.analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
        // notification_cta is inserted right after the default extras, so it comes before the
        // shared pop-up keys in iteration order.
        properties["notification_cta"] = label
        id?.let { properties["asset_id"] = it }
        properties["screen_name"] = entryPointScreenId
        properties["notification_id"] = notificationId
        properties["notification_title"] = title
        properties["list_name"] = "overlay"
        properties["list_id"] = "overlay"
        functionalPopUpTrackingMetaData.programId?.let { programId ->
            properties["screen_asset_id"] = programId
        }
        // All three tracking methods funnel through this same tracker call. Only the event name
        // and the presence of notification_cta differ between them.
        eventTracker.trackEvent("product_click", properties)
    }
}
