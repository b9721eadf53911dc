/*
 * Keeps the state of the buy-or-rent upsell screen, seeded from the fragment argument. The My List
 * button flips the stored flag only after the repository call succeeds. Both clicks send an
 * analytics event through the callbacks' processor, tagged with the screen name and asset id.
 */
package be.pellatix.lfvp.details.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.pellatix.lfvp.userdata.repository.DefaultUserDataRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

internal class TvodUpsellViewModel(
    val arg: TvodUpsellFragment.Arg,
    val callbacks: TvodCallbacks,
    private val userDataRepository: DefaultUserDataRepository,
) : ViewModel() {

    /**
     * Starts from the argument's values. Afterwards only a successful My List call changes it.
     */
    val _viewState = MutableStateFlow(ViewState(arg.title, arg.assetTitle, arg.isAddedToMyList))

    // Tracks the click, toggles the asset in My List and reflects the new state on success
    fun onMyListButtonClicked() {
        viewModelScope.launch {
            trackClick("add_to_list")

            // The requested action is the opposite of the flag currently shown, so a second tap
            // undoes the first.
            val isAdd = _viewState.value.isAddedToMyList.not()

            val userDataDataSource = userDataRepository.userDataDataSource
            val result = if (isAdd) {
                userDataDataSource.addToMyList(arg.assetId)
            } else {
                userDataDataSource.deleteFromMyList(arg.assetId)
            }

            // On failure the error is only logged and the state is left as it was, so the button
            // keeps its old look.
            result
                .fold(
                    ifLeft = { Timber.e(Exception(it.toString())) },
                    ifRight = { _viewState.update { it.copy(isAddedToMyList = isAdd) } }
                )
        }
    }

    fun onBackPressed() {
        trackClick("close")
    }

    /**
     * Begins with the factory's default parameters, adds the screen name and asset id, then logs
     * the event under the given name, such as "close".
     */
    private fun trackClick(event: String) {
        val eventTracker = callbacks.processor
        val analyticsEventFactory = eventTracker.analyticsEventFactory
        val parameters = analyticsEventFactory.defaultParameters()
        parameters["screen_name"] = "buy_or_rent"
        parameters["asset_id"] = arg.assetId
        eventTracker.logEvent(analyticsEventFactory.createEvent(event, parameters))
    }

    data class ViewState(
        val title: String,
        val assetTitle: String,
        val isAddedToMyList: Boolean,
    )
}
