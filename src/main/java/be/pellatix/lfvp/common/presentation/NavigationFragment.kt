/*
 * Lets a fragment report the destination it currently shows, if any.
 */
package be.pellatix.lfvp.common.presentation

import androidx.navigation.NavDestination

interface NavigationFragment {
    val currentDestination: NavDestination?
}
