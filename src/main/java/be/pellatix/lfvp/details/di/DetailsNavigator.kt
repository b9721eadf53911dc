package be.pellatix.lfvp.details.di

import androidx.navigation.NavController
import androidx.navigation.NavHostController
import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData
import be.pellatix.lfvp.errorhandling.presentation.ErrorDataHandler
import be.pellatix.lfvp.features.details.DetailsDownloadErrorViewDataMapper
import be.pellatix.lfvp.uicomponents.dropdown.domain.DropdownArgs
import be.pellatix.vtmgo.components.navigation.VtmGoInternalDeeplinkHelper
import be.pellatix.vtmgo.components.navigation.VtmGoNavigator

/**
 * Where the details page goes: the app's navigator, the error screens, and the detail links it
 * hands to the sign-in and profile pages.
 */
internal class DetailsNavigator(
    val navigationRouter: VtmGoNavigator,
    val snackbarNavigator: ErrorDataHandler,
    val errorDataNavigator: ErrorDataNavigator,
    val deepLinkParser: VtmGoInternalDeeplinkHelper,
) {
    /**
     * The error screens of the details page's downloads.
     */
    class ErrorDataNavigator(
        val errorHandler: ErrorDataHandler,
        val errorViewDataMapperLocalization: (DetailError.ConfirmCellularDownload, String) -> ErrorViewData,
        val errorViewDataMapperDownload: DetailsDownloadErrorViewDataMapper,
    )

    fun navigateToDropDown(navController: NavController, args: DropdownArgs) =
        navigationRouter.navigateToDropDown(navController as NavHostController, args)

    fun navigateToSettings(navController: NavController) =
        navigationRouter.navigateToSettings(navController as NavHostController)
}
