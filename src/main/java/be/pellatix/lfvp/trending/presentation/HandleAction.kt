/*
 * Sends the navigation actions to the navigator, or to the nav controller for going back; every
 * other action falls into the else branch and does nothing here.
 */
package be.pellatix.lfvp.trending.presentation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import be.pellatix.lfvp.trending.domain.TrendingAction

/**
 * The navigation actions of both trending screens; the others are the screen's own.
 */
internal fun Fragment.handleAction(action: TrendingAction, navigator: Navigator) {
    // findNavController is looked up for each action, so this must run while the fragment is
    // attached to a navigation host.
    when (action) {
        is TrendingAction.OpenDetail -> navigator.openDetail(findNavController(), action.id)
        is TrendingAction.OpenFilteredView -> navigator.openFilteredView(findNavController(), action.callerParams)
        TrendingAction.GoToSearch -> navigator.openRoutePicker(findNavController())
        // GoBack pops the back stack directly, without the navigator.
        TrendingAction.GoBack -> findNavController().popBackStack()
        else -> Unit
    }
}
