/*
 * Drives one storefront screen by fetching the page through the repo, merging it into a
 * StorefrontViewState with the view-state mapper and publishing it on viewState. One-off events go
 * out on actions: errors, the marketing overlay, navigation and the loaded signal. Clicks emit
 * navigation actions and, where the click notifier yields metadata, report the click through its
 * callbacks. Edit mode is a single editedSwimlane in the state. While a row is edited, clicks on
 * its my list or continue watching teasers go to the edit-mode handler instead, and a successful
 * deletion fetches the whole page again.
 */
package be.pellatix.lfvp.storefront.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import arrow.core.NonEmptyList
import arrow.core.raise.either
import arrow.core.raise.nullable
import arrow.core.raise.recover
import arrow.core.toNonEmptyListOrNull
import be.pellatix.lfvp.analytics.AnalyticsEvent
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.features.storefront.DefaultStorefrontCallbacks
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay
import be.pellatix.lfvp.navigation.domain.KnownNavigationTarget
import be.pellatix.lfvp.navigation.domain.NavigationTarget
import be.pellatix.lfvp.storefront.api.StorefrontCallbacks.Metadata
import be.pellatix.lfvp.storefront.domain.DefaultStorefrontClickNotifier
import be.pellatix.lfvp.storefront.domain.DefaultStorefrontRepo
import be.pellatix.lfvp.storefront.domain.StorefrontError
import be.pellatix.lfvp.storefront.domain.SwimlaneItemClickHandler
import be.pellatix.lfvp.storefront.domain.SwimlaneItemClickHandler.Action.GoToDetailPage
import be.pellatix.lfvp.storefront.domain.SwimlaneItemClickHandler.Action.GoToNavigationTarget
import be.pellatix.lfvp.storefront.domain.Swimlane as DomainSwimlane
import be.pellatix.lfvp.storefront.presentation.domain.StorefrontViewState
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState
import be.pellatix.lfvp.storefront.presentation.mapper.TvGuideState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

internal class StorefrontViewModel(
    val storefrontId: String,
    val isTv: Boolean,
    val repo: DefaultStorefrontRepo,
    val callbacks: DefaultStorefrontCallbacks,
    val viewStateMapper: DefaultStorefrontViewStateMapper,
    val swimlaneItemClickHandler: SwimlaneItemClickHandler,
    val clickNotifier: DefaultStorefrontClickNotifier
) : ViewModel() {

    /**
     * Starts from a state built only from storefrontId, so viewState has a value before the first
     * fetch; later changes replace the whole state, either by copy or with a newly mapped one.
     */
    internal val _viewState = MutableStateFlow(
        StorefrontViewState(storefrontId, null, true, null, null, null, emptyList())
    )
    /**
     * Has no replay and no buffer, so emit suspends until current collectors take the action, and
     * an action emitted while nothing collects is dropped, not queued.
     */
    internal val _actions = MutableSharedFlow<Action>()
    val viewState: StateFlow<StorefrontViewState> = _viewState.asStateFlow()
    val actions: SharedFlow<Action> = _actions.asSharedFlow()
    internal val swimlaneTrackingState = SwimlaneTrackingState()

    /**
     * Runs in viewModelScope, so callers return at once and a second call starts a second,
     * independent load; a failed fetch leaves the state untouched and sends ShowErrorAction.
     */
    fun fetchStorefront() {
        viewModelScope.launch {
            either<StorefrontError, StorefrontViewState> {
                val page = fetchStorefrontAndPerformSideEffects(forceRefresh = false).bind()
                // The page is merged into the state as it is when the fetch finishes, together
                // with the tv guide selections read from that same state.
                viewStateMapper.addStorefrontPage(currViewState, page, tvGuideStates)
            }
                .onRight {
                    // Runs only on success and before fold sets the new state, so FullyLoaded is
                    // emitted before viewState holds the loaded page.
                    _actions.emit(
                        Action.FullyLoaded,
                    )
                }
                .fold(
                    { _actions.emit(Action.ShowErrorAction(it)) },
                    { _viewState.emit(it) },
                )
        }
    }

    /** The page is tracked as a screen under its storefront id. */
    fun trackScreenView() {
        val tracker = callbacks.tracker
        // Copies the default extras into a new ordered map so screen_name can be set, replacing
        // any default value under that key.
        val map = LinkedHashMap<String, Any?>(tracker.analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
        map["screen_name"] = storefrontId
        tracker.logEvent(AnalyticsEvent("screenview", map))
    }

    /**
     * A successful result can still carry errors; they are logged but do not fail the load, and
     * only the page is passed on.
     */
    private suspend fun fetchStorefrontAndPerformSideEffects(forceRefresh: Boolean) =
        repo.fetchStorefront(storefrontId, forceRefresh)
            .onRight { result ->
                if (result.errors.isNotEmpty()) {
                    // All errors become one logged exception: for errors a and b the message is
                    // the prefix directly followed by a, then the separator, then b.
                    Timber.e(
                        Exception(
                            result.errors.joinToString(
                                separator = "\n\r - ",
                                prefix = "Error(s) encountered while fetching the storefont with id: $storefrontId"
                            )
                        )
                    )
                }
                // Only shows the overlay when the page carries one
                nullable {
                    _actions.emit(Action.ShowMarketingOverlay(result.storefrontPage.marketingOverlay.bind()))
                }
            }
            .map { it.storefrontPage }

    /**
     * Holds one entry per TvGuide row in the current state: its active day index, its id and its
     * active channel's id. With no TvGuide row the result is null, not an empty list, and it is
     * recomputed on every read.
     */
    private val tvGuideStates: NonEmptyList<TvGuideState>?
        get() = currViewState.swimlanes
            .filterIsInstance<Swimlane.TvGuide>()
            .map { TvGuideState(it.activeDay.index, it.domain.id, it.activeChannel.domain.id) }
            .toNonEmptyListOrNull()

    /**
     * An error is both sent to the view and logged; on success the page is fetched again in its
     * own coroutine, so this returns before the reload ends.
     */
    private suspend fun handleDeletion(result: Either<StorefrontError.Lfvp, Unit>) {
        result
            .onLeft { _actions.emit(Action.ShowErrorAction(it)) }
            .onLeft { Timber.e(Exception(it.toString())) }
            .onRight { fetchStorefront() }
    }

    /** A banner's my list button: as after a deletion, an error goes to the view, else the page loads again. */
    internal suspend fun handleBannerLikeMyListButtonClicked(result: Either<LfvpError, Unit>?) {
        // A null result leads to neither an error nor a reload; an LfvpError is wrapped as
        // StorefrontError.Lfvp first.
        result?.mapLeft { StorefrontError.Lfvp(it) }?.let { handleDeletion(it) }
    }

    fun onSwimlaneEditCancelled() {
        _viewState.update {
            it.copy(
                editedSwimlane = null,
            )
        }
    }

    /**
     * Replaces any row already in edit mode, since the state holds a single editedSwimlane.
     */
    fun onSwimlaneEditButtonClicked(swimlane: Swimlane) {
        _viewState.update {
            it.copy(
                editedSwimlane = swimlane,
            )
        }
    }

    /**
     * Unless this row is in edit mode a click opens the detail page; while it is edited a click only
     * goes to the edit-mode handler, with no navigation or click report.
     */
    internal suspend fun handleMyListTeaserClick(
        teaser: DomainSwimlane.MyList.Teaser,
        verticalIndex: Int,
        horizontalIndex: Int,
        swimlane: DomainSwimlane.MyList,
    ) = if ((_viewState.value.editedSwimlane as? Swimlane.MyList)?.domain != swimlane) {
        _actions.emit(Action.TeaserClickAction(GoToDetailPage(teaser.detailId, null)))
        // raise(Unit) leaves the block when the row has no metadata, and the empty handler drops
        // that case, so the navigation above happens either way.
        recover({
            val callbacks = clickNotifier.callbacks
            val metadata: Metadata = clickNotifier.swimlaneToMetadataMapper(swimlane) ?: raise(Unit)
            callbacks.onMyListItemClicked(horizontalIndex, verticalIndex, metadata, storefrontId, teaser.detailId)
        }) { }
    } else {
        handleDeletion(clickNotifier.teaserInEditModeHandler.onMyListTeaserClicked(teaser))
    }

    internal suspend fun handleTop10TeaserClick(
        teaser: DomainSwimlane.Top10.Teaser,
        verticalIndex: Int,
        horizontalIndex: Int,
        swimlane: DomainSwimlane.Top10,
    ) {
        _actions.emit(Action.TeaserClickAction(GoToDetailPage(teaser.detailId, null)))
        // The click is only reported when the swimlane maps to metadata
        recover({
            val callbacks = clickNotifier.callbacks
            val metadata: Metadata = clickNotifier.swimlaneToMetadataMapper(swimlane) ?: raise(Unit)
            callbacks.onTop10ItemClicked(verticalIndex, horizontalIndex, metadata, storefrontId, teaser.detailId)
        }) { }
    }

    /**
     * A teaser opens its detail page, a live channel its live page; top 10, my list and coming soon
     * report their clicks, and in the row in edit mode a click removes the teaser.
     */
    internal suspend fun handleTeaserClick(row: Swimlane, teaser: TeaserViewState, verticalIndex: Int, horizontalIndex: Int) {
        // Branches are tried in order, and each pairing needs matching teaser and row types. A
        // Top10 teaser in a non-Top10 row, or a continue watching teaser outside the edited row,
        // falls through to the last branch and opens the detail page for teaser.id.
        when {
            teaser is TeaserViewState.Top10 && row is Swimlane.Top10 ->
                handleTop10TeaserClick(teaser.teaser, verticalIndex, horizontalIndex, row.domain)
            teaser is TeaserViewState.MyList && row is Swimlane.MyList ->
                handleMyListTeaserClick(teaser.teaser, verticalIndex, horizontalIndex, row.domain)
            teaser is TeaserViewState.ComingSoon && row is Swimlane.ComingSoon ->
                onComingSoonTeaserClicked(teaser.teaser, verticalIndex, horizontalIndex, row.domain)
            // Compares the whole presentation row with editedSwimlane, whereas the my list case
            // compares domain rows.
            teaser is TeaserViewState.ContinueWatching && currViewState.editedSwimlane == row ->
                handleDeletion(clickNotifier.teaserInEditModeHandler.onContinueWatchingTeaserClicked(teaser.teaser))
            teaser is TeaserViewState.Live ->
                _actions.emit(Action.TeaserClickAction(SwimlaneItemClickHandler.Action.GoToLive(teaser.channel.seoKey)))
            else -> _actions.emit(Action.TeaserClickAction(GoToDetailPage(teaser.id, null)))
        }
    }

    /**
     * The billboard's call to action opens its target; the click is reported when the row maps to
     * metadata.
     */
    internal suspend fun handleMarketingBillboardClick(billboard: DomainSwimlane.MarketingBillboard, verticalIndex: Int) {
        _actions.emit(Action.TeaserClickAction(GoToNavigationTarget(billboard.callToActionTarget)))
        recover({
            val metadata: Metadata = clickNotifier.swimlaneToMetadataMapper(billboard) ?: raise(Unit)
            clickNotifier.callbacks.onMarketingBillboardClicked(verticalIndex, metadata, storefrontId, null)
        }) { }
    }

    internal suspend fun handleSpringboardTileClick(
        tile: DomainSwimlane.Springboard.Tile
    ) {
        // The springboard click is logged on every call, directly through the tracker with the
        // storefront id and the tile title, and needs no metadata.
        _actions.emit(Action.TeaserClickAction(GoToNavigationTarget(tile.target)))
        val callbacks = clickNotifier.callbacks
        val tracker = callbacks.tracker
        tracker.logEvent(
            tracker.analyticsEventFactory.createEvent(
                "springboard_click",
                linkedMapOf(
                    "screen_name" to storefrontId,
                    "springboard_name" to tile.title,
                )
            )
        )
    }

    /** A row's view-all opens the row's detail grid of this storefront. */
    internal suspend fun onViewAllClicked(row: Swimlane) {
        _actions.emit(Action.GoToNavTarget(NavigationTarget.RowDetail(row.id, storefrontId)))
    }

    sealed class Action {
        data class ShowMarketingOverlay(val marketingOverlay: MarketingOverlay) : Action()
        data class ShowErrorAction(val error: StorefrontError) : Action()
        data object FullyLoaded : Action()

        data class TeaserClickAction(val action: SwimlaneItemClickHandler.Action) : Action()

        data class GoToNavTarget(val target: KnownNavigationTarget) : Action()
    }

    /**
     * Reads the flow's value on each access, so two reads around a suspension can see different
     * states.
     */
    val currViewState: StorefrontViewState get() = _viewState.value
}
