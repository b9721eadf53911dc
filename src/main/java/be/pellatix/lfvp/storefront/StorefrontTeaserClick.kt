package be.pellatix.lfvp.storefront

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import be.pellatix.lfvp.storefront.api.StorefrontNavigator
import be.pellatix.lfvp.storefront.domain.SwimlaneItemClickHandler

/**
 * A teaser click of the storefront pages (home, my list, swimlane detail): a detail teaser opens its detail page on
 * its season, a navigation target goes through the app navigator.
 */
internal fun handle(navigator: StorefrontNavigator, fragment: Fragment, action: SwimlaneItemClickHandler.Action) {
    when (action) {
        is SwimlaneItemClickHandler.Action.GoToDetailPage ->
            navigator.navigateToDetails(fragment.findNavController(), action.detailId, action.seasonIndex)
        is SwimlaneItemClickHandler.Action.GoToNavigationTarget ->
            navigator.navigateToNavigationTarget(fragment.requireActivity(), fragment.findNavController(), action.target)
        else -> Unit
    }
}
