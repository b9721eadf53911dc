/*
 * Drives the profile overview screen. It loads the overview list into a state flow of view states
 * and sends one-off events (messages, navigation, failures and restarts) over a shared flow. The
 * screen draws from state and collects event for actions it should perform once. A profile click
 * goes through the switch interactor, which either asks for the kids lock dialog or restarts the
 * app; the pin callbacks then move the dialog state between the math code dialog, the wrong code
 * dialog and none. Repeated clicks on the version number cycle the player compatibility mode, save
 * it and relabel the version item.
 */
package be.pellatix.lfvp.profile.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.pellatix.lfvp.analytics.newLinkedMapFor
import be.pellatix.lfvp.analytics.sendAnalyticsEvent
import be.pellatix.lfvp.login.domain.ProfileOverviewListInteractor
import be.pellatix.lfvp.profile.api.ProfileCallbacks
import be.pellatix.lfvp.profile.domain.ActivateProfileInteractor
import be.pellatix.lfvp.profile.domain.CycleCompatibilityModeInteractor
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.ProfileCompatibilityMode
import be.pellatix.lfvp.profile.domain.ProfileError
import be.pellatix.lfvp.profile.domain.SelectedProfile
import be.pellatix.lfvp.profile.domain.SwitchProfileInteractor
import be.pellatix.lfvp.profile.domain.toSelectedProfile
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewItemViewState
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewListViewState
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewViewStateMapper
import be.pellatix.lfvp.profile.presentation.domain.WrongCodeDialogViewState
import be.pellatix.lfvp.profile.presentation.domain.toViewState
import be.pellatix.vtmgo.copy.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import net.pellatix.popcorn.player.featureflags.CompatibilityMode
import net.pellatix.popcorn.player.featureflags.PopcornFeatureFlags
import timber.log.Timber

internal class ProfileViewModel(
    private val profileOverviewListInteractor: ProfileOverviewListInteractor,
    internal val viewStateMapper: ProfileOverviewViewStateMapper,
    internal val profileCallbacks: ProfileCallbacks,
    private val switchProfileInteractor: SwitchProfileInteractor,
    private val activateProfileInteractor: ActivateProfileInteractor,
    private val cycleCompatibilityMode: CycleCompatibilityModeInteractor,
) : ViewModel() {
    /**
     * One-off signals that should be handled once, unlike the screen state, which always holds the
     * latest value.
     */
    sealed class Event {
        data class ShowMessage(val message: String) : Event()
        data class NavigateToUrl(val url: String) : Event()
        data class Failure(val error: ProfileError) : Event()
        object Restart : Event()
    }

    /**
     * Starts as Loading until the first load succeeds; being internal, code outside this class in
     * the module can also write it.
     */
    internal val _state = MutableStateFlow<ProfileOverviewListViewState>(ProfileOverviewListViewState.Loading)
    val state: StateFlow<ProfileOverviewListViewState> = _state
    /**
     * Created without replay or buffer, so an event emitted while nobody collects is dropped, and
     * emit suspends until every active collector has taken it.
     */
    private val _event = MutableSharedFlow<Event>()
    val event: SharedFlow<Event> = _event

    /**
     * Sends one screenview event for the profile screen, built on the extras that newLinkedMapFor
     * creates from the tracker's event factory.
     */
    fun onProfileOverviewScreenCreated() {
        val tracker = profileCallbacks.tracker
        val analyticsEventFactory = tracker.analyticsEventFactory
        val extras = newLinkedMapFor(analyticsEventFactory)
        // Set after the default extras, so it overrides any default extra with the same key.
        extras["screen_name"] = "profile"
        sendAnalyticsEvent("screenview", extras, tracker)
    }

    /**
     * Loads the profile overview. A failure is logged and reported as [Event.Failure];
     * on success the profile callbacks are notified before the new state is published.
     */
    fun onScreenResumed() {
        viewModelScope.launch {
            // The result is an Either: the left side holds a ProfileError and the right side the
            // overview items, whose all list is mapped to an Items view state.
            profileOverviewListInteractor.getProfileOverviewItems().map {
                it.all.toViewState(viewStateMapper)
            }.onLeft {
                // Wrapping the error in an Exception lets Timber.e log it as a throwable.
                Timber.e(Exception(it.toString()))
            }.onRight {
                profileCallbacks.onProfileOverviewLoaded()
            }.fold({ handleFailure(it) }, { updateUIState(it) })
        }
    }

    fun onProfileItemClicked(profile: Profile) {
        viewModelScope.launch {
            // The profile is converted again in the ExitKids branch, so the dialog gets the same
            // selected profile that was passed to the switch.
            when (switchProfileInteractor.switchProfile(profile.toSelectedProfile())) {
                is SwitchProfileInteractor.Result.ExitKids -> {
                    // The returned state is not used; only the update matters. The mapper receives
                    // the current state and decides how the math code dialog is added.
                    _state.updateAndGet {
                        viewStateMapper.showMathCodeDialog(profile.toSelectedProfile(), it)
                    }
                }

                // A plain switch needs no lock, so the app restarts at once.
                SwitchProfileInteractor.Result.SwitchProfile -> {
                    _event.emit(Event.Restart)
                }
            }
        }
    }

    fun onCurrentProfileClicked() {
        viewModelScope.launch {
            // Like other navigation, this is sent as an event for the screen to open.
            _event.emit(Event.NavigateToUrl("https://account.example"))
        }
    }

    /**
     * Switches to the next available compatibility mode (wrapping around), stores it and
     * shows the new mode next to the version number.
     */
    fun onCurrentVersionNumberMultiClicked() {
        viewModelScope.launch {
            val determineNextCompatibilityMode = cycleCompatibilityMode.determineNextCompatibilityMode
            val modesRepository = determineNextCompatibilityMode.compatibilityModeRepository
            val activeMode = PopcornFeatureFlags.compatibilityMode
            val currentMode = ProfileCompatibilityMode(activeMode.name, activeMode.description)
            val availableModes = modesRepository.availableModes
            // Takes the mode after the active one and wraps at the end: with three modes and the
            // active one at index 2, (2 + 1).mod(3) gives 0. If the active mode is not in the
            // list, indexOf gives -1 and the first mode is chosen. An empty list makes mod divide
            // by zero and throw.
            val nextMode = availableModes[(availableModes.indexOf(currentMode) + 1).mod(availableModes.size)]

            val id = nextMode.id
            // The new id is saved under COMPATIBILITY_MODE. apply writes it in the background,
            // while the flag set below changes the mode for this run at once.
            val editor = cycleCompatibilityMode.compatibilityModeRepository.preferences.edit()
            editor.putString("COMPATIBILITY_MODE", id)
            editor.apply()
            // first throws if no CompatibilityMode entry has this id as its name, so every
            // available mode id must match an entry name.
            PopcornFeatureFlags.compatibilityMode = CompatibilityMode.entries.first { it.name == id }

            val resources = cycleCompatibilityMode.resourceProvider.resources
            val description = nextMode.description
            // A mode with a description, used here as a string resource id, reports that safe mode
            // is enabled and names the mode; a mode without one reports that safe mode is
            // disabled.
            val message = if (description != null) {
                resources.getString(R.string.android_safe_mode_enabled, resources.getString(description))
            } else {
                resources.getString(R.string.android_safe_mode_disabled)
            }
            val config = CycleCompatibilityModeInteractor.NewCompatibilityModeConfig(nextMode, message)

            _event.emit(Event.ShowMessage(message))
            // The lambda may run more than once under concurrent updates, so it only copies state.
            // While the state is still Loading nothing changes, so the new label appears only once
            // items are loaded.
            _state.update { currentState ->
                when (val state = currentState) {
                    is ProfileOverviewListViewState.Items -> {
                        state.copy(
                            items = state.items.map { item ->
                                if (item is ProfileOverviewItemViewState.CurrentVersionNumber) {
                                    ProfileOverviewItemViewState.CurrentVersionNumber(
                                        item.version,
                                        config.newCompatibilityMode.description,
                                    )
                                } else {
                                    item
                                }
                            }
                        )
                    }

                    ProfileOverviewListViewState.Loading -> currentState
                }
            }
        }
    }

    fun onExternalLinkClicked(url: String) {
        viewModelScope.launch {
            _event.emit(Event.NavigateToUrl(url))
        }
    }

    /**
     * The kids lock is answered: the profile it was asked for is activated and the app starts anew.
     */
    fun onCorrectPinEntered(dialog: ProfileOverviewListViewState.Items.MathCodeDialog) {
        // Activation runs on the caller's thread before the restart event is launched.
        activateProfileInteractor.activateProfile(dialog.selectedProfile)
        viewModelScope.launch { _event.emit(Event.Restart) }
    }

    /**
     * Selecting the dialog's profile for the wrong-code dialog and setting mathCodeDialog to null
     * happen in one update, so no state holds both dialogs.
     */
    fun onIncorrectPinEntered(dialog: ProfileOverviewListViewState.Items.MathCodeDialog) {
        // While the overview is still Loading, this callback has no effect.
        _state.update { currentState ->
            when (currentState) {
                is ProfileOverviewListViewState.Items -> currentState.copy(
                    wrongCodeDialogViewState = WrongCodeDialogViewState(dialog.selectedProfile),
                    mathCodeDialog = null,
                )
                ProfileOverviewListViewState.Loading -> currentState
            }
        }
    }

    /**
     * Dismissing either dialog clears both, since both paths share closeDialogs.
     */
    fun onMathCodeDismissRequest() = closeDialogs()

    fun onWrongCodeCancelClicked() = closeDialogs()

    /**
     * The dialog state is updated before the retry event is logged, so a failure in the analytics
     * comes after the dialog is already shown.
     */
    fun onWrongCodeTryAgainClicked(profile: SelectedProfile) {
        // The mapper reopens the math code dialog for the same profile from the current state.
        _state.update { state -> viewStateMapper.showMathCodeDialog(profile, state) }
        profileCallbacks.onKidsLockRetry()
    }

    private fun closeDialogs() {
        _state.update { currentState ->
            when (currentState) {
                is ProfileOverviewListViewState.Items ->
                    currentState.copy(wrongCodeDialogViewState = null, mathCodeDialog = null)
                ProfileOverviewListViewState.Loading -> currentState
            }
        }
    }

    /**
     * Replaces the whole state, so any dialog that was open before a reload is closed. emit on a
     * state flow sets the value without suspending.
     */
    private suspend fun updateUIState(
        uiState: ProfileOverviewListViewState.Items,
    ) {
        _state.emit(uiState)
    }

    /**
     * Failures go only to the event flow and the state stays as it was, so a failed first load
     * leaves the screen in Loading.
     */
    private suspend fun handleFailure(error: ProfileError) {
        _event.emit(Event.Failure(error))
    }
}
