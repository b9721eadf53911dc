/*
 * Wraps another VtmGoNavigator and forwards most calls to it unchanged. A few calls are handled
 * here instead. Four settings and notification screens are reached by navigating straight to a
 * route string. Restart, login persuasion, profile switcher, functional pop-up and TVOD upsell
 * calls go to top-level helpers, and the last two also receive moshi. The details page and the
 * dropdown first emit a blurred screenshot through blurredBitmapHolder, and deviceInfoProvider
 * decides only whether that screenshot is taken.
 */
package be.pellatix.vtmgo.components.navigation

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import be.pellatix.lfvp.analytics.gen.UpsellScreenName
import be.pellatix.lfvp.common.BlurredBitmapHolder
import be.pellatix.lfvp.common.DeviceInfoProvider
import be.pellatix.lfvp.details.presentation.DetailsCallerParameters
import be.pellatix.lfvp.details.presentation.TvodUpsellFragment
import be.pellatix.lfvp.download.presentation.DownloadsProgramFragmentArguments
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUp
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUpTrackingMetaData
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay
import be.pellatix.lfvp.marketingmodels.domain.MarketingTrackingMetaData
import be.pellatix.lfvp.profile.presentation.ProfileFormFragmentArguments
import be.pellatix.lfvp.storefront.SwimlaneDetailFragment
import be.pellatix.lfvp.subscription.presentation.SubscriptionScreenViewData
import be.pellatix.lfvp.trending.nav.TrendingFilteredCallerParameters
import be.pellatix.lfvp.uicomponents.dropdown.domain.DropdownArgs
import be.pellatix.lfvp.upsell.presentation.UpsellViewState
import be.pellatix.vtmgo.common.domain.player.PlayableAsset
import be.pellatix.vtmgo.components.login.defaultRestartToHome
import com.squareup.moshi.Moshi

/**
 * The app's navigator on phone and tablet: the destinations of [navigator], with a blurred
 * screenshot of the screen below for the details page on a tablet and for the dropdown.
 */
internal class DefaultVtmGoNavigator(
    private val deviceInfoProvider: DeviceInfoProvider,
    private val blurredBitmapHolder: BlurredBitmapHolder,
    private val navigator: VtmGoNavigator,
    private val moshi: Moshi,
) : VtmGoNavigator {

    /**
     * Forwarded unchanged to the wrapped navigator, as is every override below that simply calls
     * navigator.
     */
    override fun navigateToAndroidNotificationSettings(activity: FragmentActivity) {
        navigator.navigateToAndroidNotificationSettings(activity)
    }

    /**
     * Navigates by route string, which must equal a registered route, or the navigation library
     * throws IllegalArgumentException. "developer_settings" is the route addDeveloperSettingsRoute
     * adds.
     */
    override fun navigateToDeveloperSettings(navController: NavHostController) {
        navController.navigate("developer_settings")
    }

    /**
     * The same rule applies here: "settings" must match a route in the graph of this controller.
     */
    override fun navigateToSettings(navController: NavHostController) {
        navController.navigate("settings")
    }

    /**
     * The route string is used as it is, with no arguments, so the destination must not declare
     * any required argument.
     */
    override fun navigateToNotificationPermissionDialog(navController: NavHostController) {
        navController.navigate("pre-tira-notif-request")
    }

    /**
     * Like the three above, this bypasses the wrapped navigator entirely.
     */
    override fun navigateToNotificationSettingsRedirection(navController: NavHostController) {
        navController.navigate("settings_notification_settings_redirection")
    }

    /**
     * Not forwarded. It restarts through the same top-level function as the login navigator, which
     * starts the main activity in a cleared new task with intentExtra as its data URI.
     */
    override fun restartToHome(activity: FragmentActivity, intentExtra: String?) {
        defaultRestartToHome(activity, intentExtra)
    }

    /**
     * Forwarded unchanged. collectionId is not checked here, so an empty id goes through as it is.
     */
    override fun navigateToCollectionPage(controller: NavHostController, collectionId: String) {
        navigator.navigateToCollectionPage(controller, collectionId)
    }

    /**
     * onResult is passed through untouched. This override adds only the tablet screenshot step.
     */
    override fun navigateToDetails(
        navController: NavHostController,
        parameters: DetailsCallerParameters,
        onResult: Function1<*, *>?,
    ) {
        // On tablets the blurred screenshot is emitted before navigating, while the current top
        // fragment is still shown.
        if (deviceInfoProvider.isTablet()) {
            // Phones skip this step. The forward below does not depend on the tablet check, so it
            // runs on every device.
            blurredBitmapHolder.emitBlurredScreenshotOfTopMostFragment(navController)
        }
        navigator.navigateToDetails(navController, parameters, onResult)
    }

    override fun navigateToDownloads(controller: NavHostController) {
        navigator.navigateToDownloads(controller)
    }

    override fun navigateToDownloadsProgram(controller: NavHostController, arguments: DownloadsProgramFragmentArguments) {
        navigator.navigateToDownloadsProgram(controller, arguments)
    }

    override fun navigateToDownloadsRedirection(navController: NavHostController) {
        navigator.navigateToDownloadsRedirection(navController)
    }

    /**
     * The two checks differ. Details blurs only on tablets and the dropdown blurs on every device
     * except TV, so a phone blurs here but not for details.
     */
    override fun navigateToDropDown(controller: NavHostController, args: DropdownArgs) {
        // The blurred screenshot is skipped only on TV, and on other devices it is emitted before
        // the dropdown opens.
        if (!deviceInfoProvider.isTv()) {
            blurredBitmapHolder.emitBlurredScreenshotOfTopMostFragment(controller)
        }
        // Forwarded after the optional screenshot, with args unchanged.
        navigator.navigateToDropDown(controller, args)
    }

    /**
     * ErrorViewData is the same model the login navigator builds. Here it is forwarded without
     * changes.
     */
    override fun navigateToError(navController: NavHostController, data: ErrorViewData) {
        navigator.navigateToError(navController, data)
    }

    override fun navigateToFunctionalPopUp(
        controller: NavHostController,
        popUp: FunctionalPopUp,
        data: FunctionalPopUpTrackingMetaData,
    ) {
        // Handled by a top-level helper that receives moshi, the only JSON dependency this class
        // holds. The wrapped navigator is not called.
        defaultNavigateToFunctionalPopUp(controller, moshi, popUp, data)
    }

    /**
     * clearBackStack is passed through, and this class never sets it itself.
     */
    override fun navigateToHomeStorefront(navController: NavHostController, clearBackStack: Boolean) {
        navigator.navigateToHomeStorefront(navController, clearBackStack)
    }

    override fun navigateToLandingPage(controller: NavHostController) {
        navigator.navigateToLandingPage(controller)
    }

    override fun navigateToLimitAccountShareFlow(controller: NavHostController, invalid: ValidateAccount.Invalid) {
        navigator.navigateToLimitAccountShareFlow(controller, invalid)
    }

    /**
     * channelId may be null and is forwarded as it is. The live routes declare their channel
     * argument nullable.
     */
    override fun navigateToLive(controller: NavHostController, channelId: String?) {
        navigator.navigateToLive(controller, channelId)
    }

    override fun navigateToLiveRedirection(navController: NavHostController, channelId: String?) {
        navigator.navigateToLiveRedirection(navController, channelId)
    }

    override fun navigateToLogin(activity: FragmentActivity, controller: NavHostController, origin: String?) {
        navigator.navigateToLogin(activity, controller, origin)
    }

    /**
     * Login persuasion, its dialog form and the profile switcher go to top-level default
     * functions, not to the wrapped navigator. origin and onResult are handed on unchanged.
     */
    override fun navigateToLoginPersuasion(controller: NavHostController, origin: String?, onResult: Function1<*, *>?) {
        defaultNavigateToLoginPersuasion(controller, origin, onResult)
    }

    override fun navigateToLoginPersuasionDialog(controller: NavHostController, origin: String?) {
        defaultNavigateToLoginPersuasionDialog(controller, origin)
    }

    override fun navigateToMarketingPopUp(
        controller: NavHostController,
        marketingOverlay: MarketingOverlay.PopUp,
        data: MarketingTrackingMetaData,
    ) {
        navigator.navigateToMarketingPopUp(controller, marketingOverlay, data)
    }

    override fun navigateToMovieStorefront(navController: NavHostController) {
        navigator.navigateToMovieStorefront(navController)
    }

    override fun navigateToMyList(navController: NavHostController, clearBackStack: Boolean) {
        navigator.navigateToMyList(navController, clearBackStack)
    }

    override fun navigateToMyPurchases(controller: NavHostController) {
        navigator.navigateToMyPurchases(controller)
    }

    /**
     * checkAuthentication is forwarded unchanged, and no login check happens in this class.
     */
    override fun navigateToPlayer(controller: NavHostController, asset: PlayableAsset, checkAuthentication: Boolean) {
        navigator.navigateToPlayer(controller, asset, checkAuthentication)
    }

    override fun navigateToProfile(navController: NavHostController) {
        navigator.navigateToProfile(navController)
    }

    override fun navigateToProfileEditor(controller: NavHostController) {
        navigator.navigateToProfileEditor(controller)
    }

    override fun navigateToProfileForm(controller: NavHostController, arguments: ProfileFormFragmentArguments) {
        navigator.navigateToProfileForm(controller, arguments)
    }

    /**
     * This also goes to a top-level helper, with origin and clearBackStack passed on unchanged.
     */
    override fun navigateToProfileSwitcher(navController: NavHostController, origin: String?, clearBackStack: Boolean) {
        defaultNavigateToProfileSwitcher(navController, origin, clearBackStack)
    }

    override fun navigateToSearch(navController: NavHostController, query: String?) {
        navigator.navigateToSearch(navController, query)
    }

    override fun navigateToStorefront(controller: NavHostController, storefrontId: String, clearBackStack: Boolean) {
        navigator.navigateToStorefront(controller, storefrontId, clearBackStack)
    }

    override fun navigateToStreamzStorefront(navController: NavHostController) {
        navigator.navigateToStreamzStorefront(navController)
    }

    override fun navigateToStudio100Storefront(navController: NavHostController) {
        navigator.navigateToStudio100Storefront(navController)
    }

    override fun navigateToSubscription(controller: NavHostController, data: SubscriptionScreenViewData) {
        navigator.navigateToSubscription(controller, data)
    }

    override fun navigateToSwimlaneDetail(controller: NavHostController, parameters: SwimlaneDetailFragment.Parameters) {
        navigator.navigateToSwimlaneDetail(controller, parameters)
    }

    override fun navigateToTrending(navController: NavHostController) {
        navigator.navigateToTrending(navController)
    }

    override fun navigateToTrendingFiltered(controller: NavHostController, params: TrendingFilteredCallerParameters) {
        navigator.navigateToTrendingFiltered(controller, params)
    }

    override fun navigateToTvodUpsell(controller: NavHostController, arg: TvodUpsellFragment.Arg) {
        // The three-argument call does not match this two-parameter member. It therefore resolves
        // to a separate navigateToTvodUpsell that also takes moshi, and does not recurse.
        navigateToTvodUpsell(
            controller,
            arg,
            moshi,
        )
    }

    override fun navigateToUpsell(controller: NavHostController, state: UpsellViewState, screenName: UpsellScreenName) {
        navigator.navigateToUpsell(controller, state, screenName)
    }

    override fun navigateToUpsellDialog(
        activity: FragmentActivity,
        controller: NavHostController,
        url: String,
        state: UpsellViewState,
        screenName: UpsellScreenName,
    ) {
        // All five arguments go through unchanged.
        navigator.navigateToUpsellDialog(activity, controller, url, state, screenName)
    }

    /**
     * Both URL openers forward the activity as well as the controller, and leave how the URL is
     * opened to the wrapped navigator.
     */
    override fun openUrlExternally(activity: FragmentActivity, controller: NavHostController, url: String) {
        navigator.openUrlExternally(activity, controller, url)
    }

    override fun openUrlInChromeCustomTab(activity: FragmentActivity, controller: NavHostController, url: String) {
        navigator.openUrlInChromeCustomTab(activity, controller, url)
    }
}
