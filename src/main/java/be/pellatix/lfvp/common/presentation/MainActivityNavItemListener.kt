/*
 * Handles bottom navigation events. A new selection moves focus to the item's view and navigates
 * through NavigationUI. Reselecting a top-level tab pops the back stack back to that tab's
 * destination.
 */
package be.pellatix.lfvp.common.presentation

import android.view.MenuItem
import android.view.View
import androidx.navigation.ui.NavigationUI
import be.pellatix.lfvp.libs.common.R
import be.pellatix.vtmgo.VtmGoMainActivity
import com.google.android.material.navigation.NavigationBarView

class MainActivityNavItemListener(private val activity: VtmGoMainActivity) : NavigationBarView.OnItemSelectedListener, NavigationBarView.OnItemReselectedListener {

    override fun onNavigationItemReselected(menuItem: MenuItem) {
        with(activity) {
            when (menuItem.itemId) {
                R.id.navEpg, R.id.navMyList, R.id.navStorefront -> {
                    // Returns early when there is nothing to pop.
                    if (navController.isBackStackEmpty()) return
                    // With inclusive set to false the tab's own destination stays, so reselecting
                    // returns to that tab's root screen.
                    navController.popBackStack(menuItem.itemId, false)
                }
            }
        }
    }

    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        // Returning false rejects the selection when the item has no view in the activity, so no
        // navigation happens.
        val view = activity.findViewById<View>(menuItem.itemId) ?: return false
        view.parent.requestChildFocus(view, view)

        return NavigationUI.onNavDestinationSelected(menuItem, activity.navController)
    }
}
