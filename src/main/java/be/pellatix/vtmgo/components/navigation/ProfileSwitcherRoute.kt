/*
 * Registers the profile switcher with one enum path segment, which navigateToProfileEditor fills
 * with Edit.
 */
package be.pellatix.vtmgo.components.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.profile.presentation.ProfileSwitcherFragment
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewState

/**
 * The profile switcher; it opens in the mode given in the route ("profile_switcher/" + mode).
 */
fun NavGraphBuilder.addProfileSwitcherRoute() {
    fragment<ProfileSwitcherFragment>("profile_switcher/{${ProfileSwitcherFragment.Companion.Arg.MODE}}") {
        argument(ProfileSwitcherFragment.Companion.Arg.MODE) {
            // EnumType turns the segment back into a ProfileSwitcherMode by constant name, so
            // profile_switcher/Edit gives Edit. Select is the declared default.
            type = NavType.EnumType(ProfileSwitcherViewState.Profiles.ProfileSwitcherMode::class.java)
            defaultValue = ProfileSwitcherViewState.Profiles.ProfileSwitcherMode.Select
        }
    }
}
