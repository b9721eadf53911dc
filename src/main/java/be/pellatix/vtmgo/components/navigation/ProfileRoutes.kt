/*
 * Registers the profile page under the plain route profile, which navigateToProfile opens at the
 * root.
 */
package be.pellatix.vtmgo.components.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.profile.presentation.ProfileFragment

/**
 * The profile page.
 */
fun NavGraphBuilder.addProfileRoute() {
    fragment<ProfileFragment>(
        route = "profile"
    )
}
