package be.pellatix.lfvp.profile.presentation.domain

/**
 * Whether the form creates a profile or modifies the profile with [Modify.profileId].
 */
sealed class ProfileFormMode {
    data object Creation : ProfileFormMode()

    data class Modify(val profileId: String) : ProfileFormMode()
}
