/*
 * Drives a multi-step screen shown when an account is detected outside its home location. It turns
 * the injected detection data into a view state and starts at the intro step. Each click handler
 * moves currentStep forward, and each later step keeps a reference to the step it came from so
 * back navigation can return to it. Server calls go through the interactor. Their failures go out
 * as one-off error events on a separate flow, and successes change the step state.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import arrow.core.raise.either
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccountActionInteractor
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import be.pellatix.lfvp.features.limit.account.sharing.AccountSharingCallbacks

/**
 * The detected value comes in per screen through assisted injection, while the mapper, interactor
 * and callbacks come from the graph.
 */
class NonHomeLocationDetectedViewModel @AssistedInject constructor(
    @Assisted detected: ValidateAccount.NonHomeLocationDetected,
    private val stateMapper: DefaultNonHomeLocationStateMapper,
    private val validateAccountActionInteractor: ValidateAccountActionInteractor,
    private val callbacks: AccountSharingCallbacks,
) : ViewModel() {

    /**
     * Holds both the full mapped view state and the current step, which keeps its own copy of the
     * state it needs to render.
     */
    data class State(
        val state: ValidateAccountViewState.NonHomeLocationDetected,
        val currentStep: NonHomeLocationDetectedStep
    )


    /**
     * Built once at construction, so later changes to user info do not refresh this state.
     */
    private val _state = MutableStateFlow(
        with(stateMapper.sharingDetectedViewStateMapper) {
            /**
             * The with scope gives access to the mapper's userInfoProvider and map members, which
             * the rest of this builder uses.
             */
            val userInfo = userInfoProvider.getUserInfo()
            ValidateAccountViewState.NonHomeLocationDetected(
                backgroundImageUrl = detected.backgroundImageUrl,
                isThisYourAccount = either<Unit, String> {
                    // When the user has no email, raise turns the block into a Left and getOrNull
                    // yields null. Otherwise the detected prompt and the email are joined with one
                    // space, so prompt "P" and email "e" give "P e".
                    val userInfoEmail = userInfoProvider.getUserInfo().email ?: raise(Unit)
                    "${detected.isThisYourAccount} $userInfoEmail"
                }.getOrNull(),
                userEmail = userInfo.idToken,
                title = detected.title,
                description = detected.description,
                actions = ValidateAccountViewState.NonHomeLocationDetected.Actions(
                    logout = detected.actions.logout,
                    newAccount = with(detected.actions.newAccount) {
                        // Converts the domain new-account action into its view type by renaming
                        // fields: url becomes imageUrl, loginAction becomes action and label
                        // becomes icon.
                        ValidateAccountViewState.NonHomeLocationDetected.Actions.NewAccount(
                            title = title,
                            description = description,
                            imageUrl = url,
                            action = loginAction,
                            icon = label
                        )
                    },
                    holiday = detected.actions.holiday?.let { map(
                        it, ValidateAccountViewState.NonHomeLocationDetected.Actions.EnterCodeSteps.Type.Holiday,
                    ) },
                    newHomeLocation = detected.actions.newHomeLocation?.let { map(
                        it, ValidateAccountViewState.NonHomeLocationDetected.Actions.EnterCodeSteps.Type.NewHomeLocation,
                    ) }
                )
            )
        }.let { state ->
            State(
                state = state,
                currentStep = NonHomeLocationDetectedStep.Intro(
                    state = state
                )
            )
        }
    )

    /**
     * Has no replay or buffer, so an error emitted while nothing collects is dropped, and emit
     * suspends until current collectors take it.
     */
    private val _actions = MutableSharedFlow<Event.Error>()

    fun onBackPressed() {
        // The either result is discarded, because raise here only ends the block early.
        viewModelScope.launch {
            // Nothing happens when the current step has no previous step
            either<Unit, Unit> {
                // Back goes to the intro stored in the step, not to a stack. CodeEntry returns to
                // its CodeIntro, and CodeIntro and NewAccount return to the first Intro.
                val backStep = when (val step = _state.value.currentStep) {
                    is NonHomeLocationDetectedStep.CodeEntry -> step.intro
                    is NonHomeLocationDetectedStep.CodeIntro -> step.intro
                    is NonHomeLocationDetectedStep.NewAccount -> step.intro
                    is NonHomeLocationDetectedStep.CodeEntrySuccess -> raise(Unit)
                    is NonHomeLocationDetectedStep.Intro -> raise(Unit)
                }
                _state.update { current ->
                    current.copy(
                        currentStep = backStep
                    )
                }
            }
        }
    }

    /**
     * The caller passes the current intro so that onBackPressed can return to it from the
     * new-account step.
     */
    fun onMakeANewAccountButtonClicked(
        intro: NonHomeLocationDetectedStep.Intro,
        newAccount: ValidateAccountViewState.NonHomeLocationDetected.Actions.NewAccount,
    ) {
        _state.update { it.copy(currentStep = NonHomeLocationDetectedStep.NewAccount(newAccount, intro)) }
    }

    /**
     * Holiday and a new home location both open their code steps at the code intro.
     */
    fun onEnterCodeStepsClicked(
        intro: NonHomeLocationDetectedStep.Intro,
        steps: ValidateAccountViewState.NonHomeLocationDetected.Actions.EnterCodeSteps,
    ) {
        // The intro is kept inside CodeIntro so that back from the code intro returns to it.
        _state.update { it.copy(currentStep = NonHomeLocationDetectedStep.CodeIntro(steps, intro)) }
    }

    fun onTryAgainCodeClicked(step: NonHomeLocationDetectedStep.CodeEntry) {
        // How the step changes is decided entirely by the mapper from the current state and the
        // given entry step.
        _state.update { stateMapper.onTryAgainCodeClicked(it, step) }
    }

    fun onCodeEntered(
        action: String,
        code: String,
        step: NonHomeLocationDetectedStep.CodeEntry
    ) {
        viewModelScope.launch {
            // A Failure.Lfvp only emits an event and leaves the step as it is. WrongCode redraws
            // the given step with an error.
            when (val result = validateAccountActionInteractor.validateCode(action, code)) {
                is Either.Left -> when (val error = result.value) {
                    is ValidateAccountActionInteractor.Failure.Lfvp -> _actions.emit(Event.Error(error.lfvpError))
                    // The new step is built from the step argument, not from the step currently in
                    // _state, and only currentStep is replaced.
                    ValidateAccountActionInteractor.Failure.WrongCode -> _state.emit(
                        _state.value.copy(
                            currentStep = step.copy(
                                state = step.state.copy(
                                    enterCode = step.state.enterCode.copy(
                                        error = with(step.state.error) {
                                            // Copies the fields of the step's error into the
                                            // enter-code screen's own Error type, so the entry
                                            // screen shows it.
                                            ValidateAccountViewState.NonHomeLocationDetected.Actions.EnterCodeSteps.EnterCodeScreen.Error(
                                                title = title,
                                                description = description,
                                                tryAgainCodeAction = tryAgainCodeAction,
                                                tryAgainNewMailAction = tryAgainNewMailAction,
                                            )
                                        }
                                    )
                                )
                            )
                        )
                    )

                }

                is Either.Right -> {
                    // show success
                    _state.emit(
                        _state.value.copy(
                            currentStep = step.copy(
                                state = step.state.copy(
                                    enterCode = step.state.enterCode.copy(
                                        error = null
                                    )
                                )
                            )
                        )
                    )
                    // Keeps the entry screen, now without an error, visible for one second before
                    // the success step replaces it.
                    delay(1000)
                    // Success keeps step.state, so the success screen renders from the same
                    // code-steps data.
                    _state.emit(
                        _state.value.copy(
                            currentStep = NonHomeLocationDetectedStep.CodeEntrySuccess(
                                state = step.state
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * On success the user moves to code entry, and the CodeIntro is stored as its back target. On
     * failure the step stays the same and an error event goes out.
     */
    fun onStartCodeEntryFlowButtonClicked(action: ValidateAccount.Action.Server, intro: NonHomeLocationDetectedStep.CodeIntro) {
        viewModelScope.launch {
            when (val result = validateAccountActionInteractor.validateAccountAction(action)) {
                is Either.Left -> _actions.emit(
                    Event.Error(
                        error = result.value,
                    )
                )

                is Either.Right -> _state.update { current ->
                    current.copy(
                        currentStep = NonHomeLocationDetectedStep.CodeEntry(
                            state = intro.state,
                            intro = intro
                        )
                    )
                }
            }
        }
    }

    /**
     * Repeats the same server action from the entry screen. Success changes no state, so only
     * failures are visible, as error events.
     */
    fun onTryAgainNewMailClicked(action: ValidateAccount.Action.Server) {
        viewModelScope.launch {
            when (val result = validateAccountActionInteractor.validateAccountAction(action)) {
                is Either.Left -> _actions.emit(
                    Event.Error(
                        error = result.value,
                    )
                )

                is Either.Right -> Unit
            }
        }
    }

    /**
     * Read-only view of the step state for the UI.
     */
    val state: StateFlow<State>
        get() = _state

    /**
     * Exposed as SharedFlow<Event> even though only Event.Error values are ever emitted.
     */
    val actions: SharedFlow<Event>
        get() = _actions

    /**
     * One-off events that should not stay in the state. Error carries the LfvpError from a failed
     * call.
     */
    sealed interface Event {
        data class Error(val error: LfvpError) : Event
    }

}
