/*
 * Builds nav options for live navigation from a kind code. Kinds 0 and 1 pop the back stack to the
 * controller's start destination, keeping it. Any other kind pops up to and including the current
 * destination, so the new screen replaces it.
 */
package be.pellatix.vtmgo.components.navigation

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

import be.pellatix.vtmgo.getStartDestinationRoute

class LiveNavOptions(
    val kind: Int,
    val controller: NavController,
) : (NavOptionsBuilder) -> Unit {

    override fun invoke(builder: NavOptionsBuilder) {
        when (kind) {
            // Login persuasion: pop back to the start destination
            0 -> {
                val startDestinationRoute = controller.getStartDestinationRoute()
                builder.popUpTo(startDestinationRoute)
            }
            // Kind 1 is what navigateToLive passes. Its behaviour matches kind 0.
            1 -> {
                val startDestinationRoute = controller.getStartDestinationRoute()
                builder.popUpTo(startDestinationRoute)
            }
            // Details: pop up to the current destination, if it has a route
            else -> {
                val currentDestination = controller.currentDestination
                // With no current destination, or one without a route, nothing is popped and the
                // builder is left unchanged.
                if (currentDestination != null) {
                    val route = currentDestination.route
                    if (route != null) {
                        builder.popUpTo(route) { inclusive = true }
                    }
                }
            }
        }
    }
}
