package be.pellatix.lfvp.profile.domain

import arrow.core.Either
import arrow.core.raise.either

import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.common.auth.DefaultAppModeManager.Companion.saveSeletedProfile

/**
 * The profile chosen on this device, kept by the app mode manager's preferences.
 */
internal class SelectedProfileRepository(
    internal val appModeManager: DefaultAppModeManager,
) {
    fun getSelectedProfile(): Either<ProfileError.NoSelectedProfile, SelectedProfile> =
        either {
            // When no profile is stored, the result is Left(NoSelectedProfile).
            appModeManager.loadSelectedProfile() ?: raise(ProfileError.NoSelectedProfile)
        }

    fun getSelectedProfileId(): Either<ProfileError.NoSelectedProfile, Profile.Id> =
        getSelectedProfile().map { it.id }

    /**
     * When the profile was chosen, in epoch milliseconds.
     */
    fun getSelectionTime(): Either<ProfileError.NoSelectedProfile, Long> =
        either {
            // -1 marks that no profile has been selected yet
            appModeManager.prefs.getLong("pref_profile_timestamp", -1L).takeIf { it != -1L }
                ?: raise(ProfileError.NoSelectedProfile)
        }

    fun saveSelectedProfile(profile: SelectedProfile) {
        appModeManager.prefs.edit().apply {
            saveSeletedProfile(profile)
            putLong("pref_profile_timestamp", System.currentTimeMillis())
        }.apply()
    }
}
