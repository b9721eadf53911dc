package be.pellatix.vtmgo.components.navigation

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.navOptions
import be.pellatix.lfvp.common.di.Navigator
import be.pellatix.lfvp.errorhandling.presentation.ErrorDataHandler

/**
 * Exposes the navigator and error handler as properties; the deeplink helper is only a constructor
 * parameter.
 */
class VtmGoLiveNavigator(
    val navigator: Navigator,
    val errorDataHandler: ErrorDataHandler,
    deeplinkHelper: VtmGoInternalDeeplinkHelper,
) {
    /** Opens the live screen on [channelSeoKey] (the first channel when null), back to the start destination. */
    fun navigateToLive(navController: NavController, channelSeoKey: String?) {
        val route = Uri.Builder().path("live")
            .apply { channelSeoKey?.let { appendQueryParameter("channelSeoKeyArg", it) } }
            .build().toString()
        navController.navigate(route, navOptions(LiveNavOptions(1, navController)))
    }

    /**
     * Sends a signed-out user to sign in, returning to [nextDeeplink] afterwards; the persuasion
     * screen before the sign-in is not in the graph, so this opens the sign-in route.
     */
    fun navigateToLoginPersuasion(navController: NavController, nextDeeplink: String) {
        val route = Uri.Builder().path("login").appendQueryParameter("context_url", nextDeeplink).build().toString()
        navController.navigate(route, navOptions(LiveNavOptions(0, navController)))
    }
}
