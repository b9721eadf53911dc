/*
 * Builds the storefront's lazy list in a fixed order. First comes an optional top-of-screen
 * marketing message, then, on TV only, an optional full-height spacer, then one item per swimlane,
 * each rendered by StorefrontSwimlaneItem. The class is the `LazyListScope.() -> Unit` content
 * function, so each call to `invoke` declares the items for the list once. The shared `modifier`
 * is applied both to the message and to every swimlane item. The `firstFocus` requester is
 * attached only to the message.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.zIndex

import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.lfvp.designsystem.focusableRootNode
import be.pellatix.lfvp.marketingmodels.domain.MarketingId
import be.pellatix.lfvp.storefront.presentation.StorefrontTrailerViewModel
import be.pellatix.lfvp.storefront.presentation.domain.StorefrontTrailerViewState
import be.pellatix.lfvp.storefront.presentation.domain.StorefrontViewState

/**
 * Holds the view state, trailer objects, form factor, focus requester and callbacks needed to
 * declare the list items. Apart from `formFactor` and `firstFocus`, nearly all of them are only
 * forwarded to TopOfScreenMessage or StorefrontSwimlaneItem.
 */
internal class StorefrontLazyColumnContent(
    private val viewState: StorefrontViewState,
    private val formFactor: FormFactor,
    private val onTopOfScreenCloseClicked: () -> Unit,
    private val modifier: Modifier,
    private val onTopOfScreenDisplayed: (MarketingProperties, MarketingId) -> Unit,
    private val firstFocus: FocusRequester,
    private val onTopOfScreenCallToActionClicked: () -> Unit,
    private val onHeroTeaserUnfocused: () -> Unit,
    private val startIndex: Int,
    private val onDimOverlayClicked: () -> Unit,
    private val onSwimlaneVisibilityChanged: (Swimlane, Int, BottomSheetValue) -> Unit,
    private val onSwimlaneTitleClicked: (Swimlane) -> Unit,
    private val onViewAllClicked: (Swimlane) -> Unit,
    private val onComingSoonTeaserClicked: (Teaser, Int, Swimlane, FocusRequester) -> Unit,
    private val onMarketingBillboardClicked: (MarketingProperties, MarketingId) -> Unit,
    private val onContinueWatchingTeaserClicked: (Swimlane, Teaser, MediaContent, Set<String>) -> Unit,
    private val onKidsProfileSwitcherTeaserClicked: (Swimlane) -> Unit,
    private val onSwimlaneEditButtonClicked: (Swimlane) -> Unit,
    private val onCancelEditButtonClicked: () -> Unit,
    private val onDefaultTeaserClicked: (Swimlane, Teaser, MediaContent, Set<String>) -> Unit,
    private val onBannerMyListButtonClicked: (MarketingTeaser) -> Unit,
    private val onLiveTeaserClicked: (Swimlane, Teaser, MediaContent, Set<String>) -> Unit,
    private val onBannerPlayButtonClicked: (MarketingProperties, MarketingId) -> Unit,
    private val onContinueWatchingMetadataClicked: (Swimlane) -> Unit,
    private val onTopBannerPlayButtonClicked: (MarketingProperties, MarketingId) -> Unit,
    private val onMyListTeaserClicked: (Swimlane, Teaser, MediaContent, Set<String>) -> Unit,
    private val onSpringboardTileClicked: (Swimlane) -> Unit,
    private val onTop10TeaserClicked: (Swimlane, Teaser, MediaContent, Set<String>) -> Unit,
    private val trailerViewState: StorefrontTrailerViewState?,
    private val onTopBannerMyListButtonClicked: (MarketingTeaser) -> Unit,
    private val onTvGuideDayClicked: (CampaignTeaser?) -> Unit,
    private val onHeroTeaserFocused: (Swimlane, Teaser) -> Unit,
    private val trailerViewModel: StorefrontTrailerViewModel,
    private val videoPlayerController: StorefrontVideoPlayerController,
    private val onTvGuideDaySelectorClicked: () -> Unit,
    private val onTvGuideDaySelected: (Swimlane, CampaignTeaser?, MediaContent?, Set<String>) -> Unit,
    private val onTvGuideChannelSelected: (Swimlane, CampaignTeaser?, MediaContent?, Set<String>) -> Unit,
    private val onTvGuideTeaserClicked: (Swimlane, Teaser, Set<String>, PageInfo, String) -> Unit,
) : LazyListScope.() -> Unit {
    // Items appear in the order they are declared here. Lazy list keys must be unique across all
    // items, so a `marketingId` equal to a `swimlaneId`, or to "extraLeadingGap", would clash.
    override fun invoke(lazyListScope: LazyListScope) {
        // When there is no top-of-screen message, no item is declared. The list then starts with
        // the gap or the first swimlane.
        viewState.marketingTopOfScreen?.let { marketingTopOfScreen ->
            val title = marketingTopOfScreen.title
            // These fields are read once per `invoke` and captured by the item lambda below,
            // instead of being read at item composition.
            val byline = marketingTopOfScreen.byline
            val marketingId = marketingTopOfScreen.marketingId
            val callToAction = marketingTopOfScreen.callToAction
            // Keying the item by `marketingId` keeps its identity stable across list rebuilds. The
            // modifier chain starts from the modifier supplied to the item. It dims the item while
            // any swimlane is being edited, that is, while `currentEditingSwimlaneId` is non-null.
            // It also raises the item to zIndex 1, so it draws above overlapping siblings that
            // have a lower zIndex.
            lazyListScope.item(key = marketingId) { itemModifier ->
                TopOfScreenMessage(
                    marketingId = marketingId,
                    title = title,
                    byline = byline,
                    cta = callToAction.label,
                    onPlayClicked = onTopOfScreenCallToActionClicked,
                    modifier = itemModifier
                        .dim(
                            onDimOverlayClicked,
                            LocalCurrentEditingSwimlaneProvider.current.currentEditingSwimlaneId != null,
                        )
                        .focusableRootNode()
                        .then(modifier.zIndex(1f))
                        .let {
                            // The check against a one-element array is the same as `!=
                            // FormFactor.Tv`.
                            if (LocalFormFactor.current !in arrayOf(FormFactor.Tv)) {
                                // `animateItem` animates this keyed item's placement, appearance
                                // and disappearance.
                                it.animateItem()
                            } else {
                                // On TV the chain passes through unchanged, so the message snaps
                                // into place without animation.
                                it
                            }
                        }
                        .monitorVisibility {
                            // The value that `monitorVisibility` hands back is forwarded as the
                            // MarketingId argument, and the whole top-of-screen object is passed
                            // as the MarketingProperties. The `firstFocus` requester attached
                            // after this is bound only while this item exists.
                            onTopOfScreenDisplayed(marketingTopOfScreen, it)
                        }
                        .focusRequester(firstFocus),
                    onClose = { onTopOfScreenCloseClicked() },
                    onUnfocus = onHeroTeaserUnfocused,
                )
            }
        }

        // On TV an extra leading item can be added above the swimlanes.
        if (formFactor == FormFactor.Tv) {
            // Both conditions are required. The view-state flag is never consulted on phones or
            // tablets.
            if (viewState.shouldAddExtraLeadingGap) {
                // The empty Box fills the list's viewport height, so everything below it starts
                // one full screen further down. The fixed string key keeps the spacer's identity
                // stable across rebuilds.
                lazyListScope.item(key = "extraLeadingGap") { _ ->
                    Box(
                        modifier = Modifier
                            .fillParentMaxHeight(),
                    )
                }
            }
        }

        // One item per swimlane
        lazyListScope.items(
            count = viewState.swimlanes.size,
            key = { viewState.swimlanes[it].swimlaneId },
        ) {
            // The item receives its index together with the whole swimlane list, plus
            // `startIndex`, instead of a single swimlane. An empty `swimlanes` list therefore
            // yields no items, and every `swimlaneId` must be unique to serve as a key.
            StorefrontSwimlaneItem(
                swimlanes = viewState.swimlanes,
                it = it,
                startIndex = startIndex,
                onDimOverlayClicked = onDimOverlayClicked,
                modifier = modifier,
                onSwimlaneVisibilityChanged = onSwimlaneVisibilityChanged,
                onSwimlaneTitleClicked = onSwimlaneTitleClicked,
                onViewAllClicked = onViewAllClicked,
                onComingSoonTeaserClicked = onComingSoonTeaserClicked,
                onMarketingBillboardClicked = onMarketingBillboardClicked,
                onContinueWatchingTeaserClicked = onContinueWatchingTeaserClicked,
                onKidsProfileSwitcherTeaserClicked = onKidsProfileSwitcherTeaserClicked,
                onSwimlaneEditButtonClicked = onSwimlaneEditButtonClicked,
                onCancelEditButtonClicked = onCancelEditButtonClicked,
                onDefaultTeaserClicked = onDefaultTeaserClicked,
                onBannerMyListButtonClicked = onBannerMyListButtonClicked,
                onHeroTeaserUnfocused = onHeroTeaserUnfocused,
                onLiveTeaserClicked = onLiveTeaserClicked,
                onBannerPlayButtonClicked = onBannerPlayButtonClicked,
                onContinueWatchingMetadataClicked = onContinueWatchingMetadataClicked,
                onTopBannerPlayButtonClicked = onTopBannerPlayButtonClicked,
                onMyListTeaserClicked = onMyListTeaserClicked,
                onSpringboardTileClicked = onSpringboardTileClicked,
                onTop10TeaserClicked = onTop10TeaserClicked,
                trailerViewState = trailerViewState,
                formFactor = formFactor,
                onTopBannerMyListButtonClicked = onTopBannerMyListButtonClicked,
                onTvGuideDayClicked = onTvGuideDayClicked,
                onHeroTeaserFocused = onHeroTeaserFocused,
                trailerViewModel = trailerViewModel,
                videoPlayerController = videoPlayerController,
                onTvGuideDaySelectorClicked = onTvGuideDaySelectorClicked,
                onTvGuideDaySelected = onTvGuideDaySelected,
                onTvGuideChannelSelected = onTvGuideChannelSelected,
                onTvGuideTeaserClicked = onTvGuideTeaserClicked,
            )
        }
    }
}
