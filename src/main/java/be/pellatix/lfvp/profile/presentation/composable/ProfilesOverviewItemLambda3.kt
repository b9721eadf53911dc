/*
 * Serves as a no-argument click action that reads the current profile from the captured profiles
 * state when run and hands it to the click callback.
 */
package be.pellatix.lfvp.profile.presentation.composable

import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewItemViewState

/** Passes the profile of the current profile entry to [onProfileItemClicked]. */
class ProfilesOverviewItemLambda3(
    val onProfileItemClicked: Function1<Profile, Unit>,
    val profiles: ProfileOverviewItemViewState.Profiles,
    val classId: Int
) : Function0<Unit> {

    override fun invoke() {
        when (classId) {
            0 -> {
                // Both classId values take this same path.
                val profile = profiles.currentProfile.profile
                onProfileItemClicked.invoke(profile)
            }
            else -> {
                val profile = profiles.currentProfile.profile
                onProfileItemClicked.invoke(profile)
            }
        }
    }
}
