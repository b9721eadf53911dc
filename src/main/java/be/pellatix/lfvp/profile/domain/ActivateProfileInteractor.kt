package be.pellatix.lfvp.profile.domain

import be.pellatix.lfvp.common.auth.DefaultAppModeManager

/**
 * Makes a profile the one in use on this device: it is kept with the time of the choice, and the
 * app enters the kids zone for a kid profile and leaves it for any other.
 */
internal class ActivateProfileInteractor(
    private val selectedProfileRepository: SelectedProfileRepository,
    private val appModeManager: DefaultAppModeManager,
) {
    fun activateProfile(profile: SelectedProfile) {
        selectedProfileRepository.saveSelectedProfile(profile)
        appModeManager.prefs.edit().putBoolean("kidszoneenabled", profile.isKid).apply()
    }
}

/**
 * The profile as it is kept once chosen.
 */
internal fun Profile.toSelectedProfile() = SelectedProfile(Profile.Id(id), name, color.start, color.end, isKid)
