package be.pellatix.lfvp.profile.presentation

import arrow.core.Either

import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.profile.presentation.domain.ProfileForm

import com.google.android.gms.cast.zzt

/**
 * On success this logs profile_delete on the profile_modify screen and goes back. On failure only
 * handleError runs and no event is emitted.
 */
public suspend fun ProfileFormViewModel.deleteProfile(deleteInfo: ProfileForm.State.DeleteInfo) {
    when (val res = (profileCrudInteractor.zza as zzt).run { deleteProfile(deleteInfo.currentProfileId) }) {
        is Either.Right -> {
            val tracker = profileCallbacks.dnsHostname as FirebaseAnalyticsEventTracker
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
