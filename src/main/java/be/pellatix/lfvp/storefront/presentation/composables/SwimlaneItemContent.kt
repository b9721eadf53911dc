/*
 * Renders one row of a storefront lazy list by taking the swimlane at the given position and
 * passing it to the composable that matches its subtype. It first builds a modifier chain that is
 * shared by most rows and covers dimming, focus, item animation and visibility. The class is
 * itself a composable function with a LazyItemScope receiver, so lazy item content can call it
 * with the item modifier and index. The constructor callbacks are how each row reports back: each
 * branch wraps them in remembered lambdas that add the swimlane and its row index, so a child row
 * only supplies the teaser, day, channel or button it acted on. The trailer controller, video
 * player controller, trailer view state and stored form factor are read only in the top banner
 * branch, which builds its own modifier chain.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.lfvp.designsystem.focusableRootNode
import be.pellatix.lfvp.storefront.presentation.StorefrontTrailerViewModel
import be.pellatix.lfvp.storefront.presentation.domain.StorefrontTrailerViewState
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Banner.MidBanner
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Banner.TopBanner
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.ComingSoon
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.ContinueWatching
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Default
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.KidsProfileSwitcher
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.LargeBranded
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Live
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.MarketingBillboard
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.MyList
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.SmallBranded
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Springboard
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Top10
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.TvGuide

/**
 * Holds every callback and controller a row may need, so that one instance can serve every index
 * of the list. Each invoke call reads from items and from the editing state but stores nothing
 * itself. itemOffset moves the list index into the row index that is passed to focus handling and
 * callbacks. formFactor decides how the top banner handles trailers. Most other checks read
 * LocalFormFactor instead.
 */
private class SwimlaneItemContent(
    private val items: List<Swimlane>,
    private val itemOffset: Int,
    private val formFactor: FormFactor,
    private val onSwimlaneVisibilityChanged: (Swimlane, Int, Dp) -> Unit,
    private val onSwimlaneTitleClicked: (Swimlane) -> Unit,
    private val onViewAllClicked: (Swimlane) -> Unit,
    private val onDimOverlayClicked: () -> Unit,
    private val topBannerOverlayCompensationModifier: Modifier,
    private val onComingSoonTeaserClicked: (ComingSoon, Swimlane.Teaser, Int, Int) -> Unit,
    private val onHeroTeaserFocused: (Swimlane, Swimlane.Teaser) -> Unit,
    private val onHeroTeaserUnfocused: () -> Unit,
    private val onContinueWatchingTeaserClicked: (ContinueWatching, Swimlane.Teaser, Int, Int) -> Unit,
    private val onContinueWatchingMetadataClicked: (Swimlane.Teaser) -> Unit,
    private val onSwimlaneEditButtonClicked: (Swimlane) -> Unit,
    private val onCancelEditButtonClicked: () -> Unit,
    private val onDefaultTeaserClicked: (Swimlane, Swimlane.Teaser, Int, Int) -> Unit,
    private val onKidsProfileSwitcherTeaserClicked: (KidsProfileSwitcher) -> Unit,
    private val onLiveTeaserClicked: (Live, Swimlane.Teaser, Int, Int) -> Unit,
    private val onMarketingBillboardClicked: (MarketingBillboard, Int) -> Unit,
    private val onBannerMyListButtonClicked: (MidBanner) -> Unit,
    private val onBannerPlayButtonClicked: (Swimlane.Banner, Int) -> Unit,
    private val onMyListTeaserClicked: (MyList, Swimlane.Teaser, Int, Int) -> Unit,
    private val onSpringboardTileClicked: (SpringboardTile) -> Unit,
    private val onTop10TeaserClicked: (Top10, Swimlane.Teaser, Int, Int) -> Unit,
    private val onTvGuideDaySelectorClicked: () -> Unit,
    private val onTvGuideDaySelected: (TvGuide, TvGuideDay, Int, Int) -> Unit,
    private val onTvGuideChannelSelected: (TvGuide, TvGuideChannel, Int, Int) -> Unit,
    private val onTvGuideTeaserClicked: (TvGuide, TvGuideChannel, TvGuideTeaser, Int, Int) -> Unit,
    private val onTopBannerPositionDetermined: (LayoutCoordinates) -> Unit,
    private val onTopBannerMyListButtonClicked: (TopBanner) -> Unit,
    private val onTopBannerPlayButtonClicked: (Swimlane.Banner, Int) -> Unit,
    private val trailerController: StorefrontTrailerViewModel,
    private val videoPlayerController: StorefrontVideoPlayerController,
    private val trailerViewState: StorefrontTrailerViewState,
) : @Composable LazyItemScope.(Modifier, Int) -> Unit {

    // Because the class implements a function type with a receiver, Kotlin passes the
    // LazyItemScope receiver as the first parameter. It has to be used explicitly, through
    // with(scope), to reach scope-only modifiers such as animateItem.
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        modifier: Modifier,
        index: Int,
    ) {
        // index must be a valid position in items, or the lookup throws IndexOutOfBoundsException.
        val swimlane = items[index]
        // Row index used for focus and analytics-style callbacks. For example, list index 2 with
        // itemOffset 1 gives rowIndex 3. This lets rows placed before items in the list keep their
        // own numbers.
        val rowIndex = index + itemOffset
        // Read once so the dimming check below compares this row against the swimlane being
        // edited.
        val swimlaneId = swimlane.id

        // While a swimlane is being edited, every other swimlane is dimmed.
        val editableSwimlane = currentEditingSwimlaneProvider
        // A row is dimmed only when some swimlane is being edited and it is not this one. With no
        // editing in progress (null id), no row is dimmed. The row being edited always stays
        // undimmed.
        val isDimmed = editableSwimlane.currentEditingSwimlaneId != null && !editableSwimlane.isEditing(swimlaneId)
        // Built on the incoming lazy item modifier. onDimOverlayClicked lets a tap on a dimmed row
        // be handled, for example to leave editing.
        val dimModifier = modifier
            .dim(
                isDimmed = isDimmed,
                onDimOverlayClicked = onDimOverlayClicked,
            )
        // The overlay compensation is placed ahead of the dimming in the chain, and the top banner
        // branch leaves it out by building from dimModifier directly.
        val compensatedModifier = topBannerOverlayCompensationModifier.then(dimModifier)
        // A var because item animation may be added below. It starts from a fresh Modifier and is
        // joined to the compensated chain only later, together with visibility monitoring.
        var focusableModifier = Modifier
            .focusableRootNode(
                rowIndex = rowIndex,
            )
        // Item placement is not animated on TV.
        if (LocalFormFactor.current !in arrayOf(FormFactor.Tv)) {
            // animateItem is only reachable on LazyItemScope, which is why the receiver is brought
            // into scope here. The check reads the composition local, not the formFactor field.
            focusableModifier = with(scope) { focusableModifier.animateItem() }
        }

        // Remembered on the callback, swimlane and row index, so the same lambda instance survives
        // recompositions until one of these changes. That keeps the modifier input stable. The
        // lambda adds the swimlane and row to each reported visible height.
        val visibilityCallback = remember(onSwimlaneVisibilityChanged, swimlane, rowIndex) {
            { visibleHeight: Dp ->
                onSwimlaneVisibilityChanged(swimlane, rowIndex, visibleHeight)
            }
        }

        // Final chain for most rows: compensation and dimming first, then the focus root, the
        // optional animation, and visibility monitoring. The order of these modifiers is fixed by
        // this then call.
        val focusableModifierWithVisibility =
            compensatedModifier.then(focusableModifier.monitorVisibility(visibilityCallback))

        // Each branch chooses the composable for one swimlane subtype. Rows that pass
        // onHeroTeaserFocused report the focused teaser with its swimlane. Rows that pass
        // onHeroTeaserUnfocused clear the hero teaser whenever something inside them gains focus.
        when (swimlane) {
            is ContinueWatching -> {
                // This row and MyList are the two that receive edit and cancel-edit callbacks.
                // Those callbacks drive the editing state that the dimming check reads.
                // onTeaserMetadataClicked is passed through unchanged because it needs only the
                // teaser.
                ContinueWatchingSwimlane(
                    swimlane = swimlane,
                    modifier = focusableModifierWithVisibility,
                    onTitleClicked = remember(onSwimlaneTitleClicked, swimlane) { { onSwimlaneTitleClicked(swimlane) } },
                    onTeaserClicked = remember(onContinueWatchingTeaserClicked, swimlane, rowIndex) {
                        { teaser, teaserIndex ->
                            onContinueWatchingTeaserClicked(
                                swimlane,
                                teaser,
                                rowIndex,
                                teaserIndex,
                            )
                        }
                    },
                    onTeaserFocused = remember(onHeroTeaserFocused, swimlane) {
                        { teaser ->
                            onHeroTeaserFocused(swimlane, teaser)
                        }
                    },
                    onTeaserMetadataClicked = onContinueWatchingMetadataClicked,
                    onEditButtonClicked = remember(onSwimlaneEditButtonClicked, swimlane) { { onSwimlaneEditButtonClicked(swimlane) } },
                    onCancelEditButtonClicked = onCancelEditButtonClicked,
                    onViewAllClicked = remember(onViewAllClicked, swimlane) { { onViewAllClicked(swimlane) } },
                )
            }

            is Default -> {
                // Every teaser click is reported through onDefaultTeaserClicked with the swimlane,
                // row index and the teaser index supplied by the child. LargeBranded and
                // SmallBranded report through this same callback.
                DefaultSwimlane(
                    swimlane = swimlane,
                    modifier = focusableModifierWithVisibility,
                    onTitleClicked = remember(onSwimlaneTitleClicked, swimlane) { { onSwimlaneTitleClicked(swimlane) } },
                    onTeaserFocused = remember(onHeroTeaserFocused, swimlane) {
                        { teaser ->
                            onHeroTeaserFocused(swimlane, teaser)
                        }
                    },
                    onTeaserClicked = remember(onDefaultTeaserClicked, swimlane, rowIndex) {
                        { teaser, teaserIndex ->
                            onDefaultTeaserClicked(
                                swimlane,
                                teaser,
                                rowIndex,
                                teaserIndex,
                            )
                        }
                    },
                    onViewAllClicked = remember(onViewAllClicked, swimlane) { { onViewAllClicked(swimlane) } },
                )
            }

            is KidsProfileSwitcher -> {
                // Teaser clicks go straight through because the callback receives only the
                // switcher swimlane. Focus inside this row clears the hero teaser rather than
                // setting one.
                ProfileSwitcherSwimlane(
                    swimlane = swimlane,
                    modifier = focusableModifierWithVisibility,
                    onTitleClicked = remember(onSwimlaneTitleClicked, swimlane) { { onSwimlaneTitleClicked(swimlane) } },
                    onTeaserClicked = onKidsProfileSwitcherTeaserClicked,
                    onTeaserFocused = onHeroTeaserUnfocused,
                )
            }

            is LargeBranded -> {
                // Clicks are reported like Default rows. Focus clears the hero teaser, unlike
                // SmallBranded, which reports the focused teaser.
                LargeBrandedSwimlane(
                    swimlane = swimlane,
                    modifier = focusableModifierWithVisibility,
                    onTitleClicked = remember(onSwimlaneTitleClicked, swimlane) { { onSwimlaneTitleClicked(swimlane) } },
                    onTeaserClicked = remember(onDefaultTeaserClicked, swimlane, rowIndex) {
                        { teaser, teaserIndex ->
                            onDefaultTeaserClicked(
                                swimlane,
                                teaser,
                                rowIndex,
                                teaserIndex,
                            )
                        }
                    },
                    onViewAllClicked = remember(onViewAllClicked, swimlane) { { onViewAllClicked(swimlane) } },
                    onTeaserFocused = onHeroTeaserUnfocused,
                )
            }

            is Live -> {
                // Live rows have no view-all action. Teaser clicks go to their own callback with
                // the swimlane, row index and teaser index.
                LiveSwimlane(
                    swimlane = swimlane,
                    modifier = focusableModifierWithVisibility,
                    onTeaserClicked = remember(onLiveTeaserClicked, swimlane, rowIndex) {
                        { teaser, teaserIndex ->
                            onLiveTeaserClicked(
                                swimlane,
                                teaser,
                                rowIndex,
                                teaserIndex,
                            )
                        }
                    },
                    onTeaserFocused = remember(onHeroTeaserFocused, swimlane) {
                        { teaser ->
                            onHeroTeaserFocused(swimlane, teaser)
                        }
                    },
                    onTitleClicked = remember(onSwimlaneTitleClicked, swimlane) { { onSwimlaneTitleClicked(swimlane) } },
                )
            }

            is MarketingBillboard -> {
                // The swimlane, modifier and a null third argument are passed by position. A click
                // reports the billboard together with its row index, with no teaser index.
                MarketingBillboard(
                    swimlane,
                    focusableModifierWithVisibility,
                    null,
                    onClicked = remember(onMarketingBillboardClicked, swimlane, rowIndex) {
                        { onMarketingBillboardClicked(swimlane, rowIndex) }
                    },
                    onFocused = onHeroTeaserUnfocused,
                )
            }

            is MidBanner -> {
                // The child reports which button was pressed, and the remembered lambda sends it
                // to the matching callback. The my-list callback gets only the banner, and the
                // play callback also gets the row index.
                MidBanner(
                    swimlane = swimlane,
                    onButtonClicked = remember(onBannerMyListButtonClicked, swimlane, onBannerPlayButtonClicked, rowIndex) {
                        { button ->
                            when (button) {
                                // The my-list callback receives only the banner.
                                BannerButton.MyList -> onBannerMyListButtonClicked(swimlane)
                                // The play callback also receives the row index.
                                BannerButton.Play -> onBannerPlayButtonClicked(swimlane, rowIndex)
                            }
                        }
                    },
                    modifier = focusableModifierWithVisibility,
                    onFocused = onHeroTeaserUnfocused,
                )
            }

            is MyList -> {
                // The swimlane is passed under the name teaserRow. Apart from that, the callbacks
                // are bound like those of ContinueWatching, including editing.
                MyListSwimlane(
                    teaserRow = swimlane,
                    modifier = focusableModifierWithVisibility,
                    onTitleClicked = remember(onSwimlaneTitleClicked, swimlane) { { onSwimlaneTitleClicked(swimlane) } },
                    onTeaserFocused = remember(onHeroTeaserFocused, swimlane) {
                        { teaser ->
                            onHeroTeaserFocused(swimlane, teaser)
                        }
                    },
                    onTeaserClicked = remember(onMyListTeaserClicked, swimlane, rowIndex) {
                        { teaser, teaserIndex ->
                            onMyListTeaserClicked(
                                swimlane,
                                teaser,
                                rowIndex,
                                teaserIndex,
                            )
                        }
                    },
                    onEditButtonClicked = remember(onSwimlaneEditButtonClicked, swimlane) { { onSwimlaneEditButtonClicked(swimlane) } },
                    onCancelEditButtonClicked = onCancelEditButtonClicked,
                    onViewAllClicked = remember(onViewAllClicked, swimlane) { { onViewAllClicked(swimlane) } },
                )
            }

            is SmallBranded -> {
                // Clicks are reported through the shared default callback. Focus reports the
                // focused teaser as the hero teaser.
                SmallBrandedSwimlane(
                    swimlane = swimlane,
                    modifier = focusableModifierWithVisibility,
                    onTitleClicked = remember(onSwimlaneTitleClicked, swimlane) { { onSwimlaneTitleClicked(swimlane) } },
                    onTeaserClicked = remember(onDefaultTeaserClicked, swimlane, rowIndex) {
                        { teaser, teaserIndex ->
                            onDefaultTeaserClicked(
                                swimlane,
                                teaser,
                                rowIndex,
                                teaserIndex,
                            )
                        }
                    },
                    onTeaserFocused = remember(onHeroTeaserFocused, swimlane) {
                        { teaser ->
                            onHeroTeaserFocused(swimlane, teaser)
                        }
                    },
                    onViewAllClicked = remember(onViewAllClicked, swimlane) { { onViewAllClicked(swimlane) } },
                )
            }

            is Springboard -> {
                // Tile clicks go straight through because the callback receives only the tile.
                // Tile focus clears the hero teaser.
                Springboard(
                    swimlane = swimlane,
                    modifier = focusableModifierWithVisibility,
                    onSpringboardTileClick = onSpringboardTileClicked,
                    onSpringboardTileFocus = onHeroTeaserUnfocused,
                )
            }

            is Top10 -> {
                // Top10 rows have no view-all action. Clicks are reported with the swimlane, row
                // index and teaser index.
                Top10Swimlane(
                    top10 = swimlane,
                    modifier = focusableModifierWithVisibility,
                    onTitleClicked = remember(onSwimlaneTitleClicked, swimlane) { { onSwimlaneTitleClicked(swimlane) } },
                    onTeaserFocused = remember(onHeroTeaserFocused, swimlane) {
                        { teaser ->
                            onHeroTeaserFocused(swimlane, teaser)
                        }
                    },
                    onTeaserClicked = remember(onTop10TeaserClicked, swimlane, rowIndex) {
                        { teaser, teaserIndex ->
                            onTop10TeaserClicked(
                                swimlane,
                                teaser,
                                rowIndex,
                                teaserIndex,
                            )
                        }
                    },
                )
            }

            is ComingSoon -> {
                // Same pattern as Default, but clicks go to the coming-soon callback.
                ComingSoonSwimlane(
                    swimlane = swimlane,
                    modifier = focusableModifierWithVisibility,
                    onTitleClicked = remember(onSwimlaneTitleClicked, swimlane) { { onSwimlaneTitleClicked(swimlane) } },
                    onViewAllClicked = remember(onViewAllClicked, swimlane) { { onViewAllClicked(swimlane) } },
                    onTeaserClicked = remember(onComingSoonTeaserClicked, swimlane, rowIndex) {
                        { teaser, teaserIndex ->
                            onComingSoonTeaserClicked(
                                swimlane,
                                teaser,
                                rowIndex,
                                teaserIndex,
                            )
                        }
                    },
                    onTeaserFocused = remember(onHeroTeaserFocused, swimlane) { { teaser -> onHeroTeaserFocused(swimlane, teaser) } },
                )
            }

            is TopBanner -> {
                // The top banner leaves out the overlay compensation and item animation of the other rows.
                val rootModifier = dimModifier.focusableRootNode(rowIndex = rowIndex)

                // Off TV, visibility changes of the banner are forwarded to the trailer controller
                // along with the banner and form factor. The lambda's argument, named teaser, is
                // passed on as it stands.
                val trailerVisibilityModifier = if (formFactor != FormFactor.Tv) {
                    rootModifier.monitorVisibility(
                        remember(
                            trailerController,
                            swimlane,
                            formFactor,
                        ) {
                            { teaser -> trailerController.trailerIsVisible(swimlane, teaser, formFactor) }
                        },
                    )
                } else {
                    // On TV no trailer visibility is tracked, and trailer handling is based on
                    // focus instead.
                    rootModifier
                }

                // On TV the trailer is tied to focus: when focus leaves the banner and its
                // children, the hero teaser is cleared and the trailer paused.
                val trailerFocusModifier = if (formFactor == FormFactor.Tv) {
                    trailerVisibilityModifier.onFocusChanged(
                        remember(
                            onHeroTeaserUnfocused,
                            trailerController,
                            swimlane,
                        ) {
                            { focusState ->
                                if (!focusState.hasFocus) {
                                    // The hero teaser is cleared before the trailer is paused, in
                                    // that order.
                                    onHeroTeaserUnfocused()
                                    trailerController.pause()
                                }
                            }
                        },
                    )
                } else {
                    // Off TV focus changes are not watched here, so trailer playback follows
                    // visibility alone.
                    trailerVisibilityModifier
                }

                // Same visibility report as the other rows, added after the trailer modifiers. The
                // banner therefore reports its visible height to the general callback as well as
                // to the trailer controller.
                val modifierWithArea = trailerFocusModifier.monitorVisibility(
                    remember(onSwimlaneVisibilityChanged, swimlane, rowIndex) {
                        { visibleHeight: Dp ->
                            onSwimlaneVisibilityChanged(swimlane, rowIndex, visibleHeight)
                        }
                    },
                )

                // Passes the banner's layout coordinates outward each time they are reported, so
                // the caller can use the banner's current position.
                val centeredModifier = modifierWithArea.onGloballyPositioned(
                    remember(onTopBannerPositionDetermined) {
                        { coordinates -> onTopBannerPositionDetermined(coordinates) }
                    },
                )

                // Button clicks are routed like MidBanner but to the top-banner callbacks. The
                // mute toggle passes its flag straight to setTrailerMuted.
                TopBanner(
                    swimlane = swimlane,
                    modifier = centeredModifier,
                    onButtonClicked = remember(onTopBannerMyListButtonClicked, swimlane, onTopBannerPlayButtonClicked, rowIndex) {
                        { button ->
                            when (button) {
                                // The my-list callback receives only the banner.
                                BannerButton.MyList -> onTopBannerMyListButtonClicked(swimlane)
                                // The play callback also receives the row index.
                                BannerButton.Play -> onTopBannerPlayButtonClicked(swimlane, rowIndex)
                            }
                        }
                    },
                    trailerViewState = trailerViewState,
                    onMuteStateToggle = remember(trailerController) {
                        { enabled: Boolean ->
                            trailerController.setTrailerMuted(enabled)
                        }
                    },
                    onVideoEnded = remember(trailerController, videoPlayerController) {
                        {
                            // The trailer controller handles the end of the video first, and then
                            // the video player controller is paused.
                            trailerController.handleVideoEnded()
                            // Pauses the player after the trailer controller has handled the end
                            // of the video.
                            videoPlayerController.pause()
                        }
                    },
                )
            }

            is TvGuide -> {
                // The child reports only the chosen day, channel or teaser, and each position is
                // found here with indexOf. For example, picking the third of three days gives
                // index 2. An item that is not in the list gives -1, and for equal items the first
                // match is used.
                TvGuide(
                    tvGuide = swimlane,
                    modifier = focusableModifierWithVisibility,
                    onDaySelectorClicked = onTvGuideDaySelectorClicked,
                    onDaySelected = remember(onTvGuideDaySelected, swimlane, rowIndex) {
                        { day ->
                            onTvGuideDaySelected(
                                swimlane,
                                day,
                                rowIndex,
                                swimlane.days.indexOf(day),
                            )
                        }
                    },
                    onChannelSelected = remember(onTvGuideChannelSelected, swimlane, rowIndex) {
                        { channel ->
                            onTvGuideChannelSelected(
                                swimlane,
                                channel,
                                rowIndex,
                                swimlane.channels.indexOf(channel),
                            )
                        }
                    },
                    onTeaserClicked = remember(onTvGuideTeaserClicked, swimlane, rowIndex) {
                        { channel, teaser ->
                            onTvGuideTeaserClicked(
                                swimlane,
                                channel,
                                teaser,
                                rowIndex,
                                channel.teasers.indexOf(teaser),
                            )
                        }
                    },
                    onTeaserFocused = onHeroTeaserUnfocused,
                )
            }
        }
    }
}
