package be.pellatix.vtmgo.components.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.splash.presentation.StartUpFragment

/**
 * The first destination: the start-up sequence runs behind it.
 */
fun NavGraphBuilder.addStartUpRoute() {
    fragment<StartUpFragment>(
        route = "startup"
    )
}
