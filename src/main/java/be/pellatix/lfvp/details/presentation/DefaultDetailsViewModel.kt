package be.pellatix.lfvp.details.presentation

import androidx.core.os.getCurrentSelectedSeasonIndex
import androidx.lifecycle.viewModelScope
import androidx.work.impl.WorkLauncherImpl

import arrow.core.Either

import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.details.interactors.DownloadButtonClickedResult
import be.pellatix.lfvp.details.interactors.HandleMyListInteractor
import be.pellatix.lfvp.uicomponents.dropdown.domain.DropdownArgs

import kotlinx.coroutines.launch

import timber.log.Timber

class DefaultDetailsViewModel : DetailsViewModel {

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

    private fun onDeleteDownloadAction(downloadId: String) {
        viewModelScope.launch {
            // requireNotNull throws inside the coroutine if no download interactor is set.
            requireNotNull(downloadInteractor).delete(downloadId)
        }
    }

    private fun onDownloadClicked(episodeId: String, confirmedDownloadOnMobileConnection: Boolean) {
        viewModelScope.launch {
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

    private fun onDuplicateContentBannerCallToActionClicked() {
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
}
