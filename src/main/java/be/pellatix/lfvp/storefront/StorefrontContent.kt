/*
 * Builds the storefront page in Compose for phone, tablet and TV from the view model's state. Both
 * entry points go through StorefrontRows, which lays out a lazy list of an optional top-of-screen
 * message followed by one row per swimlane. Every click and focus change in a row calls back into
 * StorefrontViewModel in a coroutine on the scope it is given. On TV, a teaser gaining focus also
 * fills the hero text and starts or stops the trailer through StorefrontTrailerViewModel. Rows
 * that clear the hero only do so when the caller passes a real onHeroTeaserUnfocused, which only
 * the TV entry does.
 */
package be.pellatix.lfvp.storefront

import android.app.Activity
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.LfvpProviders
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.lfvp.designsystem.MyListButton
import be.pellatix.lfvp.designsystem.PlayButton
import be.pellatix.lfvp.libs.videoplayerview.presentation.TvGuideDaySelectorContent
import be.pellatix.lfvp.storefront.presentation.handleTopBannerMyListButtonClick
import be.pellatix.lfvp.storefront.presentation.onTvGuideDaySelected
import be.pellatix.lfvp.storefront.presentation.onTvGuideTeaserClicked
import be.pellatix.lfvp.storefront.presentation.onHeroTeaserFocused
import be.pellatix.lfvp.storefront.presentation.onHeroTeaserUnfocused
import be.pellatix.lfvp.storefront.presentation.domain.HeroContent
import be.pellatix.lfvp.storefront.presentation.handleTopBannerPlayButtonClick
import be.pellatix.lfvp.storefront.presentation.onBannerMyListButtonClicked
import be.pellatix.lfvp.storefront.presentation.onBannerPlayButtonClicked
import be.pellatix.vtmgo.copy.R
import be.pellatix.lfvp.storefront.domain.TeaserLabel
import be.pellatix.lfvp.storefront.presentation.StorefrontTrailerViewModel
import be.pellatix.lfvp.storefront.presentation.StorefrontViewModel
import be.pellatix.lfvp.storefront.presentation.composables.MarketingBillboard
import be.pellatix.lfvp.storefront.presentation.composables.ProvideStorefrontComposeConfigProvider
import be.pellatix.lfvp.storefront.presentation.domain.StorefrontViewState
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import be.pellatix.lfvp.libs.videoplayerview.LfvpPopcornVideoPlayerViewProvider
import be.pellatix.lfvp.storefront.presentation.composables.StorefrontTrailer
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.ComingSoonSwimlaneTeaserContent
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.ContinueWatchingTeaserContent
import be.pellatix.lfvp.storefront.presentation.composables.CurrentEditingSwimlaneProvider
import be.pellatix.lfvp.storefront.presentation.composables.LocalCurrentEditingSwimlaneProvider
import androidx.compose.runtime.CompositionLocalProvider
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.DefaultSwimlaneTeaserContent
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.SmallBrandedSwimlaneItem
import be.pellatix.lfvp.storefront.presentation.composables.StorefrontVideoPlayerController
import be.pellatix.lfvp.storefront.presentation.composables.TrailerButtonAction
import be.pellatix.lfvp.storefront.presentation.composables.storefrontComposeConfigProvider
import be.pellatix.lfvp.storefront.presentation.composables.StorefrontComposeConfig
import be.pellatix.lfvp.storefront.presentation.composables.teasers.ViewAllTeaser
import be.pellatix.lfvp.storefront.presentation.domain.StorefrontTrailerViewState
import be.pellatix.lfvp.storefront.presentation.domain.TrailerPlaybackState
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import be.pellatix.lfvp.storefront.domain.MarketingTopOfScreen
import be.pellatix.lfvp.storefront.presentation.onTopOfScreenCallToActionClicked
import be.pellatix.lfvp.storefront.presentation.onTopOfScreenCloseClicked
import be.pellatix.lfvp.storefront.presentation.onTopOfScreenDisplayed
import coil3.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The storefront page on phone and tablet: its rows, each a title over its teasers (a banner or a
 * billboard as such).
 */
@Composable
internal fun StorefrontPhoneContent(
    activity: Activity,
    viewModel: StorefrontViewModel,
    trailerViewModel: StorefrontTrailerViewModel,
) {
    // The scope is remembered, so it lives as long as this composable stays in the composition;
    // the row click handlers launch their suspend calls on it.
    val scope = rememberCoroutineScope()
    // On phone, focusing a teaser does nothing, and onHeroTeaserUnfocused keeps its empty default.
    StorefrontRows(viewModel, scope, onTeaserFocused = { _, _ -> })
}

/**
 * The storefront page on TV: the same rows over the trailer of the hero teaser in focus, which
 * plays at the top right in the app's player; a teaser in a large branded row has none. Focus on a
 * billboard, a springboard tile or a TV guide teaser empties the hero.
 */
@Composable
internal fun StorefrontTvContent(
    coroutineScope: CoroutineScope,
    viewModel: StorefrontViewModel,
    trailerViewModel: StorefrontTrailerViewModel,
    provider: LfvpPopcornVideoPlayerViewProvider,
) {
    // Box stacks its children in order, so the trailer is drawn first, then the hero, then the
    // rows over both, and the trailer button on top of everything.
    LfvpProviders { ProvideStorefrontComposeConfigProvider { Box(Modifier.fillMaxSize()) {
        // The trailer state is read here and again in the button's replay lambda, so a new state
        // recomposes both the trailer's alpha and the button label.
        val trailerViewState by trailerViewModel.viewState.collectAsStateWithLifecycle()
        // The controller is remembered so the replay lambda below drives the same player instance
        // that StorefrontTrailer received.
        val videoPlayerController = remember { StorefrontVideoPlayerController() }
        // The trailer is composed in every state and only hidden with alpha. Its width follows
        // from the fixed height at 16:9, so a hero height of 360 gives a width of 640 dp.
        StorefrontTrailer(
            trailerViewModel,
            provider,
            Modifier
                .height(storefrontComposeConfigProvider.grid.heroHeight.dp)
                .align(Alignment.TopEnd)
                .aspectRatio(16f / 9f)
                .alpha(if (trailerViewState.playerCallerParameters != null && trailerViewState.playbackState is TrailerPlaybackState.Playing) 1f else 0f)
                .testTag("storefront_trailer"),
            videoPlayerController,
        )
        // This is a second collection of the same view state. It is needed here to show the hero;
        // StorefrontRows collects it again for the rows.
        val viewState by viewModel.viewState.collectAsStateWithLifecycle()
        // The hero is shown only while the view model holds hero content. It sits at the top left,
        // opposite the trailer.
        viewState.heroContent?.let { Hero(it, Modifier.align(Alignment.TopStart).padding(16.dp)) }
        // Only continue-watching and top 10 teasers carry a trailer id. Every other teaser type
        // passes null to playTrailer.
        StorefrontRows(viewModel, coroutineScope, onTeaserFocused = { row, teaser ->
            val trailerId = when (teaser) {
                is TeaserViewState.ContinueWatching -> teaser.teaser.trailerId
                is TeaserViewState.Top10 -> teaser.teaser.trailerId
                else -> null
            }
            if (row !is Swimlane.LargeBranded) {
                // Any row other than a large branded one fills the hero with the focused teaser
                // and asks for its trailer at the top right.
                viewModel.onHeroTeaserFocused(teaser)
                trailerViewModel.playTrailer(trailerId, StorefrontTrailerViewState.PlayerPosition.TOP_RIGHT)
            } else {
                // Focus on a large branded teaser clears the hero and stops the trailer, even if
                // that teaser would have had a trailer id.
                viewModel.onHeroTeaserUnfocused()
                trailerViewModel.stopTrailer()
            }
        }, onHeroTeaserUnfocused = viewModel::onHeroTeaserUnfocused)
        // The button exists only while the trailer state offers one. Its FocusRequester is
        // remembered inside this branch, so it is recreated whenever the button goes away and
        // comes back.
        trailerViewState.trailerButton?.let { button ->
            val requester = remember { FocusRequester() }
            // TrailerButtonAction gets the mute setter, the requester and a replay lambda. The
            // replay plays the current caller parameters through the shared controller, and does
            // nothing when there are none.
            val onClick = TrailerButtonAction(button, trailerViewModel::setTrailerMuted, requester) {
                coroutineScope.launch { trailerViewState.playerCallerParameters?.let { videoPlayerController.play(it) } }
            }
            // The text itself is the clickable, focusable target for the trailer button.
            Text(
                stringResource(
                    when (button) {
                        // A muted mute button shows the unmute label, so the label always names
                        // the action the click will take.
                        StorefrontTrailerViewState.TrailerButton.ReplayButton -> R.string.storefront_trailer_replay
                        is StorefrontTrailerViewState.TrailerButton.MuteButton ->
                            if (button.isMuted) R.string.player_unmute else R.string.player_mute
                    },
                ),
                modifier = Modifier.align(Alignment.TopEnd).padding(16.dp).focusRequester(requester)
                    .clickable { onClick() }.testTag("storefront_trailer_button"),
            )
        }
    } } }
}

/**
 * Lays out the page rows shared by phone and TV. onTeaserFocused receives the row as well as the
 * teaser, so the caller can react per row type. onHeroTeaserUnfocused is called by billboards,
 * springboard tiles and TV guide teasers when they take focus.
 */
@Composable
private fun StorefrontRows(
    viewModel: StorefrontViewModel,
    scope: CoroutineScope,
    onTeaserFocused: (Swimlane, TeaserViewState) -> Unit,
    onHeroTeaserUnfocused: () -> Unit = {},
) {
    // Every row callback below reads its row and indexes from this state as it was at the last
    // recomposition.
    val viewState: StorefrontViewState by viewModel.viewState.collectAsStateWithLifecycle()
    // The edited swimlane's id, or null when no swimlane is being edited, is provided to every row
    // composable beneath this point.
    LfvpProviders { ProvideStorefrontComposeConfigProvider { CompositionLocalProvider(LocalCurrentEditingSwimlaneProvider provides CurrentEditingSwimlaneProvider(viewState.editedSwimlane?.id)) { LazyColumn(
        modifier = Modifier.fillMaxSize().testTag("storefront_rows"),
        contentPadding = PaddingValues(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        // The message is its own lazy item, keyed by its id. The swimlanes come after it, so they
        // keep their own indexes starting from 0.
        viewState.marketingTopOfScreen?.let { message ->
            item(key = message.id) {
                // onShown can fire on every layout pass, and each call launches a separate report
                // with the current percentage.
                TopOfScreenMessage(
                    message,
                    onShown = { percentage -> scope.launch { viewModel.onTopOfScreenDisplayed(percentage, message) } },
                    onCallToActionClicked = { scope.launch { viewModel.onTopOfScreenCallToActionClicked() } },
                    onCloseClicked = { scope.launch { viewModel.onTopOfScreenCloseClicked() } },
                )
            }
        }
        // Row ids are the lazy keys, so no two swimlanes may share an id, because LazyColumn
        // rejects duplicate keys. verticalIndex counts only swimlanes: the first swimlane is 0
        // whether or not a top message is shown above it.
        itemsIndexed(viewState.swimlanes, key = { _, row -> row.id }) { verticalIndex, row ->
            if (row is Swimlane.MarketingBillboard) {
                // The billboard click passes the row's domain model and position. On TV, focusing
                // the billboard clears the hero.
                MarketingBillboard(
                    row,
                    Modifier.testTag("row_${row.id}"),
                    onClick = { scope.launch { viewModel.handleMarketingBillboardClick(row.domain, verticalIndex) } },
                    onFocused = onHeroTeaserUnfocused,
                )
                // This return keeps a billboard from also being laid out as a titled row below.
                return@itemsIndexed
            }
            // Banners draw their own title and buttons, so they also leave before the generic row
            // layout.
            if (row is Swimlane.Banner) {
                // Every banner button click lands here and is then routed by banner kind and
                // button kind.
                BannerRow(row, Modifier.testTag("row_${row.id}")) { button ->
                    scope.launch {
                        // Any button that is not MyList is treated as play.
                        val myList = button is Swimlane.Banner.Button.MyList
                        // Only the play handlers receive the row index. The my-list handlers get
                        // just the banner's domain model.
                        when (row) {
                            is Swimlane.Banner.TopBanner -> if (myList) viewModel.handleTopBannerMyListButtonClick(row.domain)
                                else viewModel.handleTopBannerPlayButtonClick(row.domain, verticalIndex)
                            is Swimlane.Banner.MidBanner -> if (myList) viewModel.onBannerMyListButtonClicked(row.domain)
                                else viewModel.onBannerPlayButtonClicked(row.domain, verticalIndex)
                        }
                    }
                }
                // This return ends the banner case, for the same reason as the billboard.
                return@itemsIndexed
            }
            // Every remaining swimlane kind is laid out as a title over a horizontal list, tagged
            // with the row id.
            Column(modifier = Modifier.testTag("row_${row.id}")) {
                // Springboard rows have no title and skip the text entirely. Banner rows also map
                // to null, but they have already returned above.
                rowTitle(row)?.let { Text(it, modifier = Modifier.padding(horizontal = 16.dp)) }
                // The view-all size is decided before the list is built. A null value means the
                // row has no view-all tile.
                val viewAll = viewAllConfig(row, storefrontComposeConfigProvider.grid)
                // Each item's horizontalIndex below is its position in the list that item was
                // drawn from, not its slot in this LazyRow.
                LazyRow(
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Large branded, my list, top 10 and live rows fall to the final branch. That
                    // branch draws plain tiles with extras from TeaserExtras and reports each
                    // focus change through onTeaserFocused.
                    when (row) {
                        is Swimlane.Springboard -> items(row.tiles) { tile ->
                            var focused by remember { mutableStateOf(false) }
                            // Each springboard tile remembers its own focus. It shows its hover
                            // image only while focused and falls back to imageUrl when it has
                            // none. Gaining focus also clears the hero.
                            Tile(
                                tile.title,
                                tile.hoverImageUrl?.takeIf { focused } ?: tile.imageUrl,
                                modifier = Modifier.onFocusChanged { focused = it.isFocused; if (it.isFocused) onHeroTeaserUnfocused() },
                            ) { scope.launch { viewModel.handleSpringboardTileClick(tile.domain) } }
                        }
                        is Swimlane.KidsProfileSwitcher -> items(row.kidsProfiles) { profile -> Tile(profile.name, null) {} }
                        is Swimlane.TvGuide -> {
                            // The channel and day picker is the first item of the TV guide row, in
                            // front of its teasers.
                            item {
                                // Kids profile tiles, in the branch above, have no image and an
                                // empty click action.
                                TvGuideChannel(row) { day ->
                                    scope.launch {
                                        // The view model is told about the chosen day's index
                                        // before the click is reported.
                                        viewModel.onTvGuideDaySelected(row.domain, day.index)
                                        // The click is reported only if the active channel has a
                                        // day at that index. For example, with 3 days, index 5
                                        // sends nothing.
                                        row.activeChannel.domain.days.getOrNull(day.index)?.let {
                                            // The report carries the row index, the chosen day,
                                            // the channel and the storefront id.
                                            viewModel.clickNotifier.onTvGuideDayClicked(verticalIndex, it, row.activeChannel.domain, viewModel.storefrontId)
                                        }
                                    }
                                }
                            }
                            // Null teasers are dropped before indexing. With teasers [a, null, b],
                            // b gets horizontalIndex 1, and the channel item in front is not
                            // counted.
                            itemsIndexed(row.teaserInfo.teasers.filterNotNull()) { horizontalIndex, teaser ->
                                Tile(
                                    teaser.title, teaser.imageUrl,
                                    modifier = Modifier.onFocusChanged { if (it.isFocused) onHeroTeaserUnfocused() },
                                    extra = { TvGuideTeaserLabel(teaser.label) },
                                ) {
                                    // The channel and the active day are read when the click
                                    // happens, from the row this item was composed with.
                                    val channel = row.activeChannel.domain
                                    // The day passed to onTvGuideTeaserClicked is looked up in the
                                    // channel's days by the row's active day index.
                                    scope.launch { viewModel.onTvGuideTeaserClicked(teaser, channel, channel.days[row.activeDay.index], verticalIndex, horizontalIndex) }
                                }
                            }
                        }
                        is Swimlane.Default -> {
                            // The teaser content factory is built once per row and then invoked
                            // for each item with the item's LazyItemScope.
                            val teaserContent = DefaultSwimlaneTeaserContent(
                                row,
                                onTeaserClicked = { horizontalIndex, teaser -> scope.launch { viewModel.handleTeaserClick(row, teaser, verticalIndex, horizontalIndex) } },
                                onTeaserFocused = { teaser -> onTeaserFocused(row, teaser) },
                            )
                            // Only TeaserViewState.Default teasers are shown in a default row, so
                            // any other teaser type is skipped and does not count towards
                            // horizontalIndex.
                            itemsIndexed(row.teasers.filterIsInstance<TeaserViewState.Default>()) { horizontalIndex, teaser ->
                                teaserContent(this, horizontalIndex, teaser, Modifier.testTag("teaser_${teaser.title}"))
                            }
                        }
                        is Swimlane.ComingSoon -> {
                            // Coming-soon rows show every teaser, with no type filter.
                            val teaserContent = ComingSoonSwimlaneTeaserContent(
                                row,
                                onTeaserClicked = { horizontalIndex, teaser -> scope.launch { viewModel.handleTeaserClick(row, teaser, verticalIndex, horizontalIndex) } },
                                onTeaserFocused = { teaser -> onTeaserFocused(row, teaser) },
                            )
                            // The same factory is invoked per item, the same way as for default
                            // rows.
                            itemsIndexed(row.teasers) { horizontalIndex, teaser ->
                                teaserContent(this, horizontalIndex, teaser, Modifier.testTag("teaser_${teaser.title}"))
                            }
                        }
                        is Swimlane.ContinueWatching -> {
                            // A metadata click is reported with the teaser's first position in
                            // row.teasers, found by equality, instead of the index of the clicked
                            // item.
                            val teaserContent = ContinueWatchingTeaserContent(
                                row,
                                onTeaserClicked = { horizontalIndex, teaser -> scope.launch { viewModel.handleTeaserClick(row, teaser, verticalIndex, horizontalIndex) } },
                                onMetadataClicked = { teaser -> scope.launch { viewModel.handleTeaserClick(row, teaser, verticalIndex, row.teasers.indexOf(teaser)) } },
                                onTeaserFocused = { teaser -> onTeaserFocused(row, teaser) },
                            )
                            // Every continue-watching teaser is shown, and its index is its
                            // position in row.teasers.
                            itemsIndexed(row.teasers) { horizontalIndex, teaser ->
                                teaserContent(this, horizontalIndex, teaser, Modifier.testTag("teaser_${teaser.title}"))
                            }
                        }
                        is Swimlane.SmallBranded -> itemsIndexed(row.teasers.filterIsInstance<TeaserViewState.Default>()) { horizontalIndex, teaser ->
                            SmallBrandedSwimlaneItem(
                                row,
                                onTeaserClicked = { i, t -> scope.launch { viewModel.handleTeaserClick(row, t, verticalIndex, i) } },
                                onTeaserFocused = { t -> onTeaserFocused(row, t) },
                                storefrontComposeConfigProvider.grid,
                            )(this, horizontalIndex, teaser, Modifier.testTag("teaser_${teaser.title}"))
                        }
                        else -> itemsIndexed(rowTeasers(row)) { horizontalIndex, teaser ->
                            Tile(
                                teaser.title,
                                teaser.imageUrl,
                                modifier = Modifier.onFocusChanged { if (it.isFocused) onTeaserFocused(row, teaser) },
                                extra = { TeaserExtras(teaser) },
                            ) { scope.launch { viewModel.handleTeaserClick(row, teaser, verticalIndex, horizontalIndex) } }
                        }
                    }
                    // The view-all tile always comes last, after the teasers, under the fixed key
                    // "view_all".
                    viewAll?.let { config ->
                        item(key = "view_all") {
                            // The tile's size comes from viewAllConfig. Its click passes the whole
                            // row to the view model.
                            ViewAllTeaser(config, { scope.launch { viewModel.onViewAllClicked(row) } }, Modifier.testTag("view_all_${row.id}"))
                        }
                    }
                }
            }
        }
    } } } }
}

/**
 * Returns the text a row shows above its teasers. The when has no else, so adding a Swimlane
 * subtype stops compilation until it gets a branch here. Billboards hold their title as a plain
 * string, unlike the other kinds.
 */
private fun rowTitle(row: Swimlane): String? = when (row) {
    is Swimlane.Default -> row.title.text
    is Swimlane.LargeBranded -> row.title.text
    is Swimlane.SmallBranded -> row.title.text
    is Swimlane.ContinueWatching -> row.title.text
    is Swimlane.MyList -> row.title.text
    is Swimlane.ComingSoon -> row.title.text
    is Swimlane.Top10 -> row.title.text
    is Swimlane.Live -> row.title.text
    is Swimlane.KidsProfileSwitcher -> row.title.text
    is Swimlane.TvGuide -> row.title.text
    is Swimlane.MarketingBillboard -> row.title
    is Swimlane.Springboard, is Swimlane.Banner -> null
}

/**
 * The size of a row's view-all tile, that of the row's teasers, when the row has a detail grid;
 * null when it has none.
 */
private fun viewAllConfig(row: Swimlane, grid: StorefrontComposeConfig.StorefrontGrid): StorefrontComposeConfig.StorefrontGrid.Config? = when (row) {
    is Swimlane.Default -> (if (row.orientation == Swimlane.Default.Orientation.PORTRAIT) grid.regularPortrait else grid.regularLandscape).takeIf { row.hasDetail }
    is Swimlane.LargeBranded -> (if (row.orientation == Swimlane.LargeBranded.Orientation.PORTRAIT) grid.regularPortrait else grid.regularLandscape).takeIf { row.hasDetail }
    is Swimlane.SmallBranded -> (if (row.orientation == Swimlane.SmallBranded.Orientation.PORTRAIT) grid.regularPortrait else grid.regularLandscape).takeIf { row.hasDetail }
    is Swimlane.ComingSoon -> (if (row.orientation == Swimlane.ComingSoon.Orientation.PORTRAIT) grid.comingSoonPortrait else grid.comingSoonLandscape).takeIf { row.hasDetail }
    is Swimlane.ContinueWatching -> grid.continueWatchingViewAll.takeIf { row.hasDetail }
    is Swimlane.MyList -> grid.myList.takeIf { row.hasDetail }
    else -> null
}

/**
 * Returns the teasers for rows drawn as plain tiles. Any row kind without a list here yields an
 * empty list, so its LazyRow shows only a view-all tile, if it has one.
 */
private fun rowTeasers(row: Swimlane): List<TeaserViewState> = when (row) {
    is Swimlane.Default -> row.teasers
    is Swimlane.LargeBranded -> row.teasers
    is Swimlane.SmallBranded -> row.teasers
    is Swimlane.ContinueWatching -> row.teasers
    is Swimlane.MyList -> row.teasers
    is Swimlane.ComingSoon -> row.teasers
    is Swimlane.Top10 -> row.teasers
    is Swimlane.Live -> row.teasers
    else -> emptyList()
}

/**
 * A banner row: its image for the form factor under its title (the top banner's title art when it
 * has one), its tagline and its buttons.
 */
@Composable
private fun BannerRow(banner: Swimlane.Banner, modifier: Modifier, onButtonClicked: (Swimlane.Banner.Button) -> Unit) {
    // Picks one image per form factor. Compact uses the mobile image, medium and expanded use the
    // tablet sizes, and TV uses the smart TV image. A new form factor needs its own branch here.
    val image = when (LocalFormFactor.current) {
        FormFactor.Compact -> banner.images.mobile
        FormFactor.Medium -> banner.images.tablet.medium
        FormFactor.Expanded -> banner.images.tablet.large
        FormFactor.Tv -> banner.images.smartTv
    }
    // Only top banners have title art and the taller 400 dp box. Mid banners get 240 dp.
    val top = banner as? Swimlane.Banner.TopBanner
    Box(modifier.fillMaxWidth().height(if (top != null) 400.dp else 240.dp)) {
        // The image is cropped to fill the whole box and drawn first, so the text column sits on
        // top of it.
        AsyncImage(model = image, contentDescription = null, contentScale = ContentScale.Crop, modifier = Modifier.matchParentSize())
        // The title, tagline and buttons are anchored at the bottom left of the banner.
        Column(Modifier.align(Alignment.BottomStart).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // A mid banner's string title is wrapped as TopBanner.Title.Text, so both banner kinds
            // go through one when. The cast relies on TopBanner and MidBanner being the only
            // banner kinds, as the when on banner kinds in StorefrontRows shows.
            when (val title = top?.title ?: Swimlane.Banner.TopBanner.Title.Text((banner as Swimlane.Banner.MidBanner).title)) {
                is Swimlane.Banner.TopBanner.Title.Art ->
                    AsyncImage(model = title.imageUrl, contentDescription = title.contentDescription, modifier = Modifier.height(64.dp))
                is Swimlane.Banner.TopBanner.Title.Text -> Text(title.text)
            }
            (top?.tagline ?: (banner as? Swimlane.Banner.MidBanner)?.tagline)?.let { Text(it) }
            // The buttons appear in the order of banner.buttons.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // A play button's label depends on its type: live shows "watch live", anything
                // else shows "watch now".
                banner.buttons.forEach { button ->
                    when (button) {
                        is Swimlane.Banner.Button.Play -> PlayButton(
                            stringResource(if (button.type == Swimlane.Banner.Button.Play.Type.LIVE) R.string.watch_live else R.string.watch_now),
                            Modifier.testTag("banner_play"),
                        ) { onButtonClicked(button) }
                        is Swimlane.Banner.Button.MyList ->
                            MyListButton(button.isInMyList, button.assetTitle, Modifier.testTag("banner_my_list")) { onButtonClicked(button) }
                    }
                }
            }
        }
    }
}

/**
 * Draws a fixed-size tile used by springboard, kids profile, TV guide and plain teaser rows. It
 * has an image, the title and optional extra content below.
 */
@Composable
internal fun Tile(title: String, imageUrl: String?, modifier: Modifier = Modifier, extra: @Composable () -> Unit = {}, onClick: () -> Unit) {
    // The caller's modifier comes before focusable(). That order is what lets an onFocusChanged in
    // it observe this tile's focus. The tile is always 160 dp wide.
    Column(modifier = modifier.width(160.dp).focusable().clickable(onClick = onClick).testTag("teaser_$title")) {
        // The image box is a fixed 160 by 90 dp (16:9), and the title doubles as its content
        // description.
        AsyncImage(model = imageUrl, contentDescription = title, modifier = Modifier.size(160.dp, 90.dp))
        Text(title)
        // Extra content goes under the title, such as a rank, an on-now subtitle or a TV guide
        // time.
        extra()
    }
}

/**
 * What a teaser shows under its title besides the default: a top 10 teaser its rank, a live
 * channel what it broadcasts now.
 */
@Composable
private fun TeaserExtras(teaser: TeaserViewState) {
    // Every other teaser type adds nothing. A live teaser without a subtitle also adds nothing.
    when (teaser) {
        is TeaserViewState.Top10 -> Text(teaser.rank, modifier = Modifier.testTag("rank_${teaser.id}"))
        is TeaserViewState.Live -> teaser.subtitle?.let { Text(it, modifier = Modifier.testTag("on_now_${teaser.id}")) }
        else -> Unit
    }
}

/** The TV guide's channel and day in front of its teasers; the day selector lists the guide's days to choose from. */
@Composable
private fun TvGuideChannel(guide: Swimlane.TvGuide, onDaySelected: (Swimlane.TvGuide.Day) -> Unit) {
    // choosing is local to this item. It flips each time the selector is clicked and is cleared
    // when a day is picked.
    var choosing by remember { mutableStateOf(false) }
    Column(modifier = Modifier.width(120.dp).testTag("guide_channel")) {
        AsyncImage(model = guide.activeChannel.logo, contentDescription = guide.activeChannel.title, modifier = Modifier.size(120.dp, 68.dp))
        Text(guide.activeChannel.title)
        // TvGuideDaySelectorContent returns a composable, which is invoked immediately. Its action
        // toggles the day list open and closed.
        TvGuideDaySelectorContent(guide.activeDay, Modifier.testTag("guide_day_selector")) { choosing = !choosing }()
        if (choosing) {
            // Null days are skipped. Each day's tag uses its own index, not its position in this
            // list.
            guide.days.filterNotNull().forEach { day ->
                Text(day.label, modifier = Modifier.clickable { choosing = false; onDaySelected(day) }.testTag("guide_day_${day.index}"))
            }
        }
    }
}

/** A TV guide teaser's time; the broadcast on now is emphasised. */
@Composable
private fun TvGuideTeaserLabel(label: TeaserLabel) {
    // The emphasised label gets both the bold weight and the "guide_now" tag. Every other label is
    // tagged "guide_time".
    Text(label.text, fontWeight = if (label.emphasized) FontWeight.Bold else null, modifier = Modifier.testTag(if (label.emphasized) "guide_now" else "guide_time"))
}

/**
 * The marketing message at the top of the page: its title and byline, its call to action and a
 * close button; it reports how much of it shows each time it is laid out.
 */
@Composable
private fun TopOfScreenMessage(
    message: MarketingTopOfScreen,
    onShown: (Float) -> Unit,
    onCallToActionClicked: () -> Unit,
    onCloseClicked: () -> Unit,
) {
    // The visibility report is attached to the whole message column, so the percentage covers the
    // title, byline and buttons together.
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).testTag("top_of_screen_${message.id}")
            .onGloballyPositioned { coordinates ->
                val height = coordinates.size.height
                // The visible part is the height of the bounds inside the window, as a percentage
                // of the full height. For example, 50 px visible of 200 px reports 25. A zero
                // height is skipped to avoid dividing by zero.
                if (height > 0) onShown(coordinates.boundsInWindow().height * 100f / height)
            },
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The title is always shown in bold. The byline only appears when there is one.
        Text(message.title, fontWeight = FontWeight.Bold)
        message.byline?.let { Text(it) }
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // The call to action shows the message's own label. The close text comes from
            // resources.
            Text(message.callToAction.label, modifier = Modifier.clickable(onClick = onCallToActionClicked).testTag("top_of_screen_cta"))
            Text(stringResource(R.string.storefront_top_of_screen_close), modifier = Modifier.clickable(onClick = onCloseClicked).testTag("top_of_screen_close"))
        }
    }
}

/** The teaser in focus on TV: its title (or title art), description and labels, a highlighted label in bold. */
@Composable
private fun Hero(hero: HeroContent, modifier: Modifier) {
    // The hero has a fixed 480 dp width, so long titles and descriptions wrap inside it.
    Column(modifier.width(480.dp).testTag("hero"), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Title art is shown as an image with its own content description. A text title is tagged
        // "hero_title".
        when (val title = hero.title) {
            is HeroContent.Title.Art -> AsyncImage(model = title.imageUrl, contentDescription = title.contentDescription, modifier = Modifier.height(64.dp))
            is HeroContent.Title.Text -> Text(title.text, modifier = Modifier.testTag("hero_title"))
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Labels keep their order. Highlighted ones are bold and tagged separately from plain
            // ones.
            hero.metaLabels.forEach { label ->
                val highlighted = label is HeroContent.Label.Highlighted
                Text(label.text, fontWeight = if (highlighted) FontWeight.Bold else null, modifier = Modifier.testTag(if (highlighted) "hero_label_highlighted" else "hero_label"))
            }
        }
        // The description comes last and is skipped when absent.
        hero.description?.let { Text(it) }
    }
}

/** On TV the page takes focus as soon as it is laid out. */
internal class OnCreateViewSetContentListener : View.OnLayoutChangeListener {
    /**
     * This runs on every layout change of the view it is added to, not just the first one.
     */
    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Focus is requested again each time the layout changes.
        view.requestFocus()
    }
}
