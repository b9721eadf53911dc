package be.pellatix.lfvp.trending.presentation

import androidx.navigation.NavController
import be.pellatix.lfvp.errorhandling.presentation.ErrorDataHandler
import be.pellatix.lfvp.trending.nav.TrendingFilteredCallerParameters

/**
 * Where the trending screens lead: the error screen, search (the toolbar's action), a program's
 * details and the filtered feed of one program.
 */
interface Navigator {
    val lfvpErrorHandler: ErrorDataHandler

    fun openRoutePicker(navController: NavController)

    fun openDetail(navController: NavController, id: String)

    fun openFilteredView(navController: NavController, parameters: TrendingFilteredCallerParameters)
}
