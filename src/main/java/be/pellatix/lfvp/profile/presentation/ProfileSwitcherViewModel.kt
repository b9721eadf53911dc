/*
 * Drives the profile switcher screen. The view model holds a StateFlow of what to draw and a
 * SharedFlow of one-off events for the screen to act on. Each resume reloads the profiles and
 * caches them, and edit, add and mode changes work only from that cache. Choosing a profile goes
 * through the switch interactor; leaving the kids zone first shows the math code dialog. A correct
 * answer then activates the profile and asks for a restart.
 */
package be.pellatix.lfvp.profile.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import be.pellatix.lfvp.profile.data.ProfileRepository
import be.pellatix.lfvp.profile.domain.ActivateProfileInteractor
import be.pellatix.lfvp.profile.domain.ProfileError
import be.pellatix.lfvp.profile.domain.ProfileFormType
import be.pellatix.lfvp.profile.domain.Profiles
import be.pellatix.lfvp.profile.domain.SelectedProfile
import be.pellatix.lfvp.profile.domain.SelectedProfileRepository
import be.pellatix.lfvp.profile.domain.SwitchProfileInteractor
import be.pellatix.lfvp.profile.domain.toSelectedProfile
import be.pellatix.lfvp.profile.presentation.domain.AddProfileViewState
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewState
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewState.Profiles.MathCodeDialog
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewState.Profiles.ProfileSwitcherMode
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewStateMaker
import be.pellatix.lfvp.profile.presentation.domain.ProfileViewState

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * The profile switcher: lists the account's profiles, switches to the one chosen (after the math
 * code when it leaves the kids zone) and opens the form to add or edit a profile.
 */
internal class ProfileSwitcherViewModel(
    private val profileRepository: ProfileRepository,
    private val viewStateMaker: ProfileSwitcherViewStateMaker,
    private val switchProfileInteractor: SwitchProfileInteractor,
    private val activateProfileInteractor: ActivateProfileInteractor,
    private val selectedProfileRepository: SelectedProfileRepository,
) : ViewModel() {
    /**
     * Failure carries the load error. Restart follows a profile activation. NavigateToProfileForm
     * carries the form arguments ready for the screen to open.
     */
    sealed class Event {
        data class Failure(val profileError: ProfileError) : Event()
        data object Restart : Event()
        data class NavigateToProfileForm(val profileFormArgs: ProfileFormFragmentArguments) : Event()
    }

    /**
     * The state starts as Loading and is replaced by a Profiles state after the first successful
     * load.
     */
    private val _state = MutableStateFlow<ProfileSwitcherViewState>(ProfileSwitcherViewState.Loading)
    val state: StateFlow<ProfileSwitcherViewState> = _state

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped.
     */
    private val _event = MutableSharedFlow<Event>()
    val event: SharedFlow<Event> = _event

    /**
     * The cached profiles stay null until a load succeeds. Until then, onEditProfileClicked,
     * onAddProfileClicked and mode changes return without doing anything.
     */
    private var profiles: Profiles? = null

    /**
     * Loads the profiles again each time the screen shows. An account without profiles goes to the
     * form of its main profile.
     */
    fun screenResumed(mode: ProfileSwitcherMode) {
        // Each call starts its own load. When a load fails, the state keeps whatever it held
        // before.
        viewModelScope.launch {
            profileRepository.getProfiles()
                .onRight { loaded ->
                    profiles = loaded
                    // The mode the user switched to stays while the screen comes back.
                    val currentMode = (_state.value as? ProfileSwitcherViewState.Profiles)?.mode ?: mode
                    // With no selected profile stored, the id is null and the view state is made
                    // without one.
                    _state.value = viewStateMaker.makeViewState(
                        loaded,
                        currentMode,
                        selectedProfileRepository.getSelectedProfileId().getOrNull(),
                    )
                }
                .onLeft { error ->
                    Timber.e(Exception(error.toString()))
                    // NoProfiles carries the constraints. With them the main-profile form opens
                    // with no profile to edit.
                    if (error is ProfileError.NoProfiles) {
                        _event.emit(
                            Event.NavigateToProfileForm(
                                profileFormFragmentArguments(ProfileFormType.Main, error.constraints, null),
                            ),
                        )
                    } else {
                        _event.emit(Event.Failure(error))
                    }
                }
        }
    }

    /**
     * In Edit mode a click opens the profile's form; in Select mode it switches to the profile.
     */
    fun onProfileItemClicked(profile: ProfileViewState, mode: ProfileSwitcherMode, index: Int, count: Int) {
        when (mode) {
            ProfileSwitcherMode.Edit -> onEditProfileClicked(profile)
            ProfileSwitcherMode.Select -> viewModelScope.launch {
                val selectedProfile = profile.profile.toSelectedProfile()
                // In the kids zone, a non-kid profile returns ExitKids without activating
                // anything. The chosen profile is kept in the dialog so a correct answer can
                // activate it later.
                when (switchProfileInteractor.switchProfile(selectedProfile)) {
                    SwitchProfileInteractor.Result.ExitKids -> updateProfiles { it.copy(mathCodeDialog = MathCodeDialog(selectedProfile)) }
                    SwitchProfileInteractor.Result.SwitchProfile -> _event.emit(Event.Restart)
                }
            }
        }
    }

    fun onEditProfileClicked(profile: ProfileViewState) {
        // There is no form to open until profiles have loaded, because the form needs their
        // constraints.
        val constraints = profiles?.constraints ?: return
        // Profiles whose canEdit is false, such as those in the kids zone, ignore edit clicks.
        if (!profile.canEdit) return
        // Only isMain picks the type here, so every non-main profile, kid or not, opens as
        // Unrestricted.
        val formType = if (profile.profile.isMain) ProfileFormType.Main else ProfileFormType.Unrestricted
        viewModelScope.launch {
            _event.emit(Event.NavigateToProfileForm(profileFormFragmentArguments(formType, constraints, profile.profile)))
        }
    }

    fun onAddProfileClicked(addProfile: AddProfileViewState) {
        val constraints = profiles?.constraints ?: return
        val formType = if (addProfile.isKid) ProfileFormType.Kid else ProfileFormType.Unrestricted
        viewModelScope.launch {
            _event.emit(Event.NavigateToProfileForm(profileFormFragmentArguments(formType, constraints, null)))
        }
    }

    fun onManageProfilesClicked() = changeMode(ProfileSwitcherMode.Edit)

    /**
     * Only called while the state intercepts back presses: Edit mode goes back to Select.
     */
    fun onBackPressed() = changeMode(ProfileSwitcherMode.Select)

    /**
     * A correct answer activates the profile held by the dialog, which also closes the dialog.
     */
    fun onCorrectPinEntered(dialog: MathCodeDialog) = activateProfile(dialog.selectedProfile)

    /**
     * The dialog stays for another try.
     */
    fun onIncorrectPinEntered(dialog: MathCodeDialog) = updateProfiles { it.copy(mathCodeDialog = dialog) }

    fun onMathCodeDismissRequest() = updateProfiles { it.copy(mathCodeDialog = null) }

    /**
     * The dialog is cleared first. The profile is stored as active before Restart is emitted, so
     * the restarted app sees the new profile.
     */
    fun activateProfile(selectedProfile: SelectedProfile) {
        updateProfiles { it.copy(mathCodeDialog = null) }
        activateProfileInteractor.activateProfile(selectedProfile)
        viewModelScope.launch { _event.emit(Event.Restart) }
    }

    /**
     * The view state is rebuilt from the cache with the new mode and the current selection.
     */
    private fun changeMode(mode: ProfileSwitcherMode) {
        val loaded = profiles ?: return
        _state.value = viewStateMaker.makeViewState(loaded, mode, selectedProfileRepository.getSelectedProfileId().getOrNull())
    }

    /**
     * The change applies only to a Profiles state. In any other state, such as Loading, it is
     * skipped.
     */
    private fun updateProfiles(change: (ProfileSwitcherViewState.Profiles) -> ProfileSwitcherViewState.Profiles) =
        _state.update { if (it is ProfileSwitcherViewState.Profiles) change(it) else it }
}
