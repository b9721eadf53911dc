/*
 * On every navigation destination change, lets the activity update the TV menu. When the menu is
 * visible, it also registers a one-shot layout listener that moves focus to the content after the
 * next layout.
 */
package be.pellatix.lfvp.common.presentation

import android.os.Bundle

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import be.pellatix.lfvp.common.presentation.tv.TvMenuView
import be.pellatix.vtmgo.VtmGoMainActivity

class TvMenuDestinationListener(
    private val activity: VtmGoMainActivity,
    private val view: TvMenuView
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        activity.tvMenuDestinationChangedListener(destination, view)

        if (view.isMenuVisible) {
            // A new listener is added on each change, and each one removes itself after a single
            // layout pass.
            activity.container.addOnLayoutChangeListener(InflateTvMenuLayoutChangeListener(activity))
        }
    }
}
