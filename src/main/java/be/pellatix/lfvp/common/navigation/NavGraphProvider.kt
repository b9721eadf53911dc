package be.pellatix.lfvp.common.navigation

import androidx.navigation.NavGraph
import androidx.navigation.NavHostController

/**
 * Builds the activity's navigation graph for a [GraphMode]; the mode picks the start destination.
 */
interface NavGraphProvider {
    fun provideGraph(navController: NavHostController, graphMode: GraphMode): NavGraph
}
