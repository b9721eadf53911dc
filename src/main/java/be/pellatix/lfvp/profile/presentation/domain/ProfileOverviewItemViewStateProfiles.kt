package be.pellatix.lfvp.profile.presentation.domain

/**
 * otherProfiles is a mutable ArrayList, so changing it later changes this state's equals and
 * hashCode.
 */
data class `ProfileOverviewItemViewState$Profiles`(
    val currentProfile: ProfileViewState,
    val otherProfiles: ArrayList<ProfileViewState>,
    val addProfile: `ProfileOverviewItemViewState$Profiles$AddProfile`? = null,
) : ProfileOverviewItemViewState {
    override fun toString(): String =
        "Profiles(currentProfile=$currentProfile, otherProfiles=$otherProfiles, addProfile=$addProfile)"
}
