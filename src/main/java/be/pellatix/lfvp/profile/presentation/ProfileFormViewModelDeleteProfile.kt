/*
 * Deletes the profile named in deleteInfo. On success it logs a profile_delete event under the
 * profile_modify screen with the deleted id and emits GoBack, and on failure it passes the error
 * to handleError.
 */
package be.pellatix.lfvp.profile.presentation

import arrow.core.Either

import be.pellatix.lfvp.profile.presentation.domain.ProfileForm

import be.pellatix.lfvp.profile.domain.Profile

internal suspend fun ProfileFormViewModel.deleteProfile(deleteInfo: ProfileForm.State.DeleteInfo) {
    // The id comes from deleteInfo, not from the view model's mode.
    when (val res = profileCrudInteractor.run { deleteProfile(Profile.Id(deleteInfo.currentProfileId)) }) {
        is Either.Right -> {
            val tracker = profileCallbacks
            with(tracker.analyticsEventFactory) {
                screenEvent(ScreenName("profile_modify"), eventName = "profile_delete") {
                    this[Param("selected_profile_id")] = deleteInfo.currentProfileId
                }.let(tracker::logEvent)
            }

            _events.emit(ProfileForm.Event.GoBack)
        }
        is Either.Left -> {
            handleError(res.value)
        }
    }
}
