package be.pellatix.lfvp.common.navigation

import androidx.activity.ComponentActivity
import androidx.navigation.NavDestination

/**
 * Told of every destination change of the main NavHost on phone and tablet, with the bottom
 * navigation's controller.
 */
fun interface BottomNavDestinationChangedListener {
    fun onDestinationChanged(
        destination: NavDestination,
        bottomNavigationViewController: BottomNavigationViewController,
        activity: ComponentActivity?,
    )
}
