package be.pellatix.vtmgo.features.storefront

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.features.downloads.DefaultDownloadsRedirectionErrorHandler
import be.pellatix.lfvp.features.storefront.StorefrontOverlayPresenter
import be.pellatix.lfvp.storefront.api.StorefrontNavigator
import be.pellatix.lfvp.storefront.domain.StorefrontError
import be.pellatix.lfvp.uicomponents.dropdown.domain.DropdownArgs
import be.pellatix.vtmgo.components.navigation.VtmGoNavigator
import be.pellatix.lfvp.common.marketing.MarketingOverlayPresenter
import be.pellatix.lfvp.navigation.domain.KnownNavigationTarget
import be.pellatix.vtmgo.components.navigation.navigateToNavigationTarget

/**
 * The storefront's navigation through the app navigator; errors go to the error screen through
 * the error data handler, overlays through the two presenters.
 */
class VtmGoStorefrontNavigator(
    private val navigator: VtmGoNavigator,
    private val downloadsRedirectionErrorHandler: DefaultDownloadsRedirectionErrorHandler,
    val overlayPresenter: StorefrontOverlayPresenter,
    val marketingOverlayPresenter: MarketingOverlayPresenter,
) : StorefrontNavigator {

    override suspend fun navigateToError(
        activity: FragmentActivity,
        navController: NavController,
        error: StorefrontError,
        responseKey: String,
    ) {
        val lfvpError = when (error) {
            is StorefrontError.Lfvp -> error.lfvpError
            is StorefrontError.Parsing -> LfvpError.Generic(error.message)
        }
        downloadsRedirectionErrorHandler.errorDataHandler.handleLfvpError(
            activity,
            navController as NavHostController,
            lfvpError,
            responseKey,
        )
    }

    override fun navigateToProfileSwitcher(navController: NavController) {
        navigator.navigateToProfileSwitcher(navController as NavHostController, null, false)
    }

    override fun navigateToSearch(navController: NavController) {
        navigator.navigateToSearch(navController as NavHostController, null)
    }

    override fun navigateToDropDown(navController: NavController, dropdownArgs: DropdownArgs) {
        navigator.navigateToDropDown(navController as NavHostController, dropdownArgs)
    }

    override fun navigateToNavigationTarget(activity: FragmentActivity, navController: NavController, target: KnownNavigationTarget) {
        navigator.navigateToNavigationTarget(activity, navController as NavHostController, target)
    }
}
