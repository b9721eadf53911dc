/*
 * Hosts the offline section in a child NavHostFragment and keeps the offline destination listener
 * in step with its navigation. The view lifecycle frames the work: onViewCreated registers the
 * listener before installing the graph, so the start destination is reported too, and
 * onDestroyView unregisters it. The nav host is looked up on each use rather than cached.
 */
package be.pellatix.lfvp.offline

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import be.pellatix.lfvp.common.presentation.NavigationFragment
import be.pellatix.vtmgo.offline.R

class OfflineFragment(val offlineCtx: OfflineContext) : Fragment(R.layout.offline_frag),
    NavigationFragment {

    /**
     * Reports the child nav host's destination, not that of any outer controller.
     */
    override val currentDestination: NavDestination?
        get() = navHostFragment().navController.currentDestination

    /**
     * Keeping one instance lets the same listener be removed in onDestroyView.
     */
    private val destinationChangedListener =
        NavController.OnDestinationChangedListener { _, destination, _ ->
            offlineCtx.offlineDestinationChangedListener.onDestinationChanged(destination, requireActivity())
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navHostFragment().navController
            .addOnDestinationChangedListener(destinationChangedListener)
        navHostFragment().navController.graph =
            offlineCtx.navGraphProvider.provideGraph(
                navHostFragment().navController
            )
    }

    override fun onDestroyView() {
        navHostFragment().navController.removeOnDestinationChangedListener(destinationChangedListener)
        super.onDestroyView()
    }

    /**
     * The cast throws if the container holds no NavHostFragment, so this works only once the
     * layout is inflated.
     */
    private fun navHostFragment(): NavHostFragment =
        childFragmentManager.findFragmentById(R.id.nav_host_container_fragment) as NavHostFragment
}
