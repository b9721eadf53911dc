package be.pellatix.lfvp.profile.presentation.domain

import arrow.core.toNonEmptyListOrNull

import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.Profiles
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewState.Profiles.ProfileSwitcherMode
import be.pellatix.vtmgo.features.profile.VtmGoProfileResourceProvider

/**
 * Builds what the switcher shows from the account's profiles, the mode and the profile in use.
 */
internal class ProfileSwitcherViewStateMaker(
    private val resourceProvider: VtmGoProfileResourceProvider,
    private val appModeManager: DefaultAppModeManager,
    private val isTv: Boolean,
) {
    /**
     * The profile in use gets the first focus (the first profile when none is). A profile can be
     * added outside the kids zone while the account has room: only a kids profile once the adult
     * profiles are at their maximum.
     */
    fun makeViewState(
        profiles: Profiles,
        mode: ProfileSwitcherMode,
        selectedProfileId: Profile.Id?,
    ): ProfileSwitcherViewState.Profiles {
        val constraints = profiles.constraints
        val adultCount = profiles.profiles.count { !it.isKid }
        val addProfile = if (!appModeManager.isKidsZone && profiles.profiles.size < constraints.maxProfileCount) {
            if (adultCount >= constraints.maximumAdultProfileCount) {
                AddProfileViewState(resourceProvider.addKidsProfile.title, true)
            } else {
                AddProfileViewState(resourceProvider.addProfile.title, false)
            }
        } else {
            null
        }
        return ProfileSwitcherViewState.Profiles(
            title = if (mode == ProfileSwitcherMode.Edit) {
                resourceProvider.profilesSwitcherEditModeTitle
            } else {
                resourceProvider.profileSwitcherTitle
            },
            manageProfilesButtonText = resourceProvider.profileSwitcherManageProfilesButtonText,
            profiles = profiles.profiles.map { ProfileViewState(it, it.canEdit) }.toNonEmptyListOrNull()!!,
            initialProfileFocusedIndex = profiles.profiles.indexOfFirst { Profile.Id(it.id) == selectedProfileId }
                .coerceAtLeast(0),
            addProfile = addProfile,
            mode = mode,
            shouldInterceptBackPress = mode == ProfileSwitcherMode.Edit,
            showManageProfilesButton = shouldShowManageProfiles(mode),
            showBackButton = shouldShowBack(mode),
            mathCodeDialog = null,
        )
    }

    /**
     * Never shown on TV. Elsewhere it is shown in the kids zone or in Edit mode.
     */
    fun shouldShowBack(newMode: ProfileSwitcherMode): Boolean =
        !isTv && (appModeManager.isKidsZone ||
            newMode == ProfileSwitcherMode.Edit)

    fun shouldShowManageProfiles(it: ProfileSwitcherMode): Boolean {
        // null stands for hidden and turns into false at the end. Only Select mode can give true.
        var isSelectMode: Boolean? = it == ProfileSwitcherMode.Select
        // never shown in the kids zone or on TV
        if (appModeManager.isKidsZone) {
            isSelectMode = null
        }
        val result = if (!isTv) isSelectMode else null
        return result ?: false
    }
}
