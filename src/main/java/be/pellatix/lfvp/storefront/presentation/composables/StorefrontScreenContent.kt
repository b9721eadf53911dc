/*
 * Lays out the storefront body as Box-scoped content: one vertical lazy list whose content is the
 * Swimlanes composable. Data flows down from StorefrontViewState and StorefrontTrailerViewState
 * into Swimlanes. User events flow back up through the constructor's function parameters,
 * forwarded unchanged except trailer readiness, which becomes a call on the trailer view model.
 * Focus is shared through one remembered FocusRequester given to both the list and Swimlanes, plus
 * the vertical-list requester owned by the video player controller.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.lfvp.designsystem.menuShadow
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.storefront.presentation.StorefrontTrailerViewModel
import be.pellatix.lfvp.storefront.presentation.domain.StorefrontTrailerViewState
import be.pellatix.lfvp.storefront.presentation.domain.StorefrontViewState

/**
 * Implements the composable BoxScope extension function type, so an instance can be passed
 * directly as the content of a Box, and Compose calls invoke with the scope as its argument. It
 * keeps no mutable state of its own, only the view states, controllers and callbacks it was built
 * with.
 */
internal class StorefrontScreenContent(
    private val viewState: StorefrontViewState,
    private val onTopOfScreenCloseClicked: () -> Unit,
    private val onTopOfScreenDisplayed: (StorefrontContentType, String?) -> Unit,
    private val onTopOfScreenCallToActionClicked: () -> Unit,
    private val onHeroTeaserUnfocused: () -> Unit,
    private val onDimOverlayClicked: () -> Unit,
    private val onSwimlaneVisibilityChanged: (swimlane: Swimlane, isVisible: Boolean, offset: Float) -> Unit,
    private val onSwimlaneTitleClicked: (Swimlane) -> Unit,
    private val onViewAllClicked: (ViewAll) -> Unit,
    private val onComingSoonTeaserClicked: (ComingSoonTeaser, Swimlane, Int, Float) -> Unit,
    private val onHeroTeaserFocused: (StaticTeaserViewState, LazyListState) -> Unit,
    private val onContinueWatchingTeaserClicked: (ContinueWatchingTeaser, Swimlane, Int, Float) -> Unit,
    private val onContinueWatchingMetadataClicked: (StreamId) -> Unit,
    private val onSwimlaneEditButtonClicked: (Swimlane) -> Unit,
    private val onCancelEditButtonClicked: () -> Unit,
    private val onDefaultTeaserClicked: (DefaultTeaser, Swimlane, Int, Float) -> Unit,
    private val onKidsProfileSwitcherTeaserClicked: (KidsProfileSwitcherTeaser) -> Unit,
    private val onLiveTeaserClicked: (LiveTeaser, Swimlane, Int, Float) -> Unit,
    private val onMarketingBillboardClicked: (Swimlane, AbstractTeaser) -> Unit,
    private val onBannerMyListButtonClicked: (MyListTeaser) -> Unit,
    private val onBannerPlayButtonClicked: (AbstractTeaser, MyListTeaser?) -> Unit,
    private val onMyListTeaserClicked: (MyListTeaser, Swimlane, Int, Float) -> Unit,
    private val onSpringboardTileClicked: (SpringboardTeaser) -> Unit,
    private val onTop10TeaserClicked: (Top10Teaser, Swimlane, Int, Float) -> Unit,
    private val trailerViewState: StorefrontTrailerViewState,
    private val trailerController: StorefrontTrailerViewModel,
    private val onTopBannerPositionDetermined: (Rect?) -> Unit,
    private val onTopBannerMyListButtonClicked: (MyListTeaser) -> Unit,
    private val onTopBannerPlayButtonClicked: (MediaItem, MyListTeaser?) -> Unit,
    private val videoPlayerController: StorefrontVideoPlayerController,
    private val onTvGuideDaySelectorClicked: () -> Unit,
    private val onTvGuideDaySelected: (TvGuideOption, Swimlane, Int, Float) -> Unit,
    private val onTvGuideChannelSelected: (TvGuideChannel, Swimlane, Int, Float) -> Unit,
    private val onTvGuideTeaserClicked: (TeaserViewState, Swimlane, Int, Float, String) -> Unit,
) : @Composable BoxScope.() -> Unit {

    // The form factor comes from the LocalFormFactor composition local, so the TV-specific
    // modifier, padding and spacing follow whatever that local provides for this composition.
    @Composable
    override fun invoke(boxScope: BoxScope) {
        // Gap between the swimlanes, resolved per form factor (phone and TV)
        val contentPaddingBottom = resolve({ 40.dp }, null, null, { 56.dp })
        // This padding pairs with the negative spacing passed to the list: when resolve yields
        // 40.dp, this modifier adds 40dp under the Swimlanes content, while spacedBy(-40.dp) pulls
        // each following item up by the same 40dp.
        val contentModifier = Modifier.padding(bottom = contentPaddingBottom)
        val formFactor = LocalFormFactor.current
        // Worked out once here and passed to Swimlanes; the same null check also picks a list
        // argument further down.
        val hasTopOfScreen = viewState.marketingTopOfScreen != null
        // remember keeps one FocusRequester across recompositions. The same instance goes to the
        // list and to Swimlanes as requestHorizontalSwimlaneFocus, so both refer to one focus
        // target instead of a fresh requester on each recomposition.
        val endOfHorizontalLazyListState = remember { FocusRequester() }

        // Called with positional arguments starting with viewState.id, and the trailing lambda
        // supplies the list content. The fourth argument is 0 when there is no marketing
        // top-of-screen and -1 when there is one.
        LazyColumn(
            viewState.id,
            Modifier
                .testTag("storefront_lazy_column")
                .then(
                    if (formFactor == FormFactor.Tv) {
                        // The menu shadow is added only on TV; other form factors chain a plain
                        // Modifier, which leaves the list unchanged.
                        Modifier.menuShadow()
                    } else Modifier
                ),
            null,
            if (viewState.marketingTopOfScreen == null) 0 else -1,
            endOfHorizontalLazyListState,
            if (formFactor == FormFactor.Tv) {
                // TV reserves 100dp below the last item; every other form factor gets no content
                // padding.
                PaddingValues(bottom = 100.dp)
            } else {
                PaddingValues(0.dp)
            },
            Arrangement.spacedBy(-contentPaddingBottom),
            null,
            null,
            false,
        ) {
            // View-state values and callbacks pass straight through. The only new lambda is
            // onTrailerIsReady, which calls onTrailerReady on the trailer view model, and
            // endOfVerticalLazyListRequester comes from the video player controller rather than
            // from the view state.
            Swimlanes(
                swimlanes = viewState.swimlanes,
                backgroundImageUrl = viewState.backgroundImageUrl,
                onClose = onTopOfScreenCloseClicked,
                selectedDay = viewState.selectedDayInTvGuide,
                selectedChannel = viewState.selectedChannelInTvGuide,
                onBannerDisplayed = onTopOfScreenDisplayed,
                onCallToActionClicked = onTopOfScreenCallToActionClicked,
                setHeroTeaserFocusState = onHeroTeaserUnfocused,
                editModeEnabled = viewState.editModeEnabled,
                topBannerState = viewState.topBanner,
                showBannerOverlay = viewState.showBannerOverlay,
                onDimOverlayClicked = onDimOverlayClicked,
                formFactor = formFactor,
                hasTopOfScreen = hasTopOfScreen,
                modifier = contentModifier,
                swimlaneVisibilityChanged = onSwimlaneVisibilityChanged,
                onSwimlaneTitleClicked = onSwimlaneTitleClicked,
                onViewAllClicked = onViewAllClicked,
                onComingSoonTeaserClicked = onComingSoonTeaserClicked,
                onHeroTeaserFocused = onHeroTeaserFocused,
                onContinueWatchingTeaserClicked = onContinueWatchingTeaserClicked,
                onContinueWatchingMetadataClicked = onContinueWatchingMetadataClicked,
                onSwimlaneEditButtonClicked = onSwimlaneEditButtonClicked,
                onCancelEditButtonClicked = onCancelEditButtonClicked,
                onDefaultTeaserClicked = onDefaultTeaserClicked,
                onKidsProfileSwitcherTeaserClicked = onKidsProfileSwitcherTeaserClicked,
                onLiveTeaserClicked = onLiveTeaserClicked,
                onMarketingBillboardDisplayed = onMarketingBillboardClicked,
                onBannerMyListButtonClicked = onBannerMyListButtonClicked,
                onBannerPlayButtonClicked = onBannerPlayButtonClicked,
                onMyListTeaserClicked = onMyListTeaserClicked,
                onSpringboardTileClicked = onSpringboardTileClicked,
                onTop10TeaserClicked = onTop10TeaserClicked,
                trailerViewState = trailerViewState,
                onTrailerIsReady = {
                    trailerController.onTrailerReady()
                },
                onTopBannerPositionDetermined = onTopBannerPositionDetermined,
                requestHorizontalSwimlaneFocus = endOfHorizontalLazyListState,
                onTopBannerMyListButtonClicked = onTopBannerMyListButtonClicked,
                onTopBannerPlayButtonClicked = onTopBannerPlayButtonClicked,
                endOfVerticalLazyListRequester = videoPlayerController.endOfVerticalLazyListRequester,
                onDaySelectorClicked = onTvGuideDaySelectorClicked,
                onDaySelected = onTvGuideDaySelected,
                onChannelSelected = onTvGuideChannelSelected,
                onTeaserClicked = onTvGuideTeaserClicked,
            )
        }
    }
}
