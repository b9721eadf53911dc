/*
 * A bottom-navigation destination listener that passes each destination change to handleRoute. It
 * supplies a DownloadsFragmentLambda3 built from the nav view controller, the app mode manager,
 * the platform config, a string list and a string-to-int map.
 */
package be.pellatix.lfvp.common.navigation

import androidx.activity.ComponentActivity
import androidx.navigation.NavDestination

import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.download.presentation.DownloadsFragmentLambda3
import be.pellatix.vtmgo.handleRoute

class RootNavDestinationChangedListenerLambda(
	private val manager: DefaultAppModeManager, 
	private val config: PlatformConfig, 
	private val list: List<String>, 
	private val map: Map<String, Int>
) : BottomNavDestinationChangedListener {
	override fun onDestinationChanged(
        dest: NavDestination,
        bottomNavViewController: BottomNavigationViewController,
        activity: ComponentActivity?,
    ) {
		// A new lambda is created on every destination change, and the activity argument is not
		// passed on.
		dest.handleRoute(DownloadsFragmentLambda3(bottomNavViewController, manager, config, list, map))
	}
	
}
