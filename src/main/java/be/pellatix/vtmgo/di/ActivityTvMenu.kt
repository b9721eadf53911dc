package be.pellatix.vtmgo.di

import androidx.navigation.NavDestination
import arrow.core.Either
import be.pellatix.lfvp.common.di.TvMenuDestinationChangedListener
import be.pellatix.lfvp.common.presentation.tv.TvMenuView
import timber.log.Timber

/**
 * Keeps the TV menu in step with the destination (classId 0 of RootNavDestinationChangedListenerFunction,
 * which now calls [updateForRoute]): the menu hides on routes that start with one of
 * [hiddenRoutePrefixes] and selects the item [menuIdsByRoute] gives for the route.
 */
internal fun tvMenuDestinationChangedListener(
    hiddenRoutePrefixes: List<String>,
    menuIdsByRoute: Map<String, Int>,
): TvMenuDestinationChangedListener = TvMenuDestinationChangedListener { menuView, destination ->
    destination.route?.let { route -> menuView.updateForRoute(destination, route, hiddenRoutePrefixes, menuIdsByRoute) }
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
