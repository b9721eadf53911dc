package be.pellatix.lfvp.navigation.wrapper

import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment

import navhost.NavBackCallback

class LfvpNavHost : NavHostFragment() {

    override fun onCreateNavHostController(navHostController: NavHostController) {
        // Calling super first keeps the default navigators in place before the extra one is added.
        super.onCreateNavHostController(navHostController)
        // Registers the app's own navigator on top of the default ones
        navHostController.navigatorProvider
            .addNavigator(NavBackCallback(requireActivity(), childFragmentManager, id))
    }
}
