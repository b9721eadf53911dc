/*
 * Drives a content details screen by holding one ViewState in a state flow and sending one-shot UI
 * actions through a shared flow. After screenCreated starts collecting the interactor's emissions,
 * each emission (full details, a season change or a my-list result) is turned into a new view
 * state by the DetailsViewStateReader. The last successful Details is kept in cachedDetails.
 * Nearly every click handler reads that value first and reports NoCachedItem when it is still
 * null, so actions taken before the first load only show an error. Click handlers log an analytics
 * event through the callbacks' event tracker, then emit a navigation or error action.
 */
package be.pellatix.lfvp.details.presentation

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import arrow.core.left
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import arrow.core.raise.recover
import arrow.core.right
import be.pellatix.lfvp.analytics.AnalyticsEvent
import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.analytics.gen.DetailHeaderLabel
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.KeyValueCacheImpl
import be.pellatix.lfvp.details.domain.Button
import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.details.domain.Details
import be.pellatix.lfvp.details.domain.getCurrentSelectedSeasonIndex
import be.pellatix.lfvp.details.interactors.DefaultDetailsInteractor
import be.pellatix.lfvp.details.interactors.DetailsInteractor
import be.pellatix.lfvp.details.interactors.DownloadButtonClickedResult
import be.pellatix.lfvp.details.interactors.DownloadInteractor
import be.pellatix.lfvp.details.interactors.EnsureAuthenticatedActionInteractor
import be.pellatix.lfvp.details.interactors.HandleMyListInteractor
import be.pellatix.lfvp.details.interactors.OnHandleDownloadClickedInteractor
import be.pellatix.lfvp.details.presentation.view.CloseOrBackButton
import be.pellatix.lfvp.details.presentation.viewstate.DetailsViewState
import be.pellatix.lfvp.details.presentation.viewstate.DetailsViewStateReader
import be.pellatix.lfvp.details.presentation.viewstate.EpisodeViewState
import be.pellatix.lfvp.details.presentation.viewstate.HeaderMode
import be.pellatix.lfvp.details.presentation.viewstate.HeaderTitle
import be.pellatix.lfvp.details.presentation.viewstate.ViewState
import be.pellatix.lfvp.details.presentation.viewstate.ViewStatePanel
import be.pellatix.lfvp.features.details.LinkedTitleItemParams
import be.pellatix.lfvp.libs.common.R
import be.pellatix.lfvp.uicomponents.dropdown.domain.DropdownArgs
import be.pellatix.vtmgo.common.domain.player.PlayableAsset
import be.pellatix.vtmgo.features.details.VtmGoErrorResourceProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * callerParameters is a var because screenResumed replaces it with what the interactor returns.
 * The two download interactors are nullable, and the download paths pass them through
 * requireNotNull, so those paths throw when built without them.
 */
internal class DefaultDetailsViewModel(
    private var callerParameters: DetailsCallerParameters,

    private val viewStateProcessor: DetailsViewStateReader,
    private val handleAddToMyListInteractor: HandleMyListInteractor,
    internal val downloadInteractor: DownloadInteractor?,
    internal val callbacks: DetailsCallbacks,
    private val onHandleDownloadClickedInteractor: OnHandleDownloadClickedInteractor?,
    private val errorResourceProvider: VtmGoErrorResourceProvider,
    private val detailsInteractor: DefaultDetailsInteractor,
    private val seasonCache: KeyValueCacheImpl,
    internal val ensureAuthenticatedActionInteractor: EnsureAuthenticatedActionInteractor,

) : ViewModel(), DetailsViewModel {

    /**
     * _detailsViewState starts non-null from createInitialViewState, and every write in this class
     * stores a non-null ViewState, so this getter does not fail for the flow's own values.
     */
    private val viewState: ViewState
        get() = requireNotNull(_detailsViewState.value)
    /**
     * Coroutine collecting detailsInteractor.emissions; screenCreated cancels and replaces it.
     */
    private var collectionJob: Job? = null
    /**
     * Declared nullable; contentDetailState filters nulls out before the screen sees the state.
     */
    private val _detailsViewState = MutableStateFlow<ViewState?>(createInitialViewState())
    /**
     * Built with no replay and no extra buffer, so emit suspends until every current subscriber
     * takes the action, and an action emitted while nothing collects is dropped.
     */
    internal val _actions = MutableSharedFlow<DetailsAction>()

    /**
     * Filled only by onHeaderImageLoaded with postValue, so it may be set from any thread.
     */
    private val _blurredBitmap = MutableLiveData<Bitmap>()

    val blurredBitmap: LiveData<Bitmap>
        get() = _blurredBitmap

    /**
     * Set to false only by onSwitchProfileClicked and never set back here; once false, refreshData
     * launches but does nothing.
     */
    private var canRefresh = true

    /**
     * Last successful Details from a details or season emission; null until the first one arrives,
     * and a failed emission leaves the previous value in place.
     */
    internal var cachedDetails: Details? = null

    /**
     * Lets onDownloadClicked drop a click while the previous one is still being handled.
     */
    private var downloadJob: Job? = null

    /**
     * Picks the close or back button from the device form factor before any data exists. The TV
     * flag is checked first, then width. For example, a non-TV device with smallestScreenWidthDp
     * 720 is TABLET_SW600 and gets CLOSE, but BACK when the caller marks the screen as stacked; a
     * phone always gets BACK.
     */
    private fun createInitialViewState(): ViewState {
        val stacked = callerParameters.stacked
        val context = viewStateProcessor.headerTitleMapper.deviceInfoProvider.context
        val formFactor = when {
            context.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
            context.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
            else -> FormFactorType.PHONE
        }

        // If the device is a phone, the back button is displayed instead of the close button
        val headerMode = if (formFactor == FormFactorType.PHONE || stacked) {
            CloseOrBackButton.Mode.BACK
        } else {
            CloseOrBackButton.Mode.CLOSE
        }

        // Placeholder state: regular header, no sections, blank title text, the header expanded
        // (the tenth argument is read back as isHeaderCollapsed).
        val detailsMode = HeaderMode.REGULAR
        val detailsViewState = DetailsViewState(
            headerMode,
            emptyList(),
            null,
            detailsMode,
            HeaderTitle.Text(""),
            null,
            null,
            null,
            false,
            false,
        )

        // isLoading stays true until handleDetails replaces the whole ViewState with isLoading =
        // false.
        return ViewState(isLoading = true, detailsViewState = detailsViewState)
    }

    /**
     * The three handlers run one at a time inside a single collect, so an emission is processed
     * only after the previous handler, including its suspending emits, has finished.
     */
    private fun subscribeOnInteractor(): Job {
        suspend fun handleSeasonUpdate(update: DetailsInteractor.Emission.SeasonUpdate) {
            // cachedDetails is updated before bind, so a Left leaves the cache as it was; bind
            // then ends the block with that Left and seasonSelectionChanged is not called.
            val result = either {
                val details = update.details
                if (details is Either.Right) {
                    cachedDetails = details.value
                }
                val boundDetails = details.bind()
                viewStateProcessor.seasonSelectionChanged(
                    viewState.detailsViewState,
                    boundDetails,
                    update.seasonIndex,
                )
            }

            // On failure the error is shown and the EnsureFocus action below is skipped; on
            // success only detailsViewState is replaced, so isLoading keeps its current value.
            when (result) {
                is Either.Left -> {
                    handleFailure(result.value)
                    return
                }
                is Either.Right -> {
                    _detailsViewState.emit(viewState.copy(detailsViewState = result.value))
                }
            }

            // Sent after the new state so focus is restored against the updated season content.
            _actions.emit(DetailsAction.Other.EnsureFocus)
        }

        // A failed emission shows the error and keeps both cachedDetails and the current view
        // state.
        suspend fun handleDetails(emission: DetailsInteractor.Emission.Details) {
            val details = when (val result = emission.details) {
                is Either.Left -> {
                    handleFailure(result.value)
                    return
                }
                is Either.Right -> result.value
            }
            cachedDetails = details

            // Remember the selected season by its index
            val selectedSeason = details.selectedSeason
            if (selectedSeason != null) {
                // seasonCache is keyed by season index; selectSeason later passes the same cache
                // to the interactor's onSeasonSelected.
                seasonCache.ref.put(selectedSeason.index, selectedSeason)
            }

            // The previous detailsViewState is passed in so the reader can build on it rather than
            // on the placeholder only.
            val viewStateDetails = viewStateProcessor.makeViewState(viewState.detailsViewState, details, callerParameters.stacked)

            // Replaces the whole ViewState, which is what clears the initial isLoading flag.
            _detailsViewState.emit(
                ViewState(isLoading = false, detailsViewState = viewStateDetails)
            )
        }

        // A failed my-list result is mapped by handleMyListFailure and returns before the refresh;
        // only a success shows the added message and refreshes.
        suspend fun handleAddToMyList(emission: DetailsInteractor.Emission.AddToMyList) {
            when (val result = emission.handleMyListFromCallerAction) {
                is Either.Left -> {
                    handleMyListFailure(result.value)
                    return
                }
                is Either.Right -> {
                    _actions.emit(DetailsAction.Message.AddedToMyListMessage(emission.detailName))
                }
            }

            // Refresh the data after determining the action
            refreshData()
        }

        // Launched in viewModelScope, so collection stops when the ViewModel is cleared.
        return viewModelScope.launch {
            detailsInteractor.emissions.collect { emission ->
                when (emission) {
                    is DetailsInteractor.Emission.Details -> handleDetails(emission)
                    is DetailsInteractor.Emission.SeasonUpdate -> handleSeasonUpdate(emission)
                    is DetailsInteractor.Emission.AddToMyList -> handleAddToMyList(emission)
                }
            }
        }
    }

    /**
     * Without the cancel, each restart would add another collector and every emission would be
     * handled once per collector.
     */
    override fun screenCreated() {
        // Cancel the previous when getting restarted
        collectionJob?.cancel()

        collectionJob = subscribeOnInteractor()
    }

    /**
     * The returned parameters are used by later refreshData and onSwitchProfileClicked calls;
     * cachedDetails may still be null here.
     */
    override fun screenResumed() {
        // Whenever the screen resumes, tell interactor
        viewModelScope.launch { callerParameters = detailsInteractor.onScreenResumed(cachedDetails, callerParameters) }
    }

    /**
     * canRefresh is read when the coroutine runs, not when this is called, and cachedDetails may
     * be null at that time.
     */
    private fun refreshData() {
        viewModelScope.launch {
            if (canRefresh) {
                detailsInteractor.onRefreshData(callerParameters.assetId, cachedDetails)
            }
        }
    }

    /**
     * Returns early when the state already matches, so repeated calls neither rebuild state nor
     * refresh. Example: collapsed is true and false is passed, so the state is rebuilt and data
     * refreshed. Without cached details the error is shown, yet expanding still triggers the
     * refresh below.
     */
    override fun setHeaderCollapsed(collapsed: Boolean) {
        if (isHeaderCollapsed == collapsed) return
        val result = cachedDetails?.right() ?: DetailError.NoCachedItem.left()

        when (result) {

            is Either.Left -> {
                handleFailure(result.value)
            }

            is Either.Right -> {
                val newViewState = viewStateProcessor.setHeaderCollapsed(viewState.detailsViewState, result.value, collapsed)

                // Assigned directly instead of emitted, so the new value is visible before this
                // method returns.
                _detailsViewState.value = viewState.copy(detailsViewState = newViewState)
            }
        }

        // If the header is expanded, refresh the data
        if (!collapsed) {
            // refreshData launches its own coroutine, so this outer launch only schedules that
            // call.
            viewModelScope.launch {
                refreshData()
            }
        }

    }

    /**
     * Backed by a StateFlow, so a new collector first receives the current state.
     */
    override val contentDetailState: Flow<ViewState>
        get() = _detailsViewState.filterNotNull()

    override fun onSeasonSelected(itemId: String, ctx: String?) {
        // itemId must be a decimal season index; toInt throws NumberFormatException for anything
        // else.
        selectSeason(itemId.toInt())
    }

    override val isHeaderCollapsed: Boolean
        get() = viewState.detailsViewState.isHeaderCollapsed

    override val selectedPanel: ViewStatePanel
        get() = viewState.detailsViewState.selectedPanel ?: ViewStatePanel.EPISODES

    override fun onPlayEpisodeClicked(episode: EpisodeViewState) {
        viewModelScope.launch {
            handlePlayEpisodeClick(episode)
        }
    }

    /**
     * A click arriving while the previous download job is active is logged and dropped; once that
     * job completes, the next click is handled.
     */
    override fun onDownloadClicked(episodeId: String?, confirmedDownloadOnMobileConnection: Boolean) {
        if (downloadJob?.isActive == true) {
            Timber.w(Exception("Another download click is being processed, ignoring click"))
            return
        }

        downloadJob = viewModelScope.launch {
            // cachedDetails is read when the coroutine runs; without it the error is shown and the
            // interactor is not called.
            val details = cachedDetails ?: run {
                handleFailure(DetailError.NoCachedItem)
                return@launch
            }
            when (
                val result = requireNotNull(onHandleDownloadClickedInteractor)
                    .handleOnDownloadClicked(details, episodeId, confirmedDownloadOnMobileConnection)
            ) {
                is Either.Right -> when (result.value) {
                    DownloadButtonClickedResult.OK -> Unit
                }

                is Either.Left -> {
                    val convError = result.value
                    Timber.w(convError.toString())
                    // The first six error kinds all show the provider's general error message;
                    // ConfirmCellularDownload and DownloadError are passed on as the error itself
                    // in ShowErrorAction.
                    when (convError) {
                        is DetailError.NoEpisodeFound,
                        is DetailError.NoEpisodeId,
                        is DetailError.Remote,
                        is DetailError.Generic,
                        is DetailError.MissingUrlParameters,
                        is DetailError.NoCachedItem ->
                            _actions.emit(DetailsAction.Error.ShowErrorMessageAction(errorResourceProvider.generalErrorMessage))

                        is DetailError.ConfirmCellularDownload,
                        is DetailError.DownloadError ->
                            _actions.emit(DetailsAction.Error.ShowErrorAction(convError))
                    }
                }
            }
        }
    }

    override fun onEpisodeReadMoreClicked(id: String) {
        viewModelScope.launch {
            // Both the toggle and the copy read viewState at emit time, toggling the episode by
            // its id.
            _detailsViewState.emit(
                viewState.copy(detailsViewState = viewStateProcessor.toggleEpisodeReadMore(viewState.detailsViewState, id))
            )
        }
    }

    override fun onUpsellBannerPrimaryCallToActionClicked() {
        viewModelScope.launch {

        }
    }

    override fun onUpsellBannerSecondaryCallToActionClicked() {
        viewModelScope.launch {

        }
    }

    override fun onDuplicateContentBannerCallToActionClicked() {
        viewModelScope.launch {
            // Without cached details only the error is shown; no analytics event and no navigation
            // happen.
            val details = cachedDetails ?: run {
                handleFailure(DetailError.NoCachedItem)
                return@launch
            }
            val selectedSeason = details.selectedSeason
            val duplicateContentBanner = selectedSeason?.duplicateContentBanner
            val detailsId = details.id

            // The banner comes from the selected season, so a details item without a selected
            // season takes the logging branch too.
            if (duplicateContentBanner != null) {
                // Track the banner click in analytics before navigating
                val banner = selectedSeason?.duplicateContentBanner
                if (banner != null) {
                    callbacks.analytics.eventTracker
                        .logDetailsUpsellBannerClickEvent(banner.title, detailsId)
                } else {
                    Timber.e(Exception("Could not track upsell banner shown for details with id $detailsId"))
                }
                // Navigation happens after the click event is logged, using the target of the
                // banner's call to action.
                _actions.emit(DetailsAction.Navigation.OpenNavigationTarget(duplicateContentBanner.callToAction.target))
            } else {
                Timber.e(Exception("Could not handle duplicate content banner click for details with id $detailsId"))
            }
        }
    }

    override fun onLinkedTitleClicked(id: String) {
        viewModelScope.launch {
            handleLinkedTitleClick(id)
        }
    }

    /**
     * Logs an impression with the upsell banner's title and the details id; when the selected
     * season has no upsell banner the case is logged as an error and no event is sent.
     */
    override fun onUpsellBannerShown() {
        val result = cachedDetails?.right() ?: DetailError.NoCachedItem.left()

        with(result) {

            when (this) {
                is Either.Left -> {
                    handleFailure(value)
                }

                is Either.Right -> {

                    val upsell = value.selectedSeason?.upsellBanner

                    if (upsell == null) {
                        val exception = Exception("Could not track upsell banner shown for details with id ${value.id}")
                        timber.log.Timber.e(exception)
                        return
                    }

                    val tracker = callbacks.analytics.eventTracker
                    tracker.logDetailsUpsellBannerImpressionEvent(upsell.title, value.id)
                }
            }
        }
    }

    /**
     * Logs the duplicate-content banner through the same impression method as the upsell banner,
     * with its title and the details id.
     */
    override fun onDuplicateContentBannerShown() {

        val result = cachedDetails?.right() ?: DetailError.NoCachedItem.left()

        with(result) {

            when (this) {
                is Either.Left -> handleFailure(value)

                is Either.Right -> {

                    val duplicateContentBanner = value.selectedSeason?.duplicateContentBanner

                    if (duplicateContentBanner == null) {
                        val exception = Exception("Could not track upsell banner shown for details with id ${value.id}")
                        timber.log.Timber.e(exception)
                        return
                    }

                    val tracker = callbacks.analytics.eventTracker
                    tracker.logDetailsUpsellBannerImpressionEvent(duplicateContentBanner.title, value.id)
                }
            }
        }
    }

    /**
     * Builds a product_impression event from the tracker's default parameters. coming_soon is true
     * whenever details.comingSoon is non-null, and asset_id is added only when the linked title
     * has a detail id. The single linked title is always reported at list and asset position 1.
     */
    override fun onLinkedTitleShown() {

        val result = cachedDetails?.right() ?: DetailError.NoCachedItem.left()

        with(result) {

            when (this) {
                is Either.Left -> handleFailure(value)
                is Either.Right -> {
                    val scrollEventAdapter = callbacks.analytics
                    val comingSoon = value.comingSoon != null
                    val linkedTitleId = value.linkedTitle?.detailId
                    val processor = scrollEventAdapter.eventTracker
                    val detailId = value.id
                    val analyticsEventFactory = processor.analyticsEventFactory

                    // Product impression of the linked title on the detail screen
                    val map = analyticsEventFactory.defaultParameters()
                    map["screen_name"] = "detail"
                    map["screen_asset_id"] = detailId
                    map["coming_soon"] = comingSoon
                    if (linkedTitleId != null) {
                        map["asset_id"] = linkedTitleId
                    }
                    map["list_asset_position"] = 1L
                    map["list_name"] = "cpbd"
                    map["list_id"] = "cpbd"
                    map["list_position"] = 1L
                    map["list_orientation"] = "portrait"
                    processor.logEvent(AnalyticsEvent("product_impression", map))
                }
            }
        }
    }

    ////////////////////
    // Private
    ////////////////////

    private fun handleMyListFailure(err: HandleMyListInteractor.Result.Error) {
        // Launched so it can be called from non-suspending code. Each my-list error becomes one
        // action; the login persuasion gets the current season index, which is null when nothing
        // is cached.
        viewModelScope.launch {
            val action = when (err) {
                is HandleMyListInteractor.Result.Error.AlreadyInMyList -> DetailsAction.Message.AlreadyInMyListMessage(err.name)

                is HandleMyListInteractor.Result.Error.Generic -> DetailsAction.Error.ShowErrorMessageAction(err.msg)

                is HandleMyListInteractor.Result.Error.UnAuthenticatedAddToMyList -> {
                    DetailsAction.Navigation.OpenLoginPersuasion(
                        cachedDetails?.getCurrentSelectedSeasonIndex(),
                        err.detailId,
                        true
                    )
                }
            }

            _actions.emit(action)
        }
    }

    /**
     * Fire-and-forget: the message text comes from the error resource provider and is emitted in a
     * new coroutine, so callers need not suspend.
     */
    internal fun handleFailure(detailError: DetailError) {
        viewModelScope.launch {
            _actions.emit(DetailsAction.Error.ShowErrorMessageAction(errorResourceProvider.getErrorMessage(detailError)))
        }
    }

    internal fun onDeleteDownloadAction(downloadId: String) {
        viewModelScope.launch {
            // Throws when the ViewModel was built without a download interactor.
            requireNotNull(downloadInteractor).delete(downloadId)
        }
    }

    internal fun onDropdownClicked(dropdownId: String) {
        viewModelScope.launch {
            // No action is emitted when the reader returns null or an empty item list; otherwise
            // the dropdown opens with a fixed request key string and the current selection.
            viewStateProcessor.getDropdownItemsViewState(viewState.detailsViewState, dropdownId)?.let { dropdownItemsViewState ->
                if (dropdownItemsViewState.items.isNotEmpty()) {
                    _actions.emit(
                        DetailsAction.Other.OpenDropdown(
                            DropdownArgs(
                                "be.pellatix.lfvp.details.presentation.DetailsViewModel_SEASON_SELECTION_REQUEST_KEY",
                                dropdownItemsViewState.items,
                                dropdownItemsViewState.selectedItem
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Reselecting the current season does nothing: no analytics, no loading state, no request.
     * Example: with season 2 selected, choosing 2 returns; choosing 3 logs detail_click with
     * click_label 3, shows season 3 loading, then asks the interactor for it.
     */
    private fun selectSeason(seasonIndex: Int) {
        viewModelScope.launch {
            val cachedItem = cachedDetails ?: run {
                handleFailure(DetailError.NoCachedItem)

                return@launch
            }
            val currentSeason = cachedItem.getCurrentSelectedSeasonIndex()

            if (currentSeason != null && seasonIndex == currentSeason) return@launch

            // Season menu click: default extras plus the chosen season and the asset id
            val extras = LinkedHashMap<String, Any?>()
            val eventTracker = callbacks.analytics.eventTracker
            // Defaults are put first so the explicit keys below replace any default of the same
            // name.
            extras.putAll(eventTracker.analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
            extras["click_label"] = seasonIndex.toLong()
            extras["click_type"] = "detail_menu"
            extras["screen_asset_id"] = cachedItem.id
            eventTracker.logEvent(AnalyticsEvent("detail_click", extras))

            // The loading state is emitted before the interactor is asked, and the later
            // SeasonUpdate emission replaces it.
            _detailsViewState.emit(
                viewState.copy(
                    detailsViewState = viewStateProcessor.loadingSeason(
                        viewState.detailsViewState,
                        cachedItem,
                        seasonIndex
                    )
                )
            )
            detailsInteractor.onSeasonSelected(cachedItem, seasonIndex, seasonCache)
        }
    }

    /**
     * Logs the primary button click, then plays the active episode, or the details id itself when
     * there is no active episode id. ensureAuthenticated returns the action to emit or null, and
     * on null nothing is emitted.
     */
    internal suspend fun handlePlayButtonClick(play: Button.Play) {
        val cached = cachedDetails
        val either: Either<DetailError, Details> =
            if (cached != null) Either.Right(cached) else Either.Left(DetailError.NoCachedItem)
        when (either) {
            is Either.Right -> {
                val details = either.value
                val assetId = details.id

                val analytics = callbacks.analytics
                analytics.eventTracker.logDetailsPrimaryButtonClickEvent(
                    play.label,
                    assetId,
                )

                ensureAuthenticatedActionInteractor.ensureAuthenticated(
                    details,
                ) {
                    DetailsAction.Navigation.PlayAssetAction(PlayableAsset(details.activeEpisodeId ?: details.id))
                }?.let { _actions.emit(it) }
            }
            is Either.Left -> handleFailure(either.value)
        }
    }

    internal suspend fun handlePlayEpisodeClick(episode: EpisodeViewState) {
        val cached = cachedDetails
        val either: Either<DetailError, Details> =
            if (cached != null) Either.Right(cached) else Either.Left(DetailError.NoCachedItem)
        when (either) {
            is Either.Right -> {
                val details = either.value
                val assetId = details.id
                val analytics = callbacks.analytics
                val episodeId = episode.assetId
                // Catch-up episodes are reported as LAST_AIRED, all others as ALL_EPISODES.
                val buttonPlaceType = when {
                    episode.isCatchup -> DetailHeaderLabel.LAST_AIRED
                    else -> DetailHeaderLabel.ALL_EPISODES
                }
                // click_position is one-based: the episode at index 0 is reported as 1.
                val episodePosition = (episode.index + 1).toLong()

                val processor = analytics.eventTracker
                val analyticsEventFactory = processor.analyticsEventFactory
                val eventParams = analyticsEventFactory.defaultParameters()
                eventParams["click_label"] = buttonPlaceType.rawValue
                eventParams["click_position"] = episodePosition
                eventParams["click_type"] = "episode"
                eventParams["asset_id"] = episodeId
                eventParams["screen_asset_id"] = assetId
                processor.logEvent(AnalyticsEvent("detail_click", eventParams))

                ensureAuthenticatedActionInteractor.ensureAuthenticated(
                    details,
                ) {
                    // Unlike the play button, this plays the clicked episode with its thumbnail
                    // URL.
                    DetailsAction.Navigation.PlayAssetAction(PlayableAsset(episode.assetId, episode.thumbnailImageUrl))
                }?.let { _actions.emit(it) }
            }
            is Either.Left -> handleFailure(either.value)
        }
    }

    /**
     * Logs a product_click with the same list fields as the linked-title impression, except
     * list_asset_position, then opens the linked title or shows an error.
     */
    internal suspend fun handleLinkedTitleClick(id: String) {
        val cached = cachedDetails
        val either: Either<DetailError, Details> =
            if (cached != null) Either.Right(cached) else Either.Left(DetailError.NoCachedItem)
        when (either) {
            is Either.Right -> {
                val details = either.value
                val analytics = callbacks.analytics
                val comingSoon = details.comingSoon != null
                val linkedTitle = details.linkedTitle
                val linkedDetailId = linkedTitle?.detailId
                val processor = analytics.eventTracker
                val analyticsEventFactory = processor.analyticsEventFactory
                val eventParams = analyticsEventFactory.defaultParameters()
                eventParams["screen_name"] = "detail"
                eventParams["screen_asset_id"] = details.id
                eventParams["coming_soon"] = comingSoon
                if (linkedDetailId != null) {
                    eventParams["asset_id"] = linkedDetailId
                }
                eventParams["list_name"] = "cpbd"
                eventParams["list_id"] = "cpbd"
                eventParams["list_position"] = 1L
                eventParams["list_orientation"] = "portrait"
                processor.logEvent(AnalyticsEvent("product_click", eventParams))

                // The linked title is opened by its own detail id; without one an error is shown.
                val targetId = linkedTitle?.detailId
                val action: DetailsAction = if (targetId != null) {
                    DetailsAction.Navigation.OpenDetailsAction(targetId)
                } else {
                    DetailsAction.Error.ShowErrorAction(DetailError.Generic("Can't open this program details"))
                }
                _actions.emit(action)
            }
            is Either.Left -> handleFailure(either.value)
        }
    }

    /**
     * Handle a Details screen "More like this" overview
     * card being clicked on. This will analytics-log that
     * click event, and open the Details screen of the
     * selected item, or show an error when it can't be found.
     */
    internal suspend fun handleMoreLikeThisItemClick(
        currentItem: Details,
        id: String,
    ) {
        val analytics = callbacks.analytics
        val moreLikeThisListParams = analytics.tracking.mapToMoreLikeThisListParams(currentItem)
        val moreLikeThis = currentItem.moreLikeThis
        val itemList = moreLikeThis?.items?.map { LinkedTitleItemParams(it.title, it.detailId) }

        // Matches the clicked id against the mapped items' targetId; an id missing from the list
        // leaves position and asset_id out of the event.
        val analyticsClickedItem = itemList?.firstOrNull { it.targetId == id }

        val meta = moreLikeThisListParams.meta
        val requestId = meta?.requestId
        val provider = meta?.provider
        val abGroup = meta?.abGroup
        // Position is one-based: for items with ids a, b and c, clicking b gives position 2.
        val itemPosition = analyticsClickedItem?.let { itemList!!.indexOf(it).toLong() + 1L }
        val clickedItem = analyticsClickedItem?.targetId

        val processor = analytics.eventTracker
        val analyticsEventFactory = processor.analyticsEventFactory
        val eventParams = analyticsEventFactory.defaultParameters()
        eventParams["screen_name"] = "detail"
        eventParams["list_id"] = "more_like_this"
        eventParams["list_name"] = moreLikeThisListParams.itemList
        eventParams["list_orientation"] = "landscape"
        if (requestId != null) {
            eventParams["list_request_id"] = requestId
        }
        if (provider != null) {
            eventParams["list_provider"] = provider
        }
        if (abGroup != null) {
            eventParams["list_ab_group"] = abGroup
        }
        if (itemPosition != null) {
            eventParams["list_asset_position"] = itemPosition
        }
        if (clickedItem != null) {
            eventParams["asset_id"] = clickedItem
        }
        eventParams["screen_asset_id"] = currentItem.id
        processor.logEvent(AnalyticsEvent("product_click", eventParams))

        // The navigation target is looked up again in the domain items; no match emits the generic
        // error action instead.
        val navigationLinkedTitle = moreLikeThis?.items?.firstOrNull { it.detailId == id }
        val detailId = navigationLinkedTitle?.detailId
        val action: DetailsAction = if (detailId != null) {
            DetailsAction.Navigation.OpenDetailsAction(detailId)
        } else {
            DetailsAction.Error.ShowErrorAction(DetailError.Generic("Can't open this program details"))
        }

        _actions.emit(action)
    }

    /**
     * Returns the Either, so callers can see whether cached details existed; the share event is
     * logged only on Right.
     */
    internal fun shareButtonClicked() =
        either {
            ensureNotNull(cachedDetails) { DetailError.NoCachedItem }
        }.onRight { details ->
            val eventTracker = callbacks.analytics.eventTracker
            eventTracker.logEvent(
                eventTracker.analyticsEventFactory.createEvent(
                    name = "share",
                    parameters = mapOf(
                        "screen_name" to "detail",
                        "screen_asset_id" to details.id,
                    ),
                ),
            )
        }.onLeft { detailError ->
            handleFailure(detailError)
        }

    /**
     * The primary button click is logged before the trailer id is checked, so a details item
     * without a trailer still logs the click and then gets the error action.
     */
    internal suspend fun trailerButtonClicked(trailerLabel: String) =
        either {
            ensureNotNull(cachedDetails) { DetailError.NoCachedItem }
        }.onRight { details ->
            val assetId = details.id
            callbacks.analytics.eventTracker.logDetailsPrimaryButtonClickEvent(trailerLabel, assetId)
            val action = details.activeTrailerId?.let { trailerId ->
                DetailsAction.Navigation.PlayTrailerAction(PlayableAsset(trailerId, null))
            } ?: DetailsAction.Error.ShowErrorAction(DetailError.Generic("Can't play trailer"))
            _actions.emit(action)
        }.onLeft { detailError ->
            handleFailure(detailError)
        }

    /**
     * The upsell arguments combine the button's title and url with the cached item's id, my-list
     * flag and name.
     */
    internal suspend fun tvodUpsellButtonClicked(button: Button.TvodUpsell) =
        either {
            ensureNotNull(cachedDetails) { DetailError.NoCachedItem }
        }.onRight {
            _actions.emit(
                DetailsAction.Navigation.OpenTvodUpsell(
                    tvodUpsellArg = TvodUpsellFragment.Arg(
                        button.title,
                        button.url,
                        it.id,
                        it.addedToMyList,
                        it.name,
                    ),
                ),
            )
        }.onLeft { detailError ->
            handleFailure(detailError)
        }

    /**
     * Inside recover, ensureNotNull raises Unit for a missing primary button or overlay, and the
     * empty handler turns that into no action. Play and TvodUpsell buttons are only logged as
     * errors here.
     */
    internal suspend fun upsellButtonClicked() =
        either {
            ensureNotNull(cachedDetails) { DetailError.NoCachedItem }
        }.onRight { details ->
            // A missing button or overlay silently ends the action
            recover({
                val primaryButton = ensureNotNull(details.primaryButton) { Unit }
                when (primaryButton) {
                    is Button.TvodUpsell,
                    is Button.Play,
                    -> Timber.e(Exception("Invalid case should not happen"))
                    is Button.Overlay -> _actions.emit(
                        DetailsAction.Navigation.ShowOverlay(
                            overlay = ensureNotNull(primaryButton.overlay) { Unit },
                            details = details,
                        ),
                    )
                    is Button.UpsellUrl -> _actions.emit(
                        DetailsAction.Navigation.OpenUpsellUrl(
                            url = primaryButton.content,
                        ),
                    )
                }
            }) { }
        }.onLeft { detailError ->
            handleFailure(detailError)
        }

    /**
     * The error screen's switch-profile answer: no refresh until the profile is switched.
     */
    internal fun onSwitchProfileClicked() {
        // Set before the launch, so any refresh coroutine already queued but not yet run sees
        // false and skips.
        canRefresh = false
        viewModelScope.launch {
            _actions.emit(DetailsAction.Navigation.SwitchProfileAction(callerParameters.assetId))
        }
    }

    /**
     * The my-list button adds the title to my list or removes it, then the details are fetched
     * again for the button's new state.
     */
    internal suspend fun myListButtonClicked() {
        // handleFailure returns Unit, so returning its result ends this method right away; only a
        // successful my-list change triggers the refresh.
        val details = cachedDetails ?: return handleFailure(DetailError.NoCachedItem)
        when (val result = handleAddToMyListInteractor.handleMyList(details)) {
            is Either.Left -> handleMyListFailure(result.value)
            is Either.Right -> refreshData()
        }
    }

    /**
     * A tab of the menu header shows its panel's sections.
     */
    internal fun onSelectableSectionSelected(position: Int) {
        // The position is handed to the reader together with the cached details; without them only
        // the error is shown.
        val details = cachedDetails ?: return handleFailure(DetailError.NoCachedItem)
        _detailsViewState.value = viewState.copy(
            detailsViewState = viewStateProcessor.selectableSectionChanged(viewState.detailsViewState, details, position),
        )
    }

    internal fun onMenuItemSelected(position: Int) {
        val details = cachedDetails ?: return handleFailure(DetailError.NoCachedItem)
        // Changes the selected panel, which selectedPanel then reads back from the view state.
        _detailsViewState.value = viewState.copy(
            detailsViewState = viewStateProcessor.panelSelectionChanged(viewState.detailsViewState, details, position),
        )
    }

    /**
     * The header image, once loaded, is also the page's background.
     */
    internal fun onHeaderImageLoaded(bitmap: Bitmap?) {
        // A null bitmap is ignored and the last posted one stays.
        bitmap?.let { _blurredBitmap.postValue(it) }
    }

    /**
     * The description row shows: the header is expanded.
     */
    internal fun onDescriptionAndMetadataSectionBound() = setHeaderCollapsed(false)

    internal fun onRetryDownloadAction(downloadId: String) {
        // Runs the suspending retry in viewModelScope so non-suspending callers can start it.
        viewModelScope.launch { retryDownloadAction(downloadId) }
    }

    internal fun onGoToDownloads() {
        // Emitted in a coroutine because emit on the shared flow suspends.
        viewModelScope.launch { _actions.emit(DetailsAction.Navigation.OpenDownloads) }
    }

    internal suspend fun retryDownloadAction(downloadId: String) {
        // Throws when the ViewModel was built without a download interactor.
        requireNotNull(downloadInteractor).retry(downloadId)
    }
}
