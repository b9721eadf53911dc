package be.pellatix.vtmgo.di

import androidx.navigation.NavDestination
import arrow.core.Either
import be.pellatix.lfvp.app.common.R
import be.pellatix.lfvp.common.di.RootNavigationItemSelectionListener
import be.pellatix.lfvp.common.di.TvMenuDestinationChangedListener
import be.pellatix.lfvp.common.presentation.tv.TvMenuView
import timber.log.Timber

/**
 * Keeps the TV menu in step with the destination (classId 0 of RootNavDestinationChangedListenerFunction,
 * which now calls [updateForRoute]): the menu hides on routes that start with one of
 * [hiddenRoutePrefixes] and selects the item [menuIdsByRoute] gives for the route's name (the route
 * less its arguments).
 */
internal fun tvMenuDestinationChangedListener(
    hiddenRoutePrefixes: List<String>,
    menuIdsByRoute: Map<String, Int>,
): TvMenuDestinationChangedListener = TvMenuDestinationChangedListener { menuView, destination ->
    destination.route?.let { route -> menuView.updateForRoute(destination, route.substringBefore('?'), hiddenRoutePrefixes, menuIdsByRoute) }
}

/**
 * Opens the route of the selected TV menu item; the graph is built from routes, so its
 * destinations have no ids to navigate by. Home and unknown items open the online start route.
 */
internal fun tvMenuItemSelectionListener(): RootNavigationItemSelectionListener = RootNavigationItemSelectionListener { id, navController ->
    val storefront = "store_front?be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID="
    navController.navigate(
        when (id) {
            R.id.root_nav_search -> "search"
            R.id.root_nav_live -> "live"
            R.id.root_nav_profile -> "profile"
            R.id.root_nav_movies -> storefront + "films"
            R.id.root_nav_streamz -> storefront + "streamz"
            R.id.root_nav_studio100 -> storefront + "studio100"
            R.id.root_nav_my_list -> storefront + "be.pellatix.lfvp.storefront.presentation.viewstate.storefront.MY_LIST_IDENTIFIER"
            else -> "store_front"
        },
    )
}

internal fun TvMenuView.updateForRoute(
    destination: NavDestination,
    input: String,
    hiddenRoutePrefixes: List<String>,
    menuIdsByRoute: Map<String, Int>,
) {
    // Under a dialog destination, menu visibility stays as it was.
    val isDialogShown = destination.navigatorName == "dialog"
    if (!isDialogShown) {
        // The menu hides when the route starts with any listed prefix, and stays visible if the
        // list is empty.
        setMenuVisible(!hiddenRoutePrefixes.any { input.startsWith(it) })
    }

    // A route with no id skips selection. An exception from setSelectedId is logged instead of
    // thrown.
    Either.catch {
        menuIdsByRoute[input]?.let { setSelectedId(it) }
    }.onLeft { Timber.e(Exception("Could not select $input in tv menu")) }
}
