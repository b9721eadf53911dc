package be.pellatix.vtmgo.components.navigation

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData
import be.pellatix.vtmgo.R
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewState
import be.pellatix.vtmgo.encodeUrlSafe
import com.squareup.moshi.Moshi

/**
 * The default slide of a destination pushed on top of the current one.
 */
fun createDefaultAnimationNavOptions(): NavOptions = navOptions {
    anim {
        enter = R.anim.nav_default_enter_anim
        exit = R.anim.nav_default_exit_anim
        popEnter = R.anim.nav_default_pop_enter_anim
        popExit = R.anim.nav_default_pop_exit_anim
    }
}

/**
 * A root destination of the bottom navigation: it replaces the others above the start
 * destination, their state is saved, and with [restoreState] a saved state is brought back.
 */
fun createRootMobileNavOptions(navController: NavHostController, restoreState: Boolean = false): NavOptions =
    navOptions {
        popUpTo(navController.graph.findStartDestination().id) { saveState = true }
        launchSingleTop = true
        this.restoreState = restoreState
    }

/**
 * The profile switcher in select mode; without [canGoBack] it replaces the whole back stack.
 */
@Suppress("UNUSED_PARAMETER")
fun defaultNavigateToProfileSwitcher(navController: NavHostController, source: String?, canGoBack: Boolean) {
    val options = if (canGoBack) {
        createDefaultAnimationNavOptions()
    } else {
        navOptions { popUpTo(navController.graph.id) { inclusive = true } }
    }
    navController.navigate(
        "profile_switcher/" + ProfileSwitcherViewState.Profiles.ProfileSwitcherMode.Select,
        options,
    )
}

/**
 * The error screen; the view data travels as JSON in the route.
 */
fun defaultNavigateToError(navController: NavHostController, data: ErrorViewData, moshi: Moshi) {
    navController.navigate("error/" + moshi.adapter(ErrorViewData::class.java).toJson(data).encodeUrlSafe())
}
