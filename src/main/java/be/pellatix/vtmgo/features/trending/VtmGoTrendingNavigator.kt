/*
 * Adapts the trending module's navigator to VtmGoNavigator, casting each NavController to
 * NavHostController first; a controller of another type throws ClassCastException. The error
 * handler is exposed as given.
 */
package be.pellatix.vtmgo.features.trending

import androidx.navigation.NavController
import androidx.navigation.NavHostController
import be.pellatix.lfvp.details.presentation.DetailsCallerParameters
import be.pellatix.lfvp.errorhandling.presentation.ErrorDataHandler
import be.pellatix.lfvp.trending.nav.TrendingFilteredCallerParameters
import be.pellatix.lfvp.trending.presentation.Navigator
import be.pellatix.vtmgo.components.navigation.VtmGoNavigator

/**
 * The trending screens' navigation through the app navigator.
 */
class VtmGoTrendingNavigator(
    private val navigator: VtmGoNavigator,
    override val lfvpErrorHandler: ErrorDataHandler,
) : Navigator {

    /**
     * The route picker opens the app's search screen, with null as the second argument.
     */
    override fun openRoutePicker(navController: NavController) {
        navigator.navigateToSearch(navController as NavHostController, null)
    }

    /**
     * Details are opened from the id alone, with no season index.
     */
    override fun openDetail(navController: NavController, id: String) {
        navigator.navigateToDetails(navController as NavHostController, DetailsCallerParameters(id), null)
    }

    /**
     * The filter parameters are forwarded unchanged.
     */
    override fun openFilteredView(navController: NavController, parameters: TrendingFilteredCallerParameters) {
        navigator.navigateToTrendingFiltered(navController as NavHostController, parameters)
    }
}
