package be.pellatix.lfvp.common.di

import androidx.navigation.NavController

/**
 * Opens the root destination of the TV menu item with [id].
 */
fun interface RootNavigationItemSelectionListener {
    fun onNavItemSelected(id: Int, navController: NavController)
}
