/*
 * Drives the explore screen. onScreenShown fetches the explore page, turns each row into a title
 * section and a content section, and publishes the result through viewState. It also hands the
 * scroll tracker its page snapshot. onItemClicked looks up the clicked item in the repository's
 * cached page, sends a click analytics event and posts a navigation action, while a sync of the
 * click runs separately. Clicks and scroll tracking can only resolve items once a page has been
 * cached and the screen shown.
 */
package be.pellatix.lfvp.explore.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import be.pellatix.lfvp.analytics.gen.Orientation
import be.pellatix.lfvp.analytics.newLinkedMapFor
import be.pellatix.lfvp.analytics.putAnalyticsParam
import be.pellatix.lfvp.analytics.sendAnalyticsEvent
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.explore.domain.model.ExploreItem
import be.pellatix.lfvp.explore.domain.model.ExploreRow
import be.pellatix.lfvp.explore.interactor.ExploreViewStateMaker
import be.pellatix.lfvp.explore.interactor.FetchExplorePageInteractor
import be.pellatix.lfvp.explore.interactor.HandleExploreItemClickInteractorResult
import be.pellatix.lfvp.explore.interactor.HandleExploreItemClickedInteractor
import be.pellatix.lfvp.explore.interactor.SyncClickedExploreItemInteractor
import be.pellatix.lfvp.explore.interactor.TrackExploreScrolledInteractor
import be.pellatix.lfvp.explore.presentation.action.ExploreAction
import be.pellatix.lfvp.explore.presentation.viewstate.ExploreItemViewState
import be.pellatix.lfvp.explore.presentation.viewstate.ExploreViewState
import be.pellatix.lfvp.explore.presentation.viewstate.ExploreViewStateSection
import be.pellatix.vtmgo.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.pellatix.popcorn.helper.SingleLiveEvent
import timber.log.Timber

class ExploreViewModel(
    private val viewStateMaker: ExploreViewStateMaker,
    private val fetchPage: FetchExplorePageInteractor,
    private val handleExploreItemClickedInteractor: HandleExploreItemClickedInteractor,
    private val syncClickedExploreItemInteractor: SyncClickedExploreItemInteractor,
    private val trackExploreScrolledInteractor: TrackExploreScrolledInteractor,
    private val ioDispatcher: CoroutineDispatcher,
    private val backgroundScope: CoroutineScope
) : ViewModel() {

    /**
     * Starts as loading with no sections, so observers see a loading state before onScreenShown
     * delivers any content.
     */
    private val _viewState = MutableLiveData<ExploreViewState>(
        ExploreViewState(
            isLoading = true,
            sections = emptyList()
        )
    )
    /**
     * Exposes the same instance as _viewState, so observers receive every value posted by this
     * class.
     */
    val viewState: MutableLiveData<ExploreViewState> = _viewState

    /**
     * Carries actions posted from background coroutines: navigation to a genre or details, and
     * fetch errors.
     */
    private val _actions = SingleLiveEvent<ExploreAction>()
    val actions: SingleLiveEvent<ExploreAction> = _actions

    /**
     * Starts two independent coroutines with no ordering between them: one resolves the click and
     * posts navigation, the other syncs the click.
     */
    fun onItemClicked(targetId: String, sectionId: String) {
        viewModelScope.launch(ioDispatcher) {
            // Looks up the clicked item in the cached explore page and tracks the click
            val cachedPage = handleExploreItemClickedInteractor.exploreRepository.cachedExplorePage
            // Each failed lookup (no cached page, no matching section, no matching item) yields a
            // Left. A Left is only logged below, so nothing is posted and no analytics event is
            // sent.
            val result: Either<LfvpError, HandleExploreItemClickInteractorResult> = if (cachedPage == null) {
                Either.Left(LfvpError.Generic("No explore page was cached"))
            } else {
                val rows = cachedPage.rows
                // With duplicate ids, the first matching row or item wins.
                val row = rows.firstOrNull { it.id == sectionId }
                if (row == null) {
                    Either.Left(LfvpError.Generic("No section found with id $sectionId"))
                } else {
                    val item = row.items.firstOrNull { it.id == targetId }
                    if (item == null) {
                        Either.Left(LfvpError.Generic("Unable to find an item with id $targetId"))
                    } else {
                        val tracker = handleExploreItemClickedInteractor.analyticsTracker.tracker
                        // Collection items send "collection_click" and teasers send
                        // "product_click". Each branch builds its parameters on a fresh map that
                        // starts with screen_name "search".
                        when (item) {
                            is ExploreItem.CollectionItem -> {
                                val analyticsEventFactory = tracker.analyticsEventFactory
                                val map = newLinkedMapFor(analyticsEventFactory)
                                putAnalyticsParam(analyticsEventFactory.paramsBuilder, map, "screen_name", "search")
                                map.put("collection_id", item.id)
                                map.put("collection_name", item.name)
                                sendAnalyticsEvent("collection_click", map, tracker)
                                Either.Right(HandleExploreItemClickInteractorResult.NavigateToCollection(targetId))
                            }

                            is ExploreItem.Teaser -> {
                                val right = Either.Right(HandleExploreItemClickInteractorResult.NavigateToDetails(targetId))
                                // Replaces the page-level provider with the row's metaProvider, so
                                // list_provider describes the clicked row rather than the whole
                                // page.
                                val metaData = cachedPage.metaData.copy(provider = row.metaProvider)
                                // Both positions are 1-based. For example, the third item of the
                                // second row gives list_asset_position 3 and list_position 2.
                                // indexOf matches by equality, so it returns the first equal
                                // entry.
                                val assetPosition = row.items.indexOf(item) + 1L
                                val listPosition = rows.indexOf(row) + 1L
                                // Teasers are expected only inside a TeaserRow; the cast throws
                                // ClassCastException for any other row type.
                                val teaserRow = row as ExploreRow.TeaserRow
                                val orientation = if (teaserRow.portrait) {
                                    Orientation.PORTRAIT
                                } else {
                                    Orientation.LANDSCAPE
                                }
                                // True whenever the teaser has any comingSoon value, whatever that
                                // value is.
                                val comingSoon = item.comingSoon != null
                                val analyticsEventFactory = tracker.analyticsEventFactory
                                val map = newLinkedMapFor(analyticsEventFactory)
                                putAnalyticsParam(analyticsEventFactory.paramsBuilder, map, "screen_name", "search")
                                map.put("list_asset_position", assetPosition)
                                map.put("asset_id", item.id)
                                // Optional metadata keys are left out of the event entirely when
                                // their value is null.
                                metaData.requestId?.let { map.put("list_request_id", it) }
                                metaData.provider?.let { map.put("list_provider", it) }
                                metaData.abGroup?.let { map.put("list_ab_group", it) }
                                map.put("list_position", listPosition)
                                map.put("list_orientation", orientation.rawValue)
                                teaserRow.metaResultType?.let { map.put("list_id", it) }
                                map.put("coming_soon", comingSoon)
                                map.put("list_name", teaserRow.title)
                                sendAnalyticsEvent("product_click", map, tracker)
                                right
                            }
                        }
                    }
                }
            }
            // Maps the interactor result to a UI action; a collection click becomes
            // NavigateToGenre. postValue is used because this runs on the io dispatcher.
            when (result) {
                is Either.Right -> _actions.postValue(
                    when (val navigation = result.value) {
                        is HandleExploreItemClickInteractorResult.NavigateToCollection -> ExploreAction.NavigateToGenre(targetId)
                        is HandleExploreItemClickInteractorResult.NavigateToDetails -> ExploreAction.NavigateToDetails(targetId)
                    }
                )

                is Either.Left -> Timber.e(Exception("${result.value}"))
            }
        }
        // Runs in the injected backgroundScope rather than viewModelScope, so clearing this
        // ViewModel does not cancel it. Sync failures are only logged as warnings.
        backgroundScope.launch(ioDispatcher) {
            syncClickedExploreItemInteractor.invoke(targetId, sectionId).mapLeft { Timber.w(Exception("${it}")) }
        }
    }

    /** The section at [position] of the page scrolled into view. */
    fun onSectionScrolled(position: Int) {
        // position indexes the flat section list, where every row contributes a title entry
        // followed by a content entry. Position 0 is the first title and 1 is its swimlane or
        // grid. Out-of-range positions and a missing state are ignored.
        viewState.value?.sections?.getOrNull(position)?.let { trackExploreScrolledInteractor(it.id) }
    }

    fun onScreenShown() {
        // Keeps the current sections and only turns the loading flag on.
        _viewState.postValue(viewState.value?.copy(isLoading = true))
        viewModelScope.launch(ioDispatcher) {
            // The device type is read once for the fetch, but the view-state building below asks
            // viewStateMaker.deviceInfo again for each row.
            val isTv = fetchPage.deviceInfo.isTv()
            fetchPage.exploreRepository.fetchExploreContents(isTv)
                .onRight { page ->
                    trackExploreScrolledInteractor.trackedItems.clear()
                    synchronized(trackExploreScrolledInteractor) {
                        trackExploreScrolledInteractor.explorePage =
                            trackExploreScrolledInteractor.exploreRepository.cachedExplorePage
                    }
                    // Each row adds exactly two sections: a Title with id "title-" plus the row
                    // title, then its content. A page of three rows therefore yields six sections.
                    val sections = buildList<ExploreViewStateSection> {
                        // map is used only for the add side effects; its returned list is
                        // discarded.
                        page.rows.map { row ->
                            add(ExploreViewStateSection.Title("title-${row.title}", row.title))
                            val channelHelper = viewStateMaker.deviceInfo
                            add(
                                when (row) {
                                    is ExploreRow.CollectionRow -> {
                                        // On TV, collection rows become horizontal swimlanes.
                                        // Elsewhere they become grids with a fixed column count of
                                        // 2 and the flag set to true. The item id fills both of
                                        // the first two GenreViewState fields.
                                        if (channelHelper.isTv()) {
                                            val items = row.items.map {
                                                ExploreItemViewState.GenreViewState(it.id, it.id, it.name)
                                            }
                                            val spacing = viewStateMaker.context.resources
                                                .getDimensionPixelSize(R.dimen.explore_genre_item_spacing)
                                            ExploreViewStateSection.Swimlane(spacing, row.id, items)
                                        } else {
                                            val items = row.items.map {
                                                ExploreItemViewState.GenreViewState(it.id, it.id, it.name)
                                            }
                                            val spacing = viewStateMaker.context.resources
                                                .getDimensionPixelSize(R.dimen.explore_genre_item_spacing)
                                            ExploreViewStateSection.Grid(row.id, items, 2, true, spacing)
                                        }
                                    }

                                    is ExploreRow.TeaserRow -> {
                                        val rowIsTv = channelHelper.isTv()
                                        val portrait = row.portrait
                                        // Teaser rows follow the same TV/swimlane and other/grid
                                        // split, converting items through viewStateMaker with the
                                        // row's portrait flag.
                                        if (rowIsTv) {
                                            val items = row.items.map { viewStateMaker.toViewState(it, portrait) }
                                            val spacing = viewStateMaker.context.resources
                                                .getDimensionPixelSize(R.dimen.explore_teaser_spacing)
                                            ExploreViewStateSection.Swimlane(spacing, row.id, items)
                                        } else {
                                            // Unlike collection grids, the teaser grid takes its
                                            // column count from resources, so it can vary with the
                                            // device configuration.
                                            val columnCount = viewStateMaker.context.resources
                                                .getInteger(R.integer.explore_teaser_column_count)
                                            val items = row.items.map { viewStateMaker.toViewState(it, portrait) }
                                            val spacing = viewStateMaker.context.resources
                                                .getDimensionPixelSize(R.dimen.explore_teaser_spacing)
                                            ExploreViewStateSection.Grid(row.id, items, columnCount, false, spacing)
                                        }
                                    }
                                }
                            )
                        }
                    }
                    // Replaces the whole state, dropping any sections from an earlier fetch.
                    _viewState.postValue(ExploreViewState(isLoading = false, sections = sections))
                }
                .onLeft { error ->
                    _viewState.postValue(viewState.value?.copy(isLoading = false))
                    // The error is posted as an action so the screen can present it.
                    _actions.postValue(ExploreAction.ShowError(error))
                }
        }
    }
}
