package be.pellatix.lfvp.profile.presentation.domain

import androidx.annotation.StringRes
import arrow.core.NonEmptyList
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.SelectedProfile

/**
 * What the profile switcher shows: nothing yet while the profiles load, then the profiles.
 */
sealed class ProfileSwitcherViewState {
    /**
     * True when a back press should go to the view model instead of leaving the switcher.
     */
    abstract val shouldInterceptBackPress: Boolean

    data object Loading : ProfileSwitcherViewState() {
        override val shouldInterceptBackPress: Boolean = false
    }

    /**
     * profiles is a NonEmptyList, so at least one profile is always present; shouldInterceptBackPress
     * overrides the parent's member.
     */
    data class Profiles(
        @StringRes val title: Int,
        @StringRes val manageProfilesButtonText: Int,
        val profiles: NonEmptyList<ProfileViewState>,
        val initialProfileFocusedIndex: Int,
        val addProfile: AddProfileViewState?,
        val mode: ProfileSwitcherMode,
        override val shouldInterceptBackPress: Boolean,
        val showManageProfilesButton: Boolean,
        val showBackButton: Boolean,
        val mathCodeDialog: MathCodeDialog?,
    ) : ProfileSwitcherViewState() {

        /**
         * Passed as the second argument to the toLargeEditableAvatarViewState$2 function reference.
         */
        enum class ProfileSwitcherMode {
            Edit,
            Select,
        }

        /**
         * Asks the sum that unlocks leaving the kids zone for [selectedProfile].
         */
        data class MathCodeDialog(val selectedProfile: SelectedProfile)
    }
}

/**
 * One profile of the switcher; canEdit is false in the kids zone.
 */
data class ProfileViewState(
    val profile: Profile,
    val canEdit: Boolean,
)

/**
 * The tile that adds a profile; isKid tells whether it adds a kids profile.
 */
data class AddProfileViewState(
    @StringRes val title: Int,
    val isKid: Boolean,
)
