package be.pellatix.lfvp.profile.presentation.domain

import androidx.annotation.StringRes
import arrow.core.NonEmptyList

/**
 * profiles is a NonEmptyList, so at least one profile is always present; shouldInterceptBackPress
 * overrides the parent's member.
 */
data class `ProfileSwitcherViewState$Profiles`(
    @StringRes val title: Int,
    @StringRes val manageProfilesButtonText: Int,
    val profiles: NonEmptyList<ProfileViewState>,
    val initialProfileFocusedIndex: Int,
    val addProfile: AddProfileViewState?,
    val mode: `ProfileSwitcherViewState$Profiles$ProfileSwitcherMode`,
    override val shouldInterceptBackPress: Boolean,
    val showManageProfilesButton: Boolean,
    val showBackButton: Boolean,
    val mathCodeDialog: `ProfileSwitcherViewState$Profiles$MathCodeDialog`?,
) : ProfileSwitcherViewState() {
    /**
     * Prints as Profiles(...), the same prefix as the overview Profiles state, so only the fields
     * tell the two apart in logs.
     */
    override fun toString(): String =
        "Profiles(title=$title, manageProfilesButtonText=$manageProfilesButtonText, profiles=$profiles, " +
            "initialProfileFocusedIndex=$initialProfileFocusedIndex, addProfile=$addProfile, mode=$mode, " +
            "shouldInterceptBackPress=$shouldInterceptBackPress, " +
            "showManageProfilesButton=$showManageProfilesButton, showBackButton=$showBackButton, " +
            "mathCodeDialog=$mathCodeDialog)"
}
