/*
 * Commits the form by creating or updating the profile according to the view model's mode, then
 * logs an analytics screen event and tells the screen where to go. After a success, a preference
 * flag is set and SwitchZone is emitted when the edited profile is the selected one and has just
 * changed from adult to kid. Every other success emits GoBack. A Left result goes to handleError
 * and logs no analytics event.
 */
package be.pellatix.lfvp.profile.presentation

import arrow.core.Either
import arrow.core.getOrElse

import be.pellatix.lfvp.profile.presentation.domain.ProfileForm
import be.pellatix.lfvp.profile.presentation.domain.ProfileFormMode

import be.pellatix.lfvp.profile.domain.Profile

internal suspend fun ProfileFormViewModel.createOrUpdate(
    commitState: ProfileForm.State.CommitState,
) {
    // Both repository calls return an Either, so the outer when handles the two modes through one
    // result.
    when (val res = profileCrudInteractor.run {
            when (mode) {
                ProfileFormMode.Creation ->
                    createProfile(
                        name = commitState.name,
                        gender = commitState.gender,
                        kidsProfile = commitState.isKidsProfile,
                        birthDate = commitState.birthdate,
                        colorIndex = commitState.colorId,
                    )
                is ProfileFormMode.Modify ->
                    updateProfile(
                        profileId = Profile.Id(mode.profileId),
                        name = commitState.name,
                        gender = commitState.gender,
                        kidsProfile = commitState.isKidsProfile,
                        birthDate = commitState.birthdate,
                        colorIndex = commitState.colorId,
                    )
            }
        }) {
        is Either.Right -> {
            val tracker = profileCallbacks
            // The screen event is built in the factory's scope and then passed to logEvent.
            with(tracker.analyticsEventFactory) {
                when (mode) {
                    ProfileFormMode.Creation ->
                        screenEvent(ScreenName("profile_create"))
                    is ProfileFormMode.Modify ->
                        screenEvent(ScreenName("profile_modify")) {
                            // Only Modify sends a profile id, since a profile being created has no
                            // id yet.
                            this[Param("selected_profile_id")] = mode.profileId
                        }
                }.let(tracker::logEvent)
            }

            when {
                // All three conditions must hold: the selected profile matches the edited one, the
                // profile was an adult before editing, and the committed state is kids. A failed
                // lookup of the selected profile counts as no match. When args.profile is null,
                // the isKid check fails and the commit goes back.
                selectedProfileRepo.getSelectedProfile()
                    .map { it.id.id == args.profile?.id }
                    .getOrElse { false } &&
                    args.profile?.isKid == false &&
                    commitState.isKidsProfile ->
                    {
                        // apply writes the preference asynchronously, and the flag is set before
                        // SwitchZone is emitted.
                        profileAppModeProvider.prefs.edit().putBoolean(
                            "kidszoneenabled",
                            true,
                        ).apply()
                        _events.emit(ProfileForm.Event.SwitchZone)
                    }
                else ->
                    _events.emit(ProfileForm.Event.GoBack)
            }
        }
        is Either.Left -> {
            handleError(res.value)
        }
    }
}
