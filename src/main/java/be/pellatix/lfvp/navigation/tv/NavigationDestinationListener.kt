/*
 * Keeps the TV menu selection in step with navigation and finishes focus moves deferred by
 * DefaultTvMenuNavigationBarHandler. On each destination change, it walks the destination's
 * hierarchy from the destination upward and selects the first id that is a menu item.
 */
package be.pellatix.lfvp.navigation.tv

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import java.lang.ref.WeakReference
import navigationbar.TvMenuNavigationBar

internal class NavigationDestinationListener (
    private val navigationBarRef: WeakReference<TvMenuNavigationBar>,
    private val navController: NavController,
    private val handler: DefaultTvMenuNavigationBarHandler
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        val navigationBar = navigationBarRef.get()
        if (navigationBar == null) {
            // Once the bar has been garbage-collected, the listener removes itself so it gets no
            // further callbacks.
            navController.removeOnDestinationChangedListener(this)
            return
        }
        for (hierarchyDestination in destination.hierarchy) {
            if (navigationBar.menuItemIds.contains(hierarchyDestination.id)) {
                navigationBar.selectMenuItem(hierarchyDestination.id)
                break
            }
        }

        // This matches only when the new destination's parent graph id equals the stored view's
        // id; focus then moves right and the stored view is cleared.
        if (destination.parent?.id == handler.lastFocusedView?.id) {
            handler.lastFocusedView?.focusSearch(View.FOCUS_RIGHT)?.requestFocus()
            handler.lastFocusedView = null
        }
    }
}
