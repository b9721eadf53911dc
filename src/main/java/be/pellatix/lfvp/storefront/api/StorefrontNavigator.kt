package be.pellatix.lfvp.storefront.api

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import be.pellatix.lfvp.navigation.domain.KnownNavigationTarget
import be.pellatix.lfvp.storefront.domain.StorefrontError
import be.pellatix.lfvp.uicomponents.dropdown.domain.DropdownArgs

/**
 * The navigation the storefront screens ask of the app; the error screen answers under responseKey.
 */
interface StorefrontNavigator {
    suspend fun navigateToError(
        activity: FragmentActivity,
        navController: NavController,
        error: StorefrontError,
        responseKey: String,
    )

    fun navigateToProfileSwitcher(navController: NavController)

    fun navigateToSearch(navController: NavController)

    fun navigateToDropDown(navController: NavController, dropdownArgs: DropdownArgs)

    fun navigateToNavigationTarget(activity: FragmentActivity, navController: NavController, target: KnownNavigationTarget)
}
