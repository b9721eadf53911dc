/*
 * Holds the trending screen's state and turns screen, click and player events into view state,
 * one-shot actions and error events. Most handlers launch a coroutine on the IO dispatcher and
 * call an interactor whose result is folded into an error branch and a success branch. On success
 * the view state is rebuilt by the view state maker from a page, the private TrendingState and a
 * freshly read shared state. Where a result carries a new TrendingState it replaces the old one,
 * and three handlers (focus change, player release, position save) do that read-and-replace under
 * one mutex. screenShown is the entry point: it stores the last-seen time, logs a screen view and
 * then runs the initial load from the cached page or the network.
 */
package be.pellatix.lfvp.trending.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.pellatix.lfvp.analytics.AnalyticsEvent

import net.pellatix.popcorn.helper.SingleLiveEvent
import be.pellatix.lfvp.features.trending.DefaultTrendingCallbacks
import be.pellatix.lfvp.trending.domain.ErrorAction
import be.pellatix.lfvp.trending.domain.TrendingAction
import be.pellatix.lfvp.trending.domain.TrendingPage
import be.pellatix.lfvp.trending.domain.TrendingState
import be.pellatix.lfvp.trending.interactor.DefaultFetchFilteredTrendingDataInteractor
import be.pellatix.lfvp.trending.interactor.DefaultFetchTrendingDataInteractor
import be.pellatix.lfvp.trending.interactor.DefaultTrendingDetailMyListClickedInteractor
import be.pellatix.lfvp.trending.interactor.DefaultTrendingGoToDetailClickedInteractor
import be.pellatix.lfvp.trending.interactor.TrendingHandleUnfocusedPlayerClickedInteractor
import be.pellatix.lfvp.trending.nav.TrendingFilteredCallerParameters
import be.pellatix.lfvp.trending.presentation.viewstate.DefaultTrendingViewStateMaker
import be.pellatix.lfvp.trending.presentation.viewstate.TrendingViewState
import be.pellatix.lfvp.trending.repo.DefaultTrendingBadgeRepository
import be.pellatix.vtmgo.features.trending.VtmGoTrendingResourceProvider


import be.pellatix.lfvp.trending.interactor.DefaultTrendingToggleMuteInteractor
import be.pellatix.lfvp.trending.interactor.FetchTrendingSharedStateInteractor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import timber.log.Timber

/**
 * ioDispatcher runs interactor, preference and analytics work; mainDispatcher is used only by
 * onRefreshClicked, whose first step must set a LiveData value on the main thread.
 */
class TrendingViewModel (
    private val firstItemId: String?,
    parameters: TrendingFilteredCallerParameters?,
    fetchTrendingDataInteractor: DefaultFetchTrendingDataInteractor,
    trendingViewStateMaker: DefaultTrendingViewStateMaker,
    trendingAnalyticsEventCallback: DefaultTrendingCallbacks,
    trendingGoToDetailClickedInteractor: DefaultTrendingGoToDetailClickedInteractor,
    goToFilteredViewClickedInteractor: DefaultFetchTrendingDataInteractor,
    detailMyListClickedInteractor: DefaultTrendingDetailMyListClickedInteractor,
    trendingScreenShown: DefaultTrendingBadgeRepository,
    trendingUpdateFocusedItemInteractor: DefaultTrendingGoToDetailClickedInteractor,
    trendingToggleMuteInteractor: DefaultTrendingToggleMuteInteractor,
    trendingSavePlayablePositionInteractor: DefaultFetchTrendingDataInteractor,
    fetchTrendingSharedStateInteractor: FetchTrendingSharedStateInteractor,
    trendingMarkPlayerReleasedInteractor: DefaultFetchFilteredTrendingDataInteractor,
    trendingHandleUnfocusedPlayerClickedInteractor: TrendingHandleUnfocusedPlayerClickedInteractor,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {

    private val fetchInteractor = fetchTrendingDataInteractor
    private val viewStateMaker = trendingViewStateMaker
    private val analyticsTracker = trendingAnalyticsEventCallback
    private val goToDetailClickedInteractor = trendingGoToDetailClickedInteractor
    private val goToFilteredViewClickedInteractor = goToFilteredViewClickedInteractor
    private val detailMyListClickedInteractor = detailMyListClickedInteractor
    private val trendingScreenShown = trendingScreenShown
    private val trendingUpdateFocusedItemInteractor = trendingUpdateFocusedItemInteractor
    private val trendingToggleMuteInteractor = trendingToggleMuteInteractor
    private val trendingSavePlayablePositionInteractor = trendingSavePlayablePositionInteractor
    private val fetchTrendingSharedStateInteractor = fetchTrendingSharedStateInteractor
    private val trendingMarkPlayerReleasedInteractor = trendingMarkPlayerReleasedInteractor
    private val trendingHandleUnfocusedPlayerClickedInteractor =
        trendingHandleUnfocusedPlayerClickedInteractor

    private val stringProvider =
        VtmGoTrendingResourceProvider.INSTANCE

    /**
     * Starts as not loading with an empty list, so the copy in fetchData has a value to copy from
     * on the first load.
     */
    private val _viewState = MutableLiveData<TrendingViewState>(TrendingViewState(false, emptyList()))
    val viewState: MutableLiveData<TrendingViewState> = _viewState

    private val _action = SingleLiveEvent<TrendingAction>()
    val action: SingleLiveEvent<TrendingAction> = _action

    private val _error = SingleLiveEvent<ErrorAction>()
    val error: SingleLiveEvent<ErrorAction> = _error

    /**
     * Replaced as a whole by the state in each successful result, never changed in place; every
     * handler passes the current value to its interactor.
     */
    private var state = TrendingState()

    /**
     * Guards the state read, interactor call and state write in onFocusedItemIndexChanged,
     * onPlayerReleased and savePlayerPosition, so those three cannot overlap and lose each other's
     * state.
     */
    private val stateMutex = Mutex()

    /**
     * When opened with filter parameters, the filtered-view action is emitted during construction,
     * before any load has started.
     */
    init {
        if (parameters != null) {
            _action.setValue(TrendingAction.OpenFilteredView(parameters))
        }
    }

    /**
     * Has three outcomes. With no cached page, it fetches from the network for firstItemId. With a
     * cached page that has no items, it fetches with no item id. Otherwise it renders the cached
     * page without any network call.
     */
    private suspend fun doInitialLoad() {
        // Page cached in the local data source, if any
        val localPage = fetchInteractor.repo.localDataSource.page
        if (localPage == null) {
            // viewModelScope.launch starts a new coroutine on the scope's main dispatcher instead
            // of the caller's IO dispatcher, so fetchData may call setValue for the marketing
            // overlay.
            viewModelScope.launch { fetchData(firstItemId) }
            return
        }

        if (localPage.items.isEmpty()) {
            viewModelScope.launch { fetchData(null) }
            return
        }

        val sharedState = fetchTrendingSharedStateInteractor.invoke()

        _viewState.postValue(
            viewStateMaker.makeViewState(
                localPage,
                state,
                sharedState
            )
        )
    }

    /**
     * Returns the cached page or null; on null it logs and posts a generic error message, so
     * callers only need to skip rendering.
     */
    private suspend fun fetchFromLocalOrShowError(): TrendingPage? {
        val localPage = fetchInteractor.repo.localDataSource.page
        if (localPage == null) {
            Timber.e(Exception(IllegalArgumentException("Unable to find trending page in local")), null)
            _error.postValue(ErrorAction.ShowErrorMessageAction())
        }
        return localPage
    }

    private suspend fun fetchData(firstItemId: String?) {
        // Marks loading by copying the current value; if the current value is null, null is
        // posted.
        _viewState.postValue(
            _viewState.value?.copy(
                loading = true
            )
        )
        // The first lambda handles the error case and the second the success case. Only the error
        // branch clears loading explicitly; on success the newly made view state replaces the
        // whole value.
        fetchInteractor.fetchFromNetwork(state, firstItemId).fold(
            { errorAction ->
                _error.postValue(errorAction)
                _viewState.postValue(
                    _viewState.value?.copy(
                        loading = false
                    )
                )
            },
            { result ->
                result.page.marketingOverlay?.let { marketingOverlay ->
                    _action.setValue(TrendingAction.ShowMarketingOverlay(marketingOverlay))
                }
                val sharedState = fetchTrendingSharedStateInteractor.invoke()

                // The state is assigned before the view state is built, so the view reflects the
                // state returned by this fetch.
                state = result.state
                _viewState.postValue(
                    viewStateMaker.makeViewState(
                        result.page,
                        state,
                        sharedState
                    )
                )
            }
        )
    }

    /**
     * Navigation is decided by the interactor; whatever action it returns is forwarded unchanged
     * to observers.
     */
    fun goToDetail(id: String) {
        viewModelScope.launch(ioDispatcher) {
            goToDetailClickedInteractor.invoke(id).fold(
                { errorAction ->
                    _error.postValue(errorAction)
                },
                { action ->
                    _action.postValue(action)
                }
            )
        }
    }

    fun goToFilteredView(id: String) {
        viewModelScope.launch(ioDispatcher) {
            goToFilteredViewClickedInteractor.invoke(id).fold(
                { errorAction ->
                    _error.postValue(errorAction)
                },
                { action ->
                    _action.postValue(action)
                }
            )
        }
    }

    /**
     * The mutex keeps this update from interleaving with a position save or a player release that
     * also replaces state.
     */
    fun onFocusedItemIndexChanged(focusedItemIndex: Int) {
        viewModelScope.launch(context = ioDispatcher) { stateMutex.withLock {
            trendingUpdateFocusedItemInteractor.invoke(state, focusedItemIndex).fold(
                { errorAction ->
                    _error.postValue(errorAction)
                },
                { result ->
                    result?.let {
                        val sharedState = fetchTrendingSharedStateInteractor.invoke()

                        state = it.state
                        _viewState.postValue(
                            viewStateMaker.makeViewState(
                                result.page,
                                state,
                                sharedState
                            )
                        )
                    }
                }
            )
        } }
    }

    fun onMuteToggleClicked() {
        viewModelScope.launch(ioDispatcher) {
            // Leaves TrendingState as it is and renders with the shared state from the result, not
            // a fresh read.
            trendingToggleMuteInteractor.invoke().fold(
                { errorAction ->
                    _error.postValue(errorAction)
                },
                { result ->
                    _viewState.postValue(
                        viewStateMaker.makeViewState(
                            result.page,
                            state,
                            result.sharedState
                        )
                    )
                }
            )
        }
    }

    fun onMyListClicked(id: String) {
        viewModelScope.launch(ioDispatcher) {
            detailMyListClickedInteractor.invoke(id).fold(
                { errorAction -> _error.postValue(errorAction) },
                {
                    val sharedState = fetchTrendingSharedStateInteractor.invoke()
                    fetchFromLocalOrShowError()?.let { localPage ->
                        _viewState.postValue(
                            viewStateMaker.makeViewState(
                                localPage,
                                state,
                                sharedState
                            )
                        )
                    }
                }
            )
        }
    }

    fun onPlayerCompleted(id: String) {
        // Routes through savePlayerPosition with position 0.0, so it uses the same mutex and state
        // update.
        savePlayerPosition(id = id, 0.0)
    }

    /**
     * Mark player released.
     * */
    fun onPlayerReleased(playableId: String) {
        viewModelScope.launch(ioDispatcher) { stateMutex.withLock {
            // The interactor returns a nullable result instead of an error branch; null leaves
            // state and view state unchanged.
            trendingMarkPlayerReleasedInteractor.invoke(state, playableId)?.let {
                state = it.state

                val sharedState = fetchTrendingSharedStateInteractor.invoke()

                _viewState.postValue(
                    viewStateMaker.makeViewState(
                        it.page,
                        state,
                        sharedState
                    )
                )
            }
        } }
    }

    /**
     * Returns the outer Job, which finishes after the nested fetch is launched, not after it
     * completes. The scroll action is emitted before the fetch starts, and the fetch drops any
     * first item id.
     */
    fun onRefreshClicked() = viewModelScope.launch(context = mainDispatcher) {
        _action.setValue(TrendingAction.ScrollToTopAfterListChange)
        viewModelScope.launch{fetchData(null)}
    }

    fun onRefreshItemViewed() {
        viewModelScope.launch(ioDispatcher) {
            // Logs only when the cached page exists and has tracking data; otherwise the call does
            // nothing.
            fetchInteractor.repo.localDataSource.page?.trackingData?.let { trackingData ->
                val metadata = DefaultTrendingCallbacks.toTrendingTrackingMetadata(trackingData)
                val tracker = analyticsTracker.tracker
                val analyticsEventFactory = tracker.analyticsEventFactory
                // Insertion order sets precedence: default extras go in first, then screen_name
                // overwrites any default with that key, then the included properties are applied
                // last.
                val map = LinkedHashMap<String, Any?>()
                map.putAll(
                    analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap()
                )
                map["screen_name"] = "trending"
                metadata.applyIncludedProperties(map)
                tracker.logEvent(AnalyticsEvent("trending_refresh", map))
            }
        }
    }

    fun onUnfocusedPlayerClicked(index: Int) {
        viewModelScope.launch(ioDispatcher) {
            // Only the UpdateFocusedItem result is acted on; its index goes through
            // onFocusedItemIndexChanged.
            trendingHandleUnfocusedPlayerClickedInteractor.invoke(index, null).fold(
                { errorAction ->
                    _error.postValue(errorAction)
                },
                { result ->
                    when (result) {
                        is TrendingHandleUnfocusedPlayerClickedInteractor.Result.UpdateFocusedItem -> {
                            // This starts a separate coroutine that takes the mutex itself; this
                            // coroutine holds no lock, so the call does not block on it.
                            onFocusedItemIndexChanged(result.index)
                        }
                    }
                }
            )
        }
    }

    /**
     * Uses the same locked read-and-replace of state as the focus handler. For example,
     * onPlayerCompleted("x") arrives here with position 0.0.
     */
    fun savePlayerPosition(id: String, position: Double) {
        viewModelScope.launch(ioDispatcher) { stateMutex.withLock {
            trendingSavePlayablePositionInteractor.invoke(
                state,
                id,
                position
            ).fold(
                { errorAction ->
                    _error.postValue(errorAction)
                },
                { result ->
                    val sharedState = fetchTrendingSharedStateInteractor.invoke()
                    state = result.state
                    _viewState.postValue(viewStateMaker.makeViewState(result.page, state, sharedState))
                }
            )
        } }
    }

    fun screenPaused() {
        // Uses setValue, so it has to be called on the main thread.
        _action.setValue(TrendingAction.PauseAllPlayers)
    }

    /**
     * The order of steps is: store the timestamp, log the screen view, then load. The load starts
     * only after the event has been logged.
     */
    fun screenShown() {
        viewModelScope.launch(ioDispatcher) {
            // Remember when the trending screen was last seen
            val currentTimeMillis = System.currentTimeMillis()
            val badgeRepository = trendingScreenShown
            // SharedPreferences.apply writes to disk asynchronously; the same millisecond value is
            // then published on the channel, so observers do not have to wait for the write.
            badgeRepository.trendingBadgeLocalDataSource.prefs.edit()
                .putLong("trending_last_seen_key", currentTimeMillis).apply()
            badgeRepository.lastSeenTimestampChannel.value = currentTimeMillis

            val tracker = analyticsTracker.tracker
            val analyticsEventFactory = tracker.analyticsEventFactory
            val map = LinkedHashMap<String, Any?>()
            map.putAll(
                analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap()
            )
            map["screen_name"] = "trending"
            tracker.logEvent(AnalyticsEvent("screenview", map))

            // Runs on the IO dispatcher. A cached-page render is posted from here, while any
            // network fetch moves to the main dispatcher.
            doInitialLoad()
        }
    }
}
