package be.pellatix.lfvp.profile.domain

import be.pellatix.lfvp.common.auth.DefaultAppModeManager

/**
 * Switches to a chosen profile, unless leaving the kids zone must be unlocked first.
 */
internal interface SwitchProfileInteractor {
    fun switchProfile(profile: SelectedProfile): Result

    sealed interface Result {
        /**
         * The kids zone must be unlocked (the math code) before this profile is activated.
         */
        data object ExitKids : Result

        data object SwitchProfile : Result
    }
}

internal class DefaultSwitchProfileInteractor(
    private val first: DefaultAppModeManager,
    private val second: ActivateProfileInteractor,
) : SwitchProfileInteractor {
    /**
     * Picking a non-kid profile in the kids zone only returns ExitKids and activates nothing. A
     * kid profile in the kids zone is activated like any other.
     */
    override fun switchProfile(profile: SelectedProfile): SwitchProfileInteractor.Result {
        if (first.isKidsZone && !profile.isKid) {
            return SwitchProfileInteractor.Result.ExitKids
        }
        second.activateProfile(profile)
        return SwitchProfileInteractor.Result.SwitchProfile
    }
}
