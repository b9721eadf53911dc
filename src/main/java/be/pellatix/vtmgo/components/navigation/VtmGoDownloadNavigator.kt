/*
 * Routes the downloads feature's screens: restart to home after connectivity returns, the
 * no-network error, and the main storefront and program details through the shared navigator. The
 * downloads-program and player screens are reached by building routes directly on the
 * NavHostController. Those two routes carry their arguments as Moshi JSON, URL-safe encoded after
 * a fixed prefix, so the receiving destinations must decode them with the same types.
 */
package be.pellatix.vtmgo.components.navigation

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController

import be.pellatix.lfvp.common.di.Navigator
import be.pellatix.lfvp.download.api.DownloadNavigatorBase
import be.pellatix.lfvp.download.presentation.DownloadsProgramFragmentArguments
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.errorhandling.presentation.ErrorDataHandler
import be.pellatix.lfvp.features.downloads.DownloadsErrorNavigator
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.navigation.vtmgo.VtmGoDeeplinkPage
import be.pellatix.vtmgo.components.login.defaultRestartToHome
import be.pellatix.vtmgo.encodeUrlSafe
import be.pellatix.vtmgo.features.storefront.VtmGoStorefrontIdentifiers

import com.squareup.moshi.Moshi

class VtmGoDownloadNavigator internal constructor(
    private val navigator: Navigator,
    private val errorDataHandler: ErrorDataHandler,
    internal val downloadsErrorNavigator: DownloadsErrorNavigator,
    private val moshi: Moshi,
) : DownloadNavigatorBase {

    override fun navigateAfterInternetConnectionRestored(activity: FragmentActivity) {
        defaultRestartToHome(activity, null)
    }

    override suspend fun navigateToError(activity: FragmentActivity, controller: NavHostController) {
        // Always reports NoNetwork, whatever went wrong, under a fixed tag string.
        errorDataHandler.handleLfvpError(
            activity,
            controller,
            LfvpError.NoNetwork,
            "be.pellatix.lfvp.download.presentation.OfflineDownloadsBaseFragment_UNIQUE_ERROR_TAG"
        )
    }

    /**
     * Goes to the home storefront through the same navigator.
     */
    fun navigateToHomeStorefront(controller: NavHostController) {
        navigator.navigateToPage(VtmGoDeeplinkPage.Storefront(VtmGoStorefrontIdentifiers.MAIN.id), controller)
    }

    /**
     * The downloads of one program, its arguments as JSON in the route (addDownloadsProgramFragment).
     */
    fun navigateToDownloadsProgram(controller: NavHostController, arguments: DownloadsProgramFragmentArguments) {
        // The route is "downloads_program/" plus the encoded JSON of arguments, so any change to
        // the fields of DownloadsProgramFragmentArguments changes what the destination must parse.
        controller.navigate(
            "downloads_program/" + moshi.adapter(DownloadsProgramFragmentArguments::class.java).toJson(arguments).encodeUrlSafe()
        )
    }

    /**
     * The details page of a program whose downloads are shown.
     */
    fun navigateToDetails(controller: NavHostController, programId: String) {
        // Only the program id varies; the first argument is always null and the third always
        // false.
        navigator.navigateToPage(VtmGoDeeplinkPage.Detail(null, programId, false), controller)
    }

    /**
     * The player for a downloaded asset (addPlayerRoute); the player plays it from its download.
     */
    fun navigateToPlayer(controller: NavHostController, assetId: String, imageUrl: String?) {
        // Wraps the id as Asset.ById and sets only imageUrl by name, leaving other parameters at
        // their defaults, then serialises it into the "player/" route the same way as the
        // downloads-program route.
        val parameters = LfvpVideoPlayerCallerParameters(LfvpVideoPlayerCallerParameters.Asset.ById(assetId), imageUrl = imageUrl)
        controller.navigate("player/" + moshi.adapter(LfvpVideoPlayerCallerParameters::class.java).toJson(parameters).encodeUrlSafe())
    }
}
