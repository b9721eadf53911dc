/*
 * Switches the TV main screen between top-level destinations through the wrapped NavController and
 * reports whether the switch left the current section. navigateToTopLevel picks animations by the
 * target's kind. It clears the back stack down to the graph's start destination, saving and
 * restoring each destination's state. It turns lookup failures into false.
 */
package be.pellatix.lfvp.navigation.tv

import androidx.annotation.IdRes
import androidx.lifecycle.w_2
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions

import navigationanim.DefaultAnimRes
import navigationanim.NavigationAnimRes
import tvnavigation.TvMainActivityNavigator

class DefaultTvMainActivityNavigator(
    private val navController: NavController,
) : TvMainActivityNavigator, w_2 {

    override fun navigateToTopLevel(@IdRes destinationId: Int): Boolean {
        return try {
            val startDestinationId =
                navController.graph.findStartDestination().id
            val currentDestinationNode =
                navController.currentDestination?.parent?.findNode(destinationId, true)
            // The target is searched from the current destination's parent graph upward. Activity
            // destinations get NavigationAnimRes animations; anything else, including the case
            // with no current destination, gets DefaultAnimRes.
            val navOptionsBuilder = if (currentDestinationNode is ActivityNavigator.Destination) {
                NavOptions.Builder()
                    .setEnterAnim(NavigationAnimRes.nav_default_enter_anim)
                    .setExitAnim(NavigationAnimRes.nav_default_exit_anim)
                    .setPopEnterAnim(NavigationAnimRes.nav_default_pop_enter_anim)
                    .setPopExitAnim(NavigationAnimRes.nav_default_pop_exit_anim)
            } else {
                NavOptions.Builder()
                    .setEnterAnim(DefaultAnimRes.nav_default_enter_anim)
                    .setExitAnim(DefaultAnimRes.nav_default_exit_anim)
                    .setPopEnterAnim(DefaultAnimRes.nav_default_pop_enter_anim)
                    .setPopExitAnim(DefaultAnimRes.nav_default_pop_exit_anim)
            }
            val options = navOptionsBuilder
                .setPopUpTo(startDestinationId, inclusive = false, saveState = true)
                .setRestoreState(true)
                .setLaunchSingleTop(true)
                .build()

            // This must be read before navigate, which moves currentDestination. It is true when
            // the current destination already sits inside the target graph, so the method then
            // returns false even though it still navigates.
            val shouldRestoreState =
                navController.currentDestination?.parent?.id == destinationId
            navController.navigate(destinationId, null, options)
            !shouldRestoreState
        }catch (e: IllegalArgumentException) {
            // For example the destination cannot be found from the current destination
            false
        }
    }
}
