package be.pellatix.lfvp.common.di

import android.view.MenuItem
import androidx.navigation.NavController

/**
 * Told when the tab that is already selected in the bottom navigation is selected again.
 */
fun interface BottomNavigationReselectionListener {
    fun onNavItemReselected(item: MenuItem, navController: NavController)
}
