package be.pellatix.vtmgo.components.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import be.pellatix.lfvp.navigation.domain.KnownNavigationTarget

/**
 * Opens a known navigation target from a fragment through the app's navigator (the navigateTo branch of the
 * merged zzcw).
 */
class KnownNavigationTargetNavigator(private val navigator: VtmGoNavigator) {
    fun navigateTo(fragment: Fragment, target: KnownNavigationTarget) {
        // requireActivity throws IllegalStateException when the fragment is not attached.
        val activity = fragment.requireActivity()
        val controller = NavHostFragment.findNavController(fragment) as NavHostController
        navigator.navigateToNavigationTarget(activity, controller, target)
    }
}
