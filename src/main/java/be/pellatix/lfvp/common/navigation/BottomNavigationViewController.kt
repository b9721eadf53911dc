package be.pellatix.lfvp.common.navigation

import android.view.MenuItem
import androidx.core.view.forEach
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import be.pellatix.vtmgo.R
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Joins the bottom navigation of the main activity to its NavController: a tab opens its root
 * route, and the tab of the current destination is checked.
 */
class BottomNavigationViewController(
    private val bottomNavigationView: BottomNavigationView,
) {

    fun setBottomNavVisibility(isVisible: Boolean) {
        bottomNavigationView.isVisible = isVisible
    }

    /**
     * Opens the root route of [item], keeping one back stack per tab. Returns false for an item
     * without a root route, which leaves the selection unchanged.
     */
    fun onMenuItemSelected(navController: NavController, item: MenuItem): Boolean {
        val route = rootRoutes[item.itemId] ?: return false
        if (navController.currentDestination?.route == route) return true
        navController.navigate(route) {
            popUpTo(navController.graph.findStartDestination().id) {
                saveState = true
            }
            launchSingleTop = true
            restoreState = true
        }
        return true
    }

    /**
     * Checks the item whose root route is the destination or one of its parents.
     */
    fun onDestinationChanged(bottomNavigationView: BottomNavigationView, destination: NavDestination) {
        val routes = destination.hierarchy.mapNotNull { it.route }.toSet()
        bottomNavigationView.menu.forEach { menuItem ->
            if (rootRoutes[menuItem.itemId] in routes) {
                menuItem.isChecked = true
            }
        }
    }

    companion object {
        const val STOREFRONT_ROUTE =
            "store_front?be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID={be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID}&be.pellatix.lfvp.storefront.MyListStorefrontFragment_SELECTED_TAB_ARG_KEY={be.pellatix.lfvp.storefront.MyListStorefrontFragment_SELECTED_TAB_ARG_KEY}"

        /** The menu item ids of the bottom navigation and the routes they open. */
        val rootRoutes: Map<Int, String> = mapOf(
            R.id.root_nav_home to STOREFRONT_ROUTE,
            R.id.root_nav_trending to "trending",
            R.id.root_nav_live to "live?channelSeoKeyArg={channelSeoKeyArg}",
            R.id.root_nav_profile to "profile",
        )
    }
}
