/*
 * Routes NavController destination changes to one of two owners chosen by kind. For an
 * OfflineFragment it forwards the destination and host activity to the context's offline listener;
 * for the main activity it updates the cast button, when present, and then the bottom navigation.
 * owner must match kind because each branch casts it.
 */
package be.pellatix.lfvp.offline

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import android.os.Bundle
import be.pellatix.vtmgo.VtmGoMainActivity

// kind 0 serves the offline fragment, any other kind the main activity
public class AppDestinationChangedListener(
    val owner: Any,
    val kind: Int,
) : NavController.OnDestinationChangedListener {

    /**
     * Runs on every destination change.
     */
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        when (kind) {
            0 -> {
                val fragment = owner as OfflineFragment
                // requireActivity throws if the fragment is no longer attached when the change
                // arrives.
                fragment.offlineCtx.offlineDestinationChangedListener.onDestinationChanged(destination, fragment.requireActivity())
            }
            else -> {
                val activity = owner as VtmGoMainActivity
                // With no cast button, only the bottom navigation is updated.
                activity.castButton?.let { castButton ->
                    activity.chromeCastButtonDestinationChangeListener(destination, castButton)
                }
                activity.mainFeatureDepFactory.bottomNavDestinationChangedListener
                    .onDestinationChanged(destination, activity.bottomNavViewController, activity)
            }
        }
    }
}
