package be.pellatix.lfvp.features.offline

import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.profile.domain.Constraints
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.ProfileFormType

/**
 * Which profile may still be added: none in the kids zone or once the account is full; only a kids
 * profile once the adult profiles are at their maximum.
 */
internal class ProfileTypeMapper(private val appModeManager: DefaultAppModeManager) {
    fun map(profiles: List<Profile>, constraints: Constraints): ProfileFormType? = when {
        appModeManager.isKidsZone || profiles.size >= constraints.maxProfileCount -> null
        profiles.count { !it.isKid } >= constraints.maximumAdultProfileCount -> ProfileFormType.Kid
        else -> ProfileFormType.Unrestricted
    }
}
