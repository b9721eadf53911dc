package be.pellatix.lfvp.details.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.util.`CursorUtil$$ExternalSyntheticOutline0`
import androidx.room.util.`TableInfo$Index$$ExternalSyntheticOutline0`
import androidx.work.impl.WorkLauncherImpl
import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.userdata.repository.DefaultUserDataRepository
import coil3.ComponentRegistry
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class TvodUpsellViewModel(
    private val arg: Arg,
    private val userDataRepository: DefaultUserDataRepository,
    private val callbacks: WorkLauncherImpl,
) : ViewModel() {
    data class Arg(
        val assetId: String,
        val initialIsAddedToMyList: Boolean,
    )

    /**
     * The initial My List state comes from the caller, not from the repository.
     */
    private val _viewState = MutableStateFlow(ViewState(arg.initialIsAddedToMyList))

    // Tracks the click, toggles the asset in My List and reflects the new state on success
    fun onMyListButtonClicked() {
        viewModelScope.launch {
            val assetId = arg.assetId

            val eventTracker = callbacks.processor as FirebaseAnalyticsEventTracker
            val analyticsEventFactory = eventTracker.analyticsEventFactory
            val parameters = `CursorUtil$$ExternalSyntheticOutline0`.m(analyticsEventFactory)
            `TableInfo$Index$$ExternalSyntheticOutline0`.m(
                analyticsEventFactory.backing as ComponentRegistry.Builder,
                parameters,
                "screen_name",
                "buy_or_rent"
            )
            // The click is logged before the list call, so it is recorded even when that call
            // fails.
            eventTracker.logEvent(
                `TableInfo$Index$$ExternalSyntheticOutline0`.m(parameters, "asset_id", assetId, "add_to_list", parameters)
            )

            // The add-or-remove choice comes from the last confirmed state, so each click undoes
            // the previous successful toggle.
            val isAdd = _viewState.value.isAddedToMyList.not()

            val userDataDataSource = userDataRepository.userDataDataSource
            val result = if (isAdd) {
                userDataDataSource.addToMyList(arg.assetId)
            } else {
                userDataDataSource.deleteFromMyList(arg.assetId)
            }

            // On failure the state is left unchanged and the error is only logged, so the button
            // keeps showing the previous value.
            result
                .fold(
                    ifLeft = { Timber.e(Exception(it.toString())) },
                    ifRight = { _viewState.update { ViewState(isAdd) } }
                )
        }
    }

    data class ViewState(
        val isAddedToMyList: Boolean,
    )
}
