/*
 * Runs a filtered trending screen. It exposes view state, one-shot actions and errors as LiveData,
 * and sends user and player events to interactors on ioDispatcher. Most handlers take a page and a
 * TrendingState from an interactor, store the state, read the shared state and post a view state
 * built by viewStateMaker. Handlers that read and then replace state for focus, completion,
 * release and position saves run under stateMutex. screenShown restores the motion progress, logs
 * a screen view and fetches only when nothing is cached.
 */
package be.pellatix.lfvp.trending.presentation.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.pellatix.lfvp.analytics.AnalyticsEvent
import net.pellatix.popcorn.helper.SingleLiveEvent
import be.pellatix.lfvp.features.trending.DefaultTrendingCallbacks
import be.pellatix.lfvp.trending.domain.ErrorAction
import be.pellatix.lfvp.trending.domain.TrendingAction
import be.pellatix.lfvp.trending.domain.TrendingDetail
import be.pellatix.lfvp.trending.domain.TrendingPage
import be.pellatix.lfvp.trending.domain.TrendingState
import be.pellatix.lfvp.trending.interactor.DefaultFetchFilteredTrendingDataInteractor
import be.pellatix.lfvp.trending.interactor.DefaultFetchTrendingDataInteractor
import be.pellatix.lfvp.trending.interactor.DefaultTrendingFilteredDetailClickedInteractor
import be.pellatix.lfvp.trending.interactor.DefaultTrendingFilteredMyListClickedInteractor
import be.pellatix.lfvp.trending.interactor.DefaultTrendingGoToDetailClickedInteractor
import be.pellatix.lfvp.trending.interactor.DefaultTrendingToggleMuteInteractor
import be.pellatix.lfvp.trending.interactor.FetchTrendingSharedStateInteractor
import be.pellatix.lfvp.trending.interactor.TrendingHandleUnfocusedPlayerClickedInteractor
import be.pellatix.lfvp.trending.nav.TrendingFilteredCallerParameters
import be.pellatix.lfvp.trending.presentation.viewstate.DefaultTrendingFilteredViewStateMaker
import be.pellatix.lfvp.trending.presentation.viewstate.TrendingFilteredViewState
import be.pellatix.vtmgo.features.trending.VtmGoTrendingResourceProvider
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

/**
 * Each interactor is called like a function. Most return a value whose fold takes an error branch
 * first and a success branch second. trendingMarkPlayerReleasedInteractor instead returns a
 * nullable pair. Every coroutine launched here runs on ioDispatcher.
 */
class TrendingFilteredViewModel(
    callerParameters: TrendingFilteredCallerParameters,
    private val fetchInteractor: DefaultFetchFilteredTrendingDataInteractor,
    private val viewStateMaker: DefaultTrendingFilteredViewStateMaker,
    private val analyticsTracker: DefaultTrendingCallbacks,
    private val goToDetailClickedInteractor: DefaultTrendingFilteredDetailClickedInteractor,
    private val myListClickedInteractor: DefaultTrendingFilteredMyListClickedInteractor,
    private val trendingUpdateFocusedItemInteractor: DefaultTrendingGoToDetailClickedInteractor,
    private val trendingToggleMuteInteractor: DefaultTrendingToggleMuteInteractor,
    private val trendingSavePlayablePositionInteractor: DefaultFetchTrendingDataInteractor,
    private val fetchTrendingSharedStateInteractor: FetchTrendingSharedStateInteractor,
    private val trendingMarkPlayerReleasedInteractor: DefaultFetchFilteredTrendingDataInteractor,
    private val trendingHandleUnfocusedPlayerClickedInteractor: TrendingHandleUnfocusedPlayerClickedInteractor,
    private val ioDispatcher: ExecutorCoroutineDispatcher
) : ViewModel() {
    /**
     * The id is what the fetch, my-list, detail and unfocused-click interactors receive.
     */
    private val _callerParams = callerParameters
    /**
     * The first view state is built from the caller parameters alone, so the header, title and
     * my-list icon show before any fetch; items stay empty and loading is true until a page
     * arrives. A null title becomes "".
     */
    private val _viewState: MutableLiveData<TrendingFilteredViewState> =
        viewStateMaker.detailViewStateMaker.makeDetailViewState(
            TrendingDetail(
                callerParameters.id,
                callerParameters.title ?: "",
                callerParameters.headerImage,
                null,
                null,
                callerParameters.addedToMyList,
                null,
                callerParameters.backgroundImageUrl,
                0,
                emptyList(),
                false
            )
        ).let { detailViewState ->
            MutableLiveData(
                TrendingFilteredViewState(
                    loading = true,
                    items = emptyList(),
                    title = callerParameters.title ?: "",
                    metadataText = detailViewState.metaData,
                    headerImageUrl = callerParameters.headerImage,
                    myListIcon = if (callerParameters.addedToMyList) {
                        // With addedToMyList true the checked icon is used, otherwise the
                        // unchecked one. The content description label is the add-to-list label in
                        // both cases.
                        VtmGoTrendingResourceProvider.myListCheckedIcon
                    } else {
                        VtmGoTrendingResourceProvider.myListUncheckedIcon
                    },
                    myListContentDescriptionLabel = VtmGoTrendingResourceProvider.myListAddToListResId,
                    playButtonLabel = detailViewState.playButtonLabel,
                    playButtonIcon = detailViewState.playButtonIcon,
                    backgroundImageUrl = callerParameters.backgroundImageUrl,
                    description = null
                )
            )
        }
    val viewState: LiveData<TrendingFilteredViewState> = _viewState

    /**
     * Carries PauseAllPlayers, RefreshMotionState and whatever goToDetailClickedInteractor returns
     * on success.
     */
    internal val _action = SingleLiveEvent<TrendingAction>()
    val action: LiveData<TrendingAction> = _action

    /**
     * Receives every interactor failure, plus ShowErrorMessageAction when the cached page is
     * missing.
     */
    private val _error = SingleLiveEvent<ErrorAction>()
    val error: LiveData<ErrorAction> = _error

    internal val _blurredBitmap = MutableLiveData<Bitmap>()
    val blurredBitmap: LiveData<Bitmap> = _blurredBitmap

    /**
     * Passed into the interactors and replaced by the state each successful result returns.
     */
    private var state: TrendingState = TrendingState()

    /**
     * Serializes read-modify-write of state across launched coroutines. Without it, two handlers
     * could start from the same old state, and the later write would drop the earlier change.
     */
    private val stateMutex = Mutex()

    /**
     * Set by saveMotionPosition and replayed by screenShown. It stays at 0f if no position was
     * ever saved.
     */
    private var motionLayoutProgress: Float = 0f

    /**
     * Checks the local data source's cached page. A null page or an empty item list triggers a
     * network fetch. Otherwise the view state is rebuilt from the cache with the current state, so
     * returning to a screen with, say, 5 cached items makes no network call.
     */
    private suspend fun fetchDataIfNoDataYet() {
        // No refresh if we already have data
        val localPage = fetchInteractor.repo.localDataSource.page
        if (localPage == null || localPage.items.isEmpty()) {
            fetchData()
        } else {
            val sharedState = fetchTrendingSharedStateInteractor()
            _viewState.postValue(
                viewStateMaker.makeViewState(
                    localPage,
                    state,
                    sharedState
                )
            )
        }
    }

    /**
     * Returns the cached page or null. On null it logs and posts a generic error, and callers skip
     * their view state update through ?.let.
     */
    private suspend fun fetchFromLocalOrShowError(): TrendingPage? {
        val localPage = fetchInteractor.repo.localDataSource.page
        if (localPage == null) {
            val t = IllegalArgumentException("Unable to find trending page in local")
            Timber.e(Exception(t), null)
            _error.postValue(ErrorAction.ShowErrorMessageAction())
        }

        return localPage
    }

    /**
     * Posts a loading copy of the current view state first. On failure only loading is cleared. On
     * success the returned state replaces the field before the new view state is built.
     */
    suspend fun fetchData() {
        _viewState.postValue(_viewState.value?.copy(loading = true))
        fetchInteractor.fetchFromNetwork(
            state,
            _callerParams.id
        ).fold(
            { error ->
                _error.postValue(error)
                _viewState.postValue(_viewState.value?.copy(loading = false))
            },
            { (page, state) ->
                this.state = state
                // The shared state is read fresh for each rebuild rather than kept in the
                // ViewModel.
                val sharedState = fetchTrendingSharedStateInteractor()
                _viewState.postValue(
                    viewStateMaker.makeViewState(
                        page,
                        state,
                        sharedState
                    )
                )
            }
        )
    }

    /**
     * A successful result may be null, and then nothing is stored or posted. The whole update runs
     * under stateMutex.
     */
    fun onFocusedItemIndexChanged(focusedItemIndex: Int) {
        viewModelScope.launch(ioDispatcher) { stateMutex.withLock {
            trendingUpdateFocusedItemInteractor(
                state,
                focusedItemIndex
            ).fold(
                { error -> _error.postValue(error) },
                { nullablePair ->
                    nullablePair?.let { (page, state) ->
                        val sharedState = fetchTrendingSharedStateInteractor()
                        // The lambda's state parameter shadows the field, so the field is named
                        // explicitly. It is assigned before makeViewState so the view state
                        // reflects the new state.
                        this@TrendingFilteredViewModel.state = state
                        _viewState.postValue(
                            viewStateMaker.makeViewState(
                                page,
                                this@TrendingFilteredViewModel.state,
                                sharedState
                            )
                        )
                    }
                }
            )
        } }
    }

    /**
     * Runs without the mutex and reads the current state field. The success pair already carries
     * the shared state, so no extra fetch is made.
     */
    fun onMuteToggleClicked() {
        viewModelScope.launch(ioDispatcher) {
            trendingToggleMuteInteractor().fold(
                { _error.postValue(it) },
                { (page, sharedState) ->
                    _viewState.postValue(viewStateMaker.makeViewState(page, state, sharedState))
                }
            )
        }
    }

    /**
     * Reuses the position-saving interactor with a position of 0.0 for the completed playable.
     */
    fun onPlayerCompleted(id: String) {
        viewModelScope.launch(ioDispatcher) { stateMutex.withLock {
            trendingSavePlayablePositionInteractor(
                state,
                id,
                0.0
            ).fold(
                { _error.postValue(it) },
                { (page, state) ->
                    val sharedState = fetchTrendingSharedStateInteractor()
                    this@TrendingFilteredViewModel.state = state
                    _viewState.postValue(
                        viewStateMaker.makeViewState(
                            page,
                            this@TrendingFilteredViewModel.state,
                            sharedState
                        )
                    )
                }
            )
        } }
    }

    /**
     * A null result from the interactor leaves state and view state untouched.
     */
    fun onPlayerReleased(playableId: String) {
        viewModelScope.launch(ioDispatcher) { stateMutex.withLock {
            trendingMarkPlayerReleasedInteractor(state, playableId)?.let { (page, state) ->
                this@TrendingFilteredViewModel.state = state
                val sharedState = fetchTrendingSharedStateInteractor()
                _viewState.postValue(
                    viewStateMaker.makeViewState(
                        page,
                        this@TrendingFilteredViewModel.state,
                        sharedState
                    )
                )
            }
        } }
    }

    /**
     * Only UpdateFocusedItem is handled. It calls onFocusedItemIndexChanged, which launches its
     * own coroutine and takes stateMutex there. This coroutine never holds the lock.
     */
    fun onUnfocusedPlayerClicked(index: Int) {
        viewModelScope.launch(ioDispatcher) {
            trendingHandleUnfocusedPlayerClickedInteractor(index, _callerParams.id).fold(
                { error -> _error.postValue(error) },
                { result ->
                    when (result) {
                        is TrendingHandleUnfocusedPlayerClickedInteractor.Result.UpdateFocusedItem ->
                            onFocusedItemIndexChanged(result.index)
                    }
                }
            )
        }
    }

    /**
     * The success value is ignored. The page is reread from the local cache after the interactor
     * runs, and a missing page posts an error instead of a view state.
     */
    fun onMyListClicked() {
        viewModelScope.launch(ioDispatcher) {
            myListClickedInteractor(_callerParams.id).fold(
                { error -> _error.postValue(error) },
                { _ ->
                    val sharedState = fetchTrendingSharedStateInteractor()
                    fetchFromLocalOrShowError()?.let { page ->
                        _viewState.postValue(
                            viewStateMaker.makeViewState(
                                page,
                                state,
                                sharedState
                            )
                        )
                    }
                }
            )
        }
    }

    /**
     * Always goes to the network, unlike screenShown, which reuses the cache.
     */
    fun onRefreshClicked() {
        viewModelScope.launch(ioDispatcher) {
            fetchData()
        }
    }

    /**
     * Does the same as onRefreshClicked.
     */
    fun refresh() {
        viewModelScope.launch(ioDispatcher) {
            fetchData()
        }
    }

    /**
     * Logs nothing when there is no cached page or the page has no tracking data.
     */
    fun onRefreshItemViewed() {
        viewModelScope.launch(ioDispatcher) {
            val page = fetchInteractor.repo.localDataSource.page
            val trackingData = page?.trackingData
            if (trackingData != null) {
                val metadata = DefaultTrendingCallbacks.toTrendingTrackingMetadata(trackingData)
                val tracker = analyticsTracker.tracker
                val analyticsEventFactory = tracker.analyticsEventFactory
                // Default extras first, then the screen name and the trending properties
                val map = LinkedHashMap<String, Any?>()
                map.putAll(analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
                map["screen_name"] = "trending_filtered"
                metadata.applyIncludedProperties(map)
                tracker.logEvent(AnalyticsEvent("trending_refresh", map))
            }
        }
    }

    /**
     * On success, the interactor's value is posted as a one-shot action.
     */
    fun onWatchAllEpisodesClicked() {
        viewModelScope.launch(ioDispatcher) {
            goToDetailClickedInteractor(_callerParams.id).fold(
                { _error.postValue(it) },
                { _action.postValue(it) }
            )
        }
    }

    /**
     * Only records the value; nothing is emitted until screenShown.
     */
    fun saveMotionPosition(motionLayoutProgress: Float) {
        this.motionLayoutProgress = motionLayoutProgress
    }

    /**
     * Follows the same path as onPlayerCompleted, but stores the given position instead of 0.0.
     */
    fun savePlayerPosition(id: String, position: Double) {
        viewModelScope.launch(ioDispatcher) { stateMutex.withLock {
            trendingSavePlayablePositionInteractor(
                state,
                id,
                position
            ).fold(
                { _error.postValue(it) },
                { (page, state) ->
                    val sharedState = fetchTrendingSharedStateInteractor()
                    this@TrendingFilteredViewModel.state = state
                    _viewState.postValue(
                        viewStateMaker.makeViewState(
                            page,
                            this@TrendingFilteredViewModel.state,
                            sharedState
                        )
                    )
                }
            )
        } }
    }

    /**
     * Assigns through value rather than postValue, so LiveData requires this to be called on the
     * main thread.
     */
    fun screenPaused() {
        _action.value = TrendingAction.PauseAllPlayers
    }

    /**
     * Restores the saved motion progress first, then logs the screen view on the calling thread,
     * and only then starts the background fetch. Like screenPaused, it must run on the main
     * thread.
     */
    fun screenShown() {
        _action.value = TrendingAction.RefreshMotionState(motionLayoutProgress)
        val tracker = analyticsTracker.tracker
        val analyticsEventFactory = tracker.analyticsEventFactory
        // Screen view event with the default extras
        val map = LinkedHashMap<String, Any?>()
        map.putAll(analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
        map["screen_name"] = "trending_filtered"
        tracker.logEvent(AnalyticsEvent("screenview", map))

        viewModelScope.launch(ioDispatcher) {
            fetchDataIfNoDataYet()
        }
    }
}
