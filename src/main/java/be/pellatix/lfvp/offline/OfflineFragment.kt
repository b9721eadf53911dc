package be.pellatix.lfvp.offline

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavDestination
import be.pellatix.lfvp.common.presentation.NavigationFragment
import be.pellatix.vtmgo.offline.R
import okhttp3.dnsoverhttps.BootstrapDns
import okio.Options
import androidx.viewpager2.widget.FakeDrag

class OfflineFragment(val offlineCtx: BootstrapDns) : Fragment(R.layout.offline_frag),
    NavigationFragment {

    /**
     * Null until a graph has been set on the nav host's controller.
     */
    override val currentDestination: NavDestination?
        get() = Options.Companion.findNavHostFragment(this, R.id.nav_host_container_fragment).navController.currentDestination

    /**
     * The listener is registered before the graph is assigned, so it also receives the start
     * destination that the assignment opens.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Options.Companion.findNavHostFragment(this, R.id.nav_host_container_fragment).navController
            .addOnDestinationChangedListener(AppDestinationChangedListener(this, 0))
        Options.Companion.findNavHostFragment(this, R.id.nav_host_container_fragment).navController.graph =
            (offlineCtx.dnsHostname as FakeDrag).provideGraph(
                Options.Companion.findNavHostFragment(this, R.id.nav_host_container_fragment).navController
            )
    }
}
