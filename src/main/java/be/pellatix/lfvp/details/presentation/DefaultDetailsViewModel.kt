package be.pellatix.lfvp.details.presentation

import android.graphics.Bitmap
import be.pellatix.lfvp.details.interactors.OnHandleDownloadClickedInteractor
import be.pellatix.lfvp.details.domain.getCurrentSelectedSeasonIndex
import androidx.core.view.inputmethod.`InputConnectionCompat$$ExternalSyntheticLambda0`
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.extractor.ts.UserDataReader
import androidx.room.util.`CursorUtil$$ExternalSyntheticOutline0`
import androidx.room.util.`TableInfo$Index$$ExternalSyntheticOutline0`
import androidx.viewpager2.widget.FakeDrag
import androidx.work.OperationImpl
import androidx.work.impl.WorkLauncherImpl
import arrow.atomic.AtomicBoolean
import arrow.core.Either
import arrow.core.left
import arrow.core.raise.either
import arrow.core.right
import be.pellatix.lfvp.analytics.AnalyticsEvent
import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.KeyValueCacheImpl
import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.details.domain.Details
import be.pellatix.lfvp.details.interactors.DefaultDetailsInteractor
import be.pellatix.lfvp.details.interactors.DetailsInteractor
import be.pellatix.lfvp.details.interactors.DownloadButtonClickedResult
import be.pellatix.lfvp.details.interactors.HandleMyListInteractor
import be.pellatix.lfvp.details.presentation.view.CloseOrBackButton
import be.pellatix.lfvp.details.presentation.viewstate.DetailsViewState
import be.pellatix.lfvp.details.presentation.viewstate.EpisodeViewState
import be.pellatix.lfvp.details.presentation.viewstate.HeaderMode
import be.pellatix.lfvp.details.presentation.viewstate.HeaderTitle
import be.pellatix.lfvp.details.presentation.viewstate.HeaderTitleMapper
import be.pellatix.lfvp.details.presentation.viewstate.ViewState
import be.pellatix.lfvp.details.presentation.viewstate.ViewStatePanel
import be.pellatix.lfvp.libs.common.R
import be.pellatix.lfvp.uicomponents.dropdown.domain.DropdownArgs
import be.pellatix.vtmgo.features.details.VtmGoErrorResourceProvider
import coil3.ComponentRegistry
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class DefaultDetailsViewModel(
    private var callerParameters: DetailsCallerParameters,

    private val viewStateProcessor: UserDataReader,
    private val handleAddToMyListInteractor: HandleMyListInteractor,
    internal val downloadInteractor: AtomicBoolean,
    private val navigationMapper: OperationImpl,
    internal val callbacks: FakeDrag,
    private val onHandleDownloadClickedInteractor: OnHandleDownloadClickedInteractor,
    private val errorResourceProvider: VtmGoErrorResourceProvider,
    private val detailsInteractor: DefaultDetailsInteractor,
    private val seasonCache: KeyValueCacheImpl,
    internal val ensureAuthenticatedActionInteractor: `InputConnectionCompat$$ExternalSyntheticLambda0`,

) : ViewModel(), DetailsViewModel {

    private val viewState: ViewState
        get() = requireNotNull(_detailsViewState.value)
    private var collectionJob: Job? = null
    /**
     * Set up from the constructor parameters during construction, so the state is never null.
     * Every later write in this class is also non-null, which is what lets the viewState getter
     * rely on requireNotNull.
     */
    private val _detailsViewState = MutableStateFlow<ViewState?>(createInitialViewState())
    /**
     * No replay and no buffer, so an action emitted while nothing is collecting is dropped rather
     * than queued.
     */
    internal val _actions = MutableSharedFlow<DetailsAction>()

    private val _blurredBitmap = MutableLiveData<Bitmap>()

    val blurredBitmap: LiveData<Bitmap>
        get() = _blurredBitmap

    private var canRefresh = true

    internal var cachedDetails: Details? = null

    private var downloadJob: Job? = null

    private fun createInitialViewState(): ViewState {
        val stacked = callerParameters.stacked
        // Throws ClassCastException if the outputs are not a HeaderTitleMapper.
        val context = (viewStateProcessor.outputs as HeaderTitleMapper).deviceInfoProvider.context
        // TV is checked first, so a TV that also reports a width of 600dp or more is still treated
        // as TV.
        val formFactor = when {
            context.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
            // A smallest width of 600dp or more counts as a tablet. For example, 599dp falls
            // through to PHONE.
            context.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
            else -> FormFactorType.PHONE
        }

        // If the device is a phone, the back button is displayed instead of the close button
        val headerMode = if (formFactor == FormFactorType.PHONE || stacked) {
            // A stacked screen also gets BACK, even on tablet or TV.
            CloseOrBackButton.Mode.BACK
        } else {
            CloseOrBackButton.Mode.CLOSE
        }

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

        // Stays loading until the first successful details emission replaces this placeholder.
        return ViewState(isLoading = true, detailsViewState = detailsViewState)
    }

    private fun subscribeOnInteractor(): Job {
        suspend fun handleSeasonUpdate(update: DetailsInteractor.Emission.SeasonUpdate) {
            // The cache is updated only on a Right, before bind can short-circuit. On a Left, the
            // last good details stay cached for the header and banner handlers.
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

            when (result) {
                is Either.Left -> {
                    handleFailure(result.value)
                    return
                }
                is Either.Right -> {
                    _detailsViewState.emit(viewState.copy(detailsViewState = result.value))
                }
            }

            // Reached only after a successful season update, because the Left branch returns
            // first.
            _actions.emit(DetailsAction.Other.EnsureFocus)
        }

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
                // Keyed by season index, so a later season with the same index replaces the
                // earlier entry.
                seasonCache.ref.put(selectedSeason.index, selectedSeason)
            }

            val viewStateDetails = viewStateProcessor.makeViewState(viewState.detailsViewState, details, callerParameters.stacked)

            // Only a full details emission clears isLoading. Season updates copy the current state
            // and keep whatever isLoading it has.
            _detailsViewState.emit(
                ViewState(isLoading = false, detailsViewState = viewStateDetails)
            )
        }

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

    override fun screenCreated() {
        // Cancel the previous when getting restarted
        collectionJob?.cancel()

        collectionJob = subscribeOnInteractor()
    }

    override fun screenResumed() {
        // Whenever the screen resumes, tell interactor
        viewModelScope.launch { callerParameters = detailsInteractor.onScreenResumed(cachedDetails, callerParameters) }
    }

    private fun refreshData() {
        viewModelScope.launch {
            // Checked when the coroutine runs, not when refreshData is called.
            if (canRefresh) {
                detailsInteractor.onRefreshData(callerParameters.assetId, cachedDetails)
            }
        }
    }

    override fun setHeaderCollapsed(collapsed: Boolean) {
        // Collapsing or expanding to the current state does nothing, so there is no re-render and
        // no refresh.
        if (isHeaderCollapsed == collapsed) return
        // With no details received yet, this yields NoCachedItem. An expand still reaches the
        // refresh below after the error is reported.
        val result = cachedDetails?.right() ?: DetailError.NoCachedItem.left()

        when (result) {

            is Either.Left -> {
                handleFailure(result.value)
            }

            is Either.Right -> {
                val newViewState = viewStateProcessor.setHeaderCollapsed(viewState.detailsViewState, result.value, collapsed)

                // A plain assignment, because this function does not suspend. StateFlow skips the
                // update when the new state equals the current one.
                _detailsViewState.value = viewState.copy(detailsViewState = newViewState)
            }
        }

        // If the header is expanded, refresh the data
        if (!collapsed) {
            viewModelScope.launch {
                refreshData()
            }
        }

    }

    override val isHeaderCollapsed: Boolean
        get() = viewState.detailsViewState.isHeaderCollapsed

    override val selectedPanel: ViewStatePanel
        get() = ViewStatePanel.entries[viewState.detailsViewState.menuHeader?.selectedPosition ?: 0]

    override fun onPlayEpisodeClicked(episode: EpisodeViewState) {
        viewModelScope.launch {

        }
    }

    override fun onDownloadClicked(episodeId: String, confirmedDownloadOnMobileConnection: Boolean) {
        // Only a job that is still running blocks the click. A null or finished job lets it
        // through.
        if (downloadJob?.isActive == true) {
            Timber.w(Exception("Another download click is being processed, ignoring click"))
            return
        }

        downloadJob = viewModelScope.launch {
            // Without cached details nothing can be downloaded, so NoCachedItem is reported and no
            // action is emitted.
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
                    // Every failure is already logged above. NoEpisodeFound, NoEpisodeId and
                    // Remote show only the general error text, while ConfirmCellularDownload and
                    // DownloadError pass the error itself to the view.
                    when (convError) {
                        is DetailError.NoEpisodeFound,
                        is DetailError.NoEpisodeId,
                        is DetailError.Remote ->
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
            // Without cached details, NoCachedItem is reported and neither tracking nor navigation
            // happens.
            val details = cachedDetails ?: run {
                handleFailure(DetailError.NoCachedItem)
                return@launch
            }
            val selectedSeason = details.selectedSeason
            val duplicateContentBanner = selectedSeason?.duplicateContentBanner
            val detailsId = details.id

            // Navigation needs the selected season's banner target. Without a banner, an error is
            // logged and nothing is emitted.
            if (duplicateContentBanner != null) {
                // Track the banner click in analytics before navigating
                val banner = selectedSeason?.duplicateContentBanner
                if (banner != null) {
                    ((callbacks.mScrollEventAdapter as WorkLauncherImpl).processor as FirebaseAnalyticsEventTracker)
                        .logDetailsUpsellBannerClickEvent(banner.title, detailsId)
                } else {
                    Timber.e(Exception("Could not track upsell banner shown for details with id $detailsId"))
                }
                // Runs after the click is tracked, so the event is logged before the view
                // navigates away.
                _actions.emit(DetailsAction.Navigation.OpenNavigationTarget(duplicateContentBanner.callToAction.target))
            } else {
                Timber.e(Exception("Could not handle duplicate content banner click for details with id $detailsId"))
            }
        }
    }

    override fun onLinkedTitleClicked(id: String) {
        viewModelScope.launch {

        }
    }

    override fun onUpsellBannerShown() {
        val result = cachedDetails?.right() ?: DetailError.NoCachedItem.left()

        with(result) {

            when (this) {
                is Either.Left -> {
                    handleFailure(value)
                }

                is Either.Right -> {

                    val upsell = value.selectedSeason?.upsellBanner

                    // Without a banner, only an error is logged and no analytics event is sent.
                    if (upsell == null) {
                        val exception = Exception("Could not track upsell banner shown for details with id ${value.id}")
                        timber.log.Timber.e(exception)
                        return
                    }

                    // Each cast throws ClassCastException if the wrapped object is a different
                    // type.
                    val tracker = (callbacks.mScrollEventAdapter as WorkLauncherImpl).processor as FirebaseAnalyticsEventTracker
                    tracker.logDetailsUpsellBannerImpressionEvent(upsell.title, value.id)
                }
            }
        }
    }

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

                    val tracker = (callbacks.mScrollEventAdapter as WorkLauncherImpl).processor as FirebaseAnalyticsEventTracker
                    tracker.logDetailsUpsellBannerImpressionEvent(duplicateContentBanner.title, value.id)
                }
            }
        }
    }

    override fun onLinkedTitleShown() {

        val result = cachedDetails?.right() ?: DetailError.NoCachedItem.left()

        with(result) {

            when (this) {
                is Either.Left -> handleFailure(value)
                is Either.Right -> {
                    val scrollEventAdapter = callbacks.mScrollEventAdapter as WorkLauncherImpl
                    // True whenever a comingSoon value is present, whatever its contents.
                    val comingSoon = value.comingSoon != null
                    val linkedTitleId = value.linkedTitle?.detailId
                    val processor = scrollEventAdapter.processor as FirebaseAnalyticsEventTracker
                    val detailId = value.id
                    val analyticsEventFactory = processor.analyticsEventFactory

                    // Product impression of the linked title on the detail screen
                    val map = `CursorUtil$$ExternalSyntheticOutline0`.m(analyticsEventFactory)
                    `TableInfo$Index$$ExternalSyntheticOutline0`.m(
                        analyticsEventFactory.backing as ComponentRegistry.Builder,
                        map,
                        "screen_name",
                        "detail",
                    )
                    map["screen_asset_id"] = detailId
                    map["coming_soon"] = comingSoon
                    // asset_id is left out of the event when there is no linked title.
                    if (linkedTitleId != null) {
                        map["asset_id"] = linkedTitleId
                    }
                    // These list fields are fixed values rather than derived from the screen. The
                    // positions are Long literals.
                    map["list_asset_position"] = 1L
                    map["list_name"] = "cpbd"
                    map["list_id"] = "cpbd"
                    map["list_position"] = 1L
                    map["list_orientation"] = "portrait"
                    `TableInfo$Index$$ExternalSyntheticOutline0`.m("product_impression", map, processor)
                }
            }
        }
    }

    ////////////////////
    // Private
    ////////////////////

    private fun handleMyListFailure(err: HandleMyListInteractor.Result.Error) {
        viewModelScope.launch {
            // A when used as a value must cover every Error case, so adding a new case breaks this
            // until it is mapped to an action.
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

            // The action is emitted inside viewModelScope because emit suspends.
            _actions.emit(action)
        }
    }

    internal fun handleFailure(detailError: DetailError) {
        // Launched so that non-suspending callers can report errors, since emit suspends.
        viewModelScope.launch {
            _actions.emit(DetailsAction.Error.ShowErrorMessageAction(errorResourceProvider.getErrorMessage(detailError)))
        }
    }

    private fun onDeleteDownloadAction(downloadId: String) {
        viewModelScope.launch {
            // requireNotNull throws inside the coroutine if no download interactor is set.
            requireNotNull(downloadInteractor).delete(downloadId)
        }
    }

    private fun onDropdownClicked(dropdownId: String) {
        viewModelScope.launch {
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

    private fun selectSeason(seasonIndex: Int) {
        viewModelScope.launch {
            // Without cached details there is nothing to select from, so NoCachedItem is reported
            // and nothing is logged or emitted.
            val cachedItem = cachedDetails ?: run {
                handleFailure(DetailError.NoCachedItem)

                return@launch
            }
            val currentSeason = cachedItem.getCurrentSelectedSeasonIndex()

            // Reselecting the season already shown does nothing: no click event and no reload. A
            // null current index never matches, so any selection goes ahead.
            if (currentSeason != null && seasonIndex == currentSeason) return@launch

            // Season menu click: default extras plus the chosen season and the asset id
            val extras = LinkedHashMap<String, Any>()
            extras.putAll(eventTracker.analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
            extras["click_label"] = seasonIndex.toLong()
            extras["click_type"] = "detail_menu"
            extras["screen_asset_id"] = cachedItem.id
            eventTracker.logEvent(AnalyticsEvent("detail_click", extras))

            // The loading state is emitted before the interactor is asked for the season, so the
            // view never shows the old season as current.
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
}
