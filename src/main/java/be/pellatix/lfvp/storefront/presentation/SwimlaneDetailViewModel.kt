/*
 * Loads one swimlane's full content from the repository on each onScreenShown call and exposes it
 * as a Loading or Content view state. One-off actions (an error to show, a teaser to open,
 * dismissing the screen) go through a buffered channel instead. The edit toggle lives in the
 * Content state and survives refetches, since each new Content copies the editing value of the
 * previous one.
 */
package be.pellatix.lfvp.storefront.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.pellatix.lfvp.features.storefront.DefaultStorefrontCallbacks
import be.pellatix.lfvp.storefront.SwimlaneDetailFragment
import be.pellatix.lfvp.storefront.domain.DefaultStorefrontRepo
import be.pellatix.lfvp.storefront.domain.StorefrontError
import be.pellatix.lfvp.storefront.domain.SwimlaneItemClickHandler
import be.pellatix.lfvp.storefront.domain.Teaser
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The 'view all' grid of one swimlane: its title and every teaser it holds, from the backend each
 * time the screen is shown. A teaser click opens its detail page.
 */
internal class SwimlaneDetailViewModel(
    private val parameters: SwimlaneDetailFragment.Parameters,
    private val repo: DefaultStorefrontRepo,
    private val teaserViewStateMapper: (Teaser) -> TeaserViewState?,
    private val callbacks: DefaultStorefrontCallbacks,
) : ViewModel() {

    sealed class ViewState {
        data object Loading : ViewState()

        data class Content(
            val title: String,
            val teasers: List<TeaserViewState>,
            val swimlaneConfiguration: SwimlaneConfiguration,
            val editing: Editing?,
        ) : ViewState()

        data class SwimlaneConfiguration(val swimlaneId: String, val swimlaneType: String?)

        data class Editing(val isEditing: Boolean)
    }

    /**
     * One-shot events for the screen. receiveAsFlow hands each event to a single collector, and
     * the buffer holds events while no one is collecting.
     */
    sealed class Action {
        data class ShowErrorAction(val error: StorefrontError) : Action()
        data object DismissSwimlaneDetailScreen : Action()
        data class TeaserClickAction(val action: SwimlaneItemClickHandler.Action) : Action()
    }

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Loading)
    val viewState: StateFlow<ViewState> = _viewState

    private val _actions = Channel<Action>(Channel.BUFFERED)
    val actions: Flow<Action> = _actions.receiveAsFlow()

    fun onScreenShown() {
        viewModelScope.launch {
            // On failure, an error action is sent and the state is left as it is, so a first load
            // that fails stays in Loading. On success, the state is replaced with Content,
            // dropping any teasers the mapper returns null for, and an impression is reported with
            // the swimlane's metadata.
            repo.fetchSwimlaneDetail(parameters.storefrontId, parameters.swimlaneUuId).fold(
                ifLeft = { _actions.send(Action.ShowErrorAction(it)) },
                ifRight = { detail ->
                    val editing = (_viewState.value as? ViewState.Content)?.editing
                    _viewState.value = ViewState.Content(
                        title = detail.title,
                        teasers = detail.teasers.mapNotNull(teaserViewStateMapper),
                        swimlaneConfiguration = ViewState.SwimlaneConfiguration(detail.id, detail.metaData.listName),
                        editing = editing,
                    )
                    callbacks.onDefaultSwimlaneDetailImpression(detail.metaData)
                },
            )
        }
    }

    fun onEditClicked() {
        _viewState.update { state ->
            if (state is ViewState.Content) {
                // Toggles edit mode; the first click turns a null editing value into isEditing
                // true. Clicks while the state is Loading change nothing.
                state.copy(editing = ViewState.Editing(isEditing = state.editing?.isEditing != true))
            } else {
                state
            }
        }
    }

    fun teaserSelected(teaserId: String, teaserIndex: Int, swimlaneId: String, swimlaneType: String?) {
        viewModelScope.launch {
            // Every selection opens the teaser's detail page, and only teaserId is passed on.
            _actions.send(Action.TeaserClickAction(SwimlaneItemClickHandler.Action.GoToDetailPage(teaserId, null)))
        }
    }
}

/**
 * Returns false for Loading, for a Content that was never toggled (editing is null) and whenever
 * editing is off.
 */
internal fun SwimlaneDetailViewModel.ViewState.isEditing(): Boolean =
    (this as? SwimlaneDetailViewModel.ViewState.Content)?.editing?.isEditing == true
