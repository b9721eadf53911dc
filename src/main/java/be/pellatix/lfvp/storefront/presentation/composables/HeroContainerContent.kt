/*
 * Forwards the storefront's view state, trailer objects and interaction callbacks into
 * StorefrontScreen as the content of a Box. The class is itself the `@Composable BoxScope.() ->
 * Unit` content function, so a caller builds one instance holding every callback and hands it over
 * as a single value. Two pieces of trailer state are shared with the caller through Compose state
 * holders. `trailerViewState` is read during composition, so a change to it recomposes this
 * content. `trailerOffsetY` flows the other way: StorefrontScreen reports new offsets, and they
 * are written into it.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import be.pellatix.lfvp.marketingmodels.domain.MarketingId
import be.pellatix.lfvp.storefront.presentation.StorefrontTrailerViewModel
import be.pellatix.lfvp.storefront.presentation.domain.StorefrontTrailerViewState
import be.pellatix.lfvp.storefront.presentation.domain.StorefrontViewState

/**
 * Every constructor argument is passed on unchanged to StorefrontScreen; none is read or combined
 * here. The two exceptions are `trailerViewState`, which is unwrapped to its current value, and
 * `trailerOffsetY`, which is only written. Because the class implements the function type, Kotlin
 * delivers the Box receiver to `invoke` as the `scope` parameter.
 */
internal class HeroContainerContent(
    private val viewState: StorefrontViewState,
    private val trailerViewModel: StorefrontTrailerViewModel,
    private val videoPlayerController: StorefrontVideoPlayerController,
    private val onTopOfScreenDisplayed: (MarketingProperties, MarketingId) -> Unit,
    private val onTopOfScreenCallToActionClicked: () -> Unit,
    private val onTopOfScreenCloseClicked: () -> Unit,
    private val onDimOverlayClicked: () -> Unit,
    private val onSwimlaneVisibilityChanged: (Swimlane, Int, BottomSheetValue) -> Unit,
    private val onSwimlaneTitleClicked: (Swimlane) -> Unit,
    private val onComingSoonTeaserClicked: (Teaser, Int, Swimlane, FocusRequester) -> Unit,
    private val onViewAllClicked: (Swimlane) -> Unit,
    private val onContinueWatchingTeaserClicked: (Swimlane, Teaser, MediaContent, Set<String>) -> Unit,
    private val onSwimlaneEditButtonClicked: (Swimlane) -> Unit,
    private val onCancelEditButtonClicked: () -> Unit,
    private val onContinueWatchingMetadataClicked: (Swimlane) -> Unit,
    private val onDefaultTeaserClicked: (Swimlane, Teaser, MediaContent, Set<String>) -> Unit,
    private val onKidsProfileSwitcherTeaserClicked: (Swimlane) -> Unit,
    private val onLiveTeaserClicked: (Swimlane, Teaser, MediaContent, Set<String>) -> Unit,
    private val onMarketingBillboardClicked: (MarketingProperties, MarketingId) -> Unit,
    private val onBannerMyListButtonClicked: (MarketingTeaser) -> Unit,
    private val onBannerPlayButtonClicked: (MarketingProperties, MarketingId) -> Unit,
    private val onTopBannerMyListButtonClicked: (MarketingTeaser) -> Unit,
    private val onTopBannerPlayButtonClicked: (MarketingProperties, MarketingId) -> Unit,
    private val onMyListTeaserClicked: (Swimlane, Teaser, MediaContent, Set<String>) -> Unit,
    private val onSpringboardTileClicked: (Swimlane) -> Unit,
    private val onTop10TeaserClicked: (Swimlane, Teaser, MediaContent, Set<String>) -> Unit,
    private val onTvGuideDaySelectorClicked: () -> Unit,
    private val onTvGuideDaySelected: (Swimlane, CampaignTeaser?, MediaContent?, Set<String>) -> Unit,
    private val onTvGuideChannelSelected: (Swimlane, CampaignTeaser?, MediaContent?, Set<String>) -> Unit,
    private val onTvGuideTeaserClicked: (Swimlane, Teaser, Set<String>, PageInfo, String) -> Unit,
    private val onHeroTeaserFocused: (Swimlane, Teaser) -> Unit,
    private val onHeroTeaserUnfocused: () -> Unit,
    private val trailerViewState: MutableState<StorefrontTrailerViewState?>,
    private val trailerOffsetY: MutableFloatState,
) : @Composable BoxScope.() -> Unit {
    // The `scope` receiver is never used, so no BoxScope modifier such as alignment is applied.
    // StorefrontScreen is called with a null modifier.
    @Composable
    override fun invoke(scope: BoxScope) {
        // Reading `trailerViewState.value` here subscribes this composition to that state, but
        // StorefrontScreen only receives the snapshot value and cannot write it back. The offset
        // callback is wrapped in `remember` with no keys, so StorefrontScreen gets the same lambda
        // instance on every recomposition at this call site. That instance keeps writing to the
        // `trailerOffsetY` captured when it was first created.
        StorefrontScreen(
            viewState = viewState,
            trailerViewModel = trailerViewModel,
            trailerViewState = trailerViewState.value,
            videoPlayerController = videoPlayerController,
            modifier = null,
            onTopOfScreenDisplayed = onTopOfScreenDisplayed,
            onTopOfScreenCallToActionClicked = onTopOfScreenCallToActionClicked,
            onTopOfScreenCloseClicked = onTopOfScreenCloseClicked,
            onDimOverlayClicked = onDimOverlayClicked,
            onSwimlaneVisibilityChanged = onSwimlaneVisibilityChanged,
            onSwimlaneTitleClicked = onSwimlaneTitleClicked,
            onComingSoonTeaserClicked = onComingSoonTeaserClicked,
            onViewAllClicked = onViewAllClicked,
            onContinueWatchingTeaserClicked = onContinueWatchingTeaserClicked,
            onSwimlaneEditButtonClicked = onSwimlaneEditButtonClicked,
            onCancelEditButtonClicked = onCancelEditButtonClicked,
            onContinueWatchingMetadataClicked = onContinueWatchingMetadataClicked,
            onDefaultTeaserClicked = onDefaultTeaserClicked,
            onKidsProfileSwitcherTeaserClicked = onKidsProfileSwitcherTeaserClicked,
            onLiveTeaserClicked = onLiveTeaserClicked,
            onMarketingBillboardClicked = onMarketingBillboardClicked,
            onBannerMyListButtonClicked = onBannerMyListButtonClicked,
            onBannerPlayButtonClicked = onBannerPlayButtonClicked,
            onTopBannerMyListButtonClicked = onTopBannerMyListButtonClicked,
            onTopBannerPlayButtonClicked = onTopBannerPlayButtonClicked,
            onMyListTeaserClicked = onMyListTeaserClicked,
            onSpringboardTileClicked = onSpringboardTileClicked,
            onTop10TeaserClicked = onTop10TeaserClicked,
            onTvGuideDaySelectorClicked = onTvGuideDaySelectorClicked,
            onTvGuideDaySelected = onTvGuideDaySelected,
            onTvGuideChannelSelected = onTvGuideChannelSelected,
            onTvGuideTeaserClicked = onTvGuideTeaserClicked,
            onHeroTeaserFocused = onHeroTeaserFocused,
            onHeroTeaserUnfocused = onHeroTeaserUnfocused,
            onTrailerOffsetYChanged = remember { { offsetY -> trailerOffsetY.floatValue = offsetY } },
        )
    }
}
