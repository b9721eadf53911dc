package be.pellatix.vtmgo.components.navigation

import androidx.compose.ui.node.UiApplier
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController

import be.pellatix.lfvp.download.api.DownloadNavigatorBase
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.features.downloads.DownloadsErrorNavigator

import coil3.memory.MemoryCacheService

class VtmGoDownloadNavigator(
    private val navigator: MemoryCacheService,
    private val errorDataHandler: UiApplier,
    private val downloadsErrorNavigator: DownloadsErrorNavigator
) : DownloadNavigatorBase {

    /**
     * Once the connection is back, navigation restarts at home.
     */
    override fun navigateAfterInternetConnectionRestored(activity: FragmentActivity) {
        navigator.restartToHome(activity, null)
    }

    /**
     * This always reports NoNetwork, with the same fixed tag string passed on every call.
     */
    override suspend fun navigateToError(activity: FragmentActivity, controller: NavHostController) {
        errorDataHandler.handleLfvpError(
            activity,
            controller,
            LfvpError.NoNetwork,
            "be.pellatix.lfvp.download.presentation.OfflineDownloadsBaseFragment_UNIQUE_ERROR_TAG"
        )
    }

    /**
     * Goes to the home storefront through the same navigator, always passing false.
     */
    fun navigateToHomeStorefront(controller: NavHostController) {
        navigator.navigateToHomeStorefront(controller, false)
    }
}
