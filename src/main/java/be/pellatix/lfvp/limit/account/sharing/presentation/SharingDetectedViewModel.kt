/*
 * Drives the sharing-detected wizard: it builds one view state for all four screens at
 * construction, then moves the current step forward in button handlers and backward on back
 * presses. The screen state and the current step live together in _state, while one-off outcomes
 * (an error or completion) go out through _actions. Confirm and later call the server action
 * interactor in viewModelScope, and only then change the step or emit an event.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import arrow.core.raise.recover
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccountActionInteractor
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SharingDetectedViewModel(
    sharingDetected: ValidateAccount.SharingDetected,
    private val stateMapper: DefaultSharingDetectedViewStateMapper,
    private val validateAccountActionInteractor: ValidateAccountActionInteractor,
) : ViewModel() {

    /**
     * Assigned in the init block below, so a State on the Intro step exists before any handler can
     * run.
     */
    internal val _state: MutableStateFlow<State>

    init {
        // Maps the detected sharing screens to their view state; e-mail and id token come from the user info provider.
        val mapper = stateMapper
        val intro = sharingDetected.intro
        val introState = ValidateAccountViewState.SharingDetected.Intro(
            intro.logoImageUrl,
            intro.title,
            intro.description,
            intro.continueAction,
        )
        val locationRequest = sharingDetected.locationRequest
        // The mapper is used here only for its user info provider; getUserInfo is called twice,
        // once for the e-mail here and once for the id token below.
        val userInfoProvider = mapper.userInfoProvider
        val locationRequestState = ValidateAccountViewState.SharingDetected.LocationRequest(
            locationRequest.title,
            locationRequest.description,
            locationRequest.homeLocationAction,
            locationRequest.laterAction,
            userInfoProvider.getUserInfo().email,
        )
        val locationConfirmState = ValidateAccountViewState.SharingDetected.LocationConfirm(sharingDetected.locationConfirm)
        val locationCompleteState = ValidateAccountViewState.SharingDetected.LocationComplete(sharingDetected.locationComplete)
        val idToken = userInfoProvider.getUserInfo().idToken
        val viewState = ValidateAccountViewState.SharingDetected(
            sharingDetected.backgroundImageUrl,
            introState,
            locationRequestState,
            locationConfirmState,
            locationCompleteState,
            idToken,
        )
        // The wizard always starts on Intro; sharingDetected is never changed afterwards, because
        // every update below copies only currentStep.
        _state = MutableStateFlow(State(viewState, SharingDetectedStep.Intro(introState)))
    }

    /**
     * With no replay, an event emitted while nothing collects is dropped rather than kept for a
     * later collector.
     */
    internal val _actions = MutableSharedFlow<Event>()

    fun onIntroContinueClicked(intro: SharingDetectedStep.Intro) {
        // The passed intro step is stored inside the new LocationRequest so that onBackPressed can
        // restore it.
        _state.update { it.copy(currentStep = SharingDetectedStep.LocationRequest(it.sharingDetected.locationRequest, intro)) }
    }

    fun onSetHomeLocationButtonClicked(locationRequest: SharingDetectedStep.LocationRequest) {
        _state.update { it.copy(currentStep = SharingDetectedStep.LocationConfirm(it.sharingDetected.locationConfirm, locationRequest)) }
    }

    /**
     * The step moves to LocationComplete only when the server action succeeds; on failure an
     * Error event is sent and the user stays on LocationConfirm.
     */
    fun onLocationConfirmButtonClicked(confirm: SharingDetectedStep.LocationConfirm) {
        viewModelScope.launch {
            // The action comes from the step passed in, not from the current state.
            when (val result = validateAccountActionInteractor.validateAccountAction(confirm.state.confirm.confirmationAction)) {
                is Either.Left -> _actions.emit(Event.Error(result.value))
                is Either.Right -> _state.update {
                    it.copy(currentStep = SharingDetectedStep.LocationComplete(it.sharingDetected.locationComplete))
                }
            }
        }
    }

    /**
     * Later sends its server action and, once the backend has it, ends the wizard.
     */
    fun onLaterButtonClicked(action: ValidateAccount.Action.Server) {
        viewModelScope.launch {
            when (val result = validateAccountActionInteractor.validateAccountAction(action)) {
                is Either.Left -> _actions.emit(Event.Error(result.value))
                is Either.Right -> _actions.emit(Event.Complete)
            }
        }
    }

    fun onLocationCompleteButtonClicked() {
        viewModelScope.launch { _actions.emit(Event.Complete) }
    }

    fun onBackPressed() {
        viewModelScope.launch {
            recover({
                val state = _state.value
                // Picks the stored back target: for example, LocationConfirm(…, LocationRequest(…,
                // Intro(…))) goes to that LocationRequest, and a second press goes to its Intro.
                val currentLocationRequest = when (val currentStep = state.currentStep) {
                    is SharingDetectedStep.Intro -> null
                    is SharingDetectedStep.LocationRequest -> currentStep.intro
                    is SharingDetectedStep.LocationConfirm -> currentStep.locationRequest
                    is SharingDetectedStep.LocationComplete -> null
                } ?: raise(Unit)

                // The stored step object is restored as it was when the user moved forward.
                _state.update { it.copy(currentStep = currentLocationRequest) }
            }) { }
        }
    }

    /**
     * Error carries the LfvpError from a failed server action; Complete is sent by the later and
     * complete buttons.
     */
    sealed class Event {
        data class Error(val error: LfvpError) : Event()

        data object Complete : Event()
    }

    data class State(
        val sharingDetected: ValidateAccountViewState.SharingDetected,
        val currentStep: SharingDetectedStep,
    )
}
