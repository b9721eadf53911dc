/*
 * A bottom-navigation destination listener whose behaviour is picked by an integer tag. It holds
 * one untyped captured value, and the type that value must have depends on that tag.
 */
package be.pellatix.lfvp.common.navigation

import androidx.activity.ComponentActivity
import androidx.navigation.NavDestination

import be.pellatix.lfvp.designsystem.PlayButtonLambda1
import be.pellatix.vtmgo.handleRoute

import coil3.memory.RealStrongMemoryCache

// classId 0 forwards to a list of listeners; any other value handles the route with the captured cache.
class DelegatingNavDestinationChangedListenerLambda(
	private val captured: Any,
	private val classId: Int,
) : BottomNavDestinationChangedListener {
	override fun onDestinationChanged(
        destination: NavDestination,
        bottomNavigationViewController: BottomNavigationViewController,
        activity: ComponentActivity?,
    ) {
		when (classId) {
			0 -> {
				// The listeners are called in list order with the same arguments, and an empty
				// list does nothing.
				for (it in captured as List<BottomNavDestinationChangedListener>) {
                	it.onDestinationChanged(destination, bottomNavigationViewController, activity)
            	}
			}
			else -> {
				// The lambda is built with tag 2, the cache and the activity. A captured value
				// that is not a RealStrongMemoryCache throws ClassCastException here.
				destination.handleRoute(PlayButtonLambda1(2, captured as RealStrongMemoryCache, activity))
			}
		}
	}
	
}
