/*
 * Implements VtmGoNavigator for phone and tablet by turning each request into a route string on
 * the NavHostController, an Android intent, or a call to a shared default* helper. Object
 * arguments are written as JSON with the injected Moshi and URL-safe encoded into one path
 * segment, which the route builders read back through JsonSerializedParcelableType. Top-level
 * screens get createRootMobileNavOptions, overlays get createDefaultAnimationNavOptions, and some
 * screens get no options. Storefront calls write the storefront id into the new back stack entry's
 * savedStateHandle after navigate, so that order must hold. The chosen custom-tab browser lives in
 * a companion field shared by all instances.
 */
package be.pellatix.vtmgo.components.navigation

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import be.pellatix.lfvp.analytics.gen.UpsellScreenName
import be.pellatix.lfvp.cast.PopcornLfvpCastSender
import be.pellatix.lfvp.common.ApplicationScopeImpl
import be.pellatix.lfvp.details.presentation.DetailsCallerParameters
import be.pellatix.lfvp.details.presentation.TvodUpsellFragment
import be.pellatix.lfvp.download.presentation.DownloadsProgramFragmentArguments
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUp
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUpTrackingMetaData
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay
import be.pellatix.lfvp.marketingmodels.domain.MarketingTrackingMetaData
import be.pellatix.lfvp.navigation.PlayerNavigationRule
import be.pellatix.lfvp.profile.presentation.ProfileFormFragmentArguments
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewState
import be.pellatix.lfvp.storefront.SwimlaneDetailFragment
import be.pellatix.lfvp.storefront.presentation.MyListTab
import be.pellatix.lfvp.subscription.presentation.SubscriptionScreenViewData
import be.pellatix.lfvp.trending.nav.TrendingFilteredCallerParameters
import be.pellatix.lfvp.uicomponents.dropdown.domain.DropdownArgs
import be.pellatix.lfvp.upsell.presentation.UpsellViewState
import be.pellatix.vtmgo.common.domain.player.PlayableAsset
import be.pellatix.vtmgo.components.login.defaultRestartToHome
import be.pellatix.vtmgo.copy.R as CopyR
import be.pellatix.vtmgo.encodeUrlSafe
import be.pellatix.vtmgo.features.storefront.VtmGoStorefrontIdentifiers
import com.squareup.moshi.Moshi
import timber.log.Timber

/**
 * The app's navigation on phone and tablet: destinations of the navigation graph, the player (or
 * the cast receiver), web pages in the browser.
 */
internal class MobileVtmGoNavigator(
    private val moshi: Moshi,
    private val playerNavigationRule: PlayerNavigationRule,
    private val castSender: PopcornLfvpCastSender,
    private val internalDeeplinkHelper: VtmGoInternalDeeplinkHelper,
    private val applicationScope: ApplicationScopeImpl,
) : VtmGoNavigator {

    /**
     * Sends the user to the system notification screen for this app, outside the navigation graph,
     * so the controller is not involved.
     */
    override fun navigateToAndroidNotificationSettings(activity: FragmentActivity) {
        val packageName = activity.packageName
        val intent = Intent()
        // Before API 26 the settings screen reads app_package and app_uid. From 26 on it reads the
        // package extra only.
        if (Build.VERSION.SDK_INT < 26) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS")
            intent.putExtra("app_package", packageName)
            // The uid comes from the running app's applicationInfo, so it always belongs to the
            // package named in app_package.
            intent.putExtra("app_uid", activity.applicationInfo.uid)
        } else {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS")
            intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
        }
        // A failed start, for example when no settings activity handles the action, is only logged
        // as a warning, and the caller gets no signal.
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            Timber.w(e, "Could not navigate to android notification settings")
        }
    }

    override fun navigateToCollectionPage(controller: NavHostController, collectionId: String) {
        val options = createDefaultAnimationNavOptions()
        // The collection id is appended as is, without the URL-safe encoding that the JSON routes
        // get, so it ends up as a raw path segment.
        controller.navigate("collection/" + collectionId, options)
    }

    override fun navigateToDetails(navController: NavHostController, parameters: DetailsCallerParameters,
        function: Function1<*, *>?) {
        // Passes the optional callback through unchanged; the shared helper gets this navigator's
        // Moshi to serialize the parameters.
        defaultNavigateToDetails(navController, parameters, moshi, function)
    }

    override fun navigateToDeveloperSettings(controller: NavHostController) {
        controller.navigate("developer_settings")
    }

    override fun navigateToDownloads(controller: NavHostController) {
        // Downloads counts as a top-level screen and is opened with the root options, in the
        // overload that takes no restoreState argument.
        controller.navigate("downloads", createRootMobileNavOptions(controller))
    }

    override fun navigateToDownloadsProgram(controller: NavHostController, arguments: DownloadsProgramFragmentArguments) {
        // Arguments go into the route as Moshi JSON, URL-safe encoded. The destination must decode
        // them the same way.
        val json = moshi.adapter(DownloadsProgramFragmentArguments::class.java).toJson(arguments)
        controller.navigate("downloads_program/" + json.encodeUrlSafe())
    }

    override fun navigateToDownloadsRedirection(navController: NavHostController) {
        navController.navigate("downloads_redirection", createRootMobileNavOptions(navController))
    }

    override fun navigateToDropDown(controller: NavHostController, args: DropdownArgs) {
        val json = moshi.adapter(DropdownArgs::class.java).toJson(args)
        // This uses the same JSON-in-a-path-segment pattern as downloads_program; the dropdown
        // destination has to decode DropdownArgs with a matching Moshi setup.
        controller.navigate("dropdown/" + json.encodeUrlSafe())
    }

    override fun navigateToError(navController: NavHostController, data: ErrorViewData) {
        defaultNavigateToError(navController, data, moshi)
    }

    override fun navigateToFunctionalPopUp(controller: NavHostController, popUp: FunctionalPopUp,
        data: FunctionalPopUpTrackingMetaData) {
        // The popup and its tracking data are handed on together with Moshi, and this method adds
        // no nav options of its own.
        defaultNavigateToFunctionalPopUp(controller, moshi, popUp, data)
    }

    override fun navigateToHomeStorefront(navController: NavHostController, restoreState: Boolean) {
        // Unlike navigateToStorefront, this route has no storefront id query parameter, so the
        // route's nullable id argument is null and the MAIN id arrives only through the saved
        // state set below.
        val route = Uri.Builder().path("store_front").build().toString()
        navController.navigate(route, createRootMobileNavOptions(navController, restoreState))
        // Runs after navigate, so currentBackStackEntry is the storefront entry just pushed. The
        // !! throws when the MAIN id is null.
        val storefrontId = VtmGoStorefrontIdentifiers.MAIN.id!!
        // If there is no current entry, the safe calls skip the write without an error.
        navController.currentBackStackEntry?.savedStateHandle
            ?.set("be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID", storefrontId)
    }

    override fun navigateToLandingPage(controller: NavHostController) {
        controller.navigate("landing_page", createDefaultAnimationNavOptions())
    }

    override fun navigateToLimitAccountShareFlow(controller: NavHostController, invalid: ValidateAccount.Invalid) {
        // No navigation happens here. The call is only logged as an error.
        Timber.e(Exception("There is no limit account sharing flow defined for Streamview"))
    }

    override fun navigateToLive(controller: NavHostController, channelId: String?) {
        // Calls the three-argument navigateToLive, not this override. The options come from
        // navOptions with a LiveNavOptions builder bound to this controller; the redirection below
        // builds its options the same way.
        navigateToLive(controller, channelId, navOptions(LiveNavOptions(1, controller)))
    }

    override fun navigateToLiveRedirection(navController: NavHostController, channelId: String?) {
        navigateToLiveRedirection(navController, channelId, navOptions(LiveNavOptions(1, navController)))
    }

    override fun navigateToLogin(activity: FragmentActivity, controller: NavHostController, source: String?) {
        // Login is pushed without NavOptions, and the route carries the optional source through
        // createLoginRoute.
        controller.navigate(createLoginRoute(source))
    }

    override fun navigateToLoginPersuasion(controller: NavHostController, source: String?, function: Function1<*, *>?) {
        defaultNavigateToLoginPersuasion(controller, source, function)
    }

    override fun navigateToLoginPersuasionDialog(controller: NavHostController, source: String?) {
        defaultNavigateToLoginPersuasionDialog(controller, source)
    }

    override fun navigateToMarketingPopUp(controller: NavHostController, marketingOverlay: MarketingOverlay.PopUp,
        data: MarketingTrackingMetaData) {
        val options = createDefaultAnimationNavOptions()
        // The pop-up is the only caller here that passes animation options into a shared helper,
        // together with Moshi for the overlay data.
        defaultNavigateToMarketingPopUp(controller, marketingOverlay, data, moshi, options)
    }

    override fun navigateToMovieStorefront(navController: NavHostController) {
        // Movies, Streamz and Studio100 all go through navigateToBrandStorefront and differ only
        // in the identifier they pass.
        navigateToBrandStorefront(navController, VtmGoStorefrontIdentifiers.MOVIES)
    }

    override fun navigateToMyList(navController: NavHostController, restoreState: Boolean) {
        // My List and My Purchases build their route with createMobileRoute and differ only in the
        // tab they pass. Both then call updateFilter with the same My List identifier key, after
        // the navigation.
        navController.navigate(createMobileRoute(MyListTab.MY_LIST),
            createRootMobileNavOptions(navController, restoreState))
        // This call comes after navigate, in line with the other storefront calls that write to
        // the entry navigate has just pushed.
        updateFilter(navController,
            "be.pellatix.lfvp.storefront.presentation.viewstate.storefront.MY_LIST_IDENTIFIER")
    }

    override fun navigateToMyPurchases(controller: NavHostController) {
        // Unlike navigateToMyList, this always uses the root options overload that takes no
        // restoreState.
        controller.navigate(createMobileRoute(MyListTab.PURCHASES),
            createRootMobileNavOptions(controller))
        updateFilter(controller,
            "be.pellatix.lfvp.storefront.presentation.viewstate.storefront.MY_LIST_IDENTIFIER")
    }

    override fun navigateToNotificationPermissionDialog(controller: NavHostController) {
        // This route names a dialog destination, so the permission prompt opens over the current
        // screen and takes no options.
        controller.navigate("pre-tira-notif-request")
    }

    override fun navigateToNotificationSettingsRedirection(controller: NavHostController) {
        // The redirection is registered as a dialog in the settings routes and is pushed without
        // options.
        controller.navigate("settings_notification_settings_redirection")
    }

    override fun navigateToPlayer(controller: NavHostController, asset: PlayableAsset, fromStart: Boolean) {
        // castSender, playerNavigationRule, internalDeeplinkHelper and applicationScope are used
        // here and nowhere else in this class. This navigator passes them, itself and fromStart to
        // the shared player helper.
        defaultNavigateToPlayer(this, controller, castSender, playerNavigationRule, asset,
            moshi, internalDeeplinkHelper, applicationScope, fromStart)
    }

    override fun navigateToProfile(navController: NavHostController) {
        navController.navigate("profile", createRootMobileNavOptions(navController))
    }

    override fun navigateToProfileEditor(controller: NavHostController) {
        // The mode segment is the string form of the Edit constant, which the profile switcher
        // route parses back with NavType.EnumType.
        controller.navigate("profile_switcher/" + ProfileSwitcherViewState.Profiles.ProfileSwitcherMode.Edit,
            createDefaultAnimationNavOptions())
    }

    override fun navigateToProfileForm(controller: NavHostController, arguments: ProfileFormFragmentArguments) {
        val json = moshi.adapter(ProfileFormFragmentArguments::class.java).toJson(arguments)
        // The key in this route's placeholder is ProfileFormFragment's EXTRA_ARGS constant string,
        // so the JSON lands in the argument the form route declares.
        controller.navigate("profile_form/" + json.encodeUrlSafe())
    }

    override fun navigateToProfileSwitcher(navController: NavHostController, source: String?, canGoBack: Boolean) {
        defaultNavigateToProfileSwitcher(navController, source, canGoBack)
    }

    override fun navigateToSearch(navController: NavHostController, query: String?) {
        val options = createRootMobileNavOptions(navController)
        // The query may be null. The search route declares its query argument as nullable with a
        // null default, so search opens empty in that case.
        navController.navigate(createSearchRoute(query), options)
    }

    override fun navigateToSettings(controller: NavHostController) {
        // Settings is pushed on top of the current screen without options, so back returns to the
        // screen that opened it.
        controller.navigate("settings")
    }

    override fun navigateToStorefront(controller: NavHostController, storefrontId: String, restoreState: Boolean) {
        val builder = Uri.Builder().path("store_front")
        // appendQueryParameter percent-encodes the id, so reserved characters in it are escaped.
        // The route reads
        // store_front?be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID= followed
        // by the encoded id. Unlike the brand storefronts, nothing is written to savedStateHandle
        // here.
        builder.appendQueryParameter("be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID", storefrontId)
        val route = builder.build().toString()
        // Only a restoring navigation goes in at the root. Otherwise the storefront is pushed, so
        // back returns to the screen that opened it.
        controller.navigate(route, if (restoreState) createRootMobileNavOptions(controller, true) else null)
    }

    override fun navigateToStreamzStorefront(navController: NavHostController) {
        navigateToBrandStorefront(navController, VtmGoStorefrontIdentifiers.STREAMZ)
    }

    override fun navigateToStudio100Storefront(navController: NavHostController) {
        navigateToBrandStorefront(navController, VtmGoStorefrontIdentifiers.STUDIO100)
    }

    override fun navigateToSubscription(controller: NavHostController, data: SubscriptionScreenViewData) {
        val options = createDefaultAnimationNavOptions()
        // The extension on the controller builds the subscription route from data with Moshi and
        // applies these animation options. Its placeholder has to match the one that
        // addSubscriptionRoute declares.
        controller.navigateToSubscription(data, moshi, options)
    }

    override fun navigateToSwimlaneDetail(controller: NavHostController, parameters: SwimlaneDetailFragment.Parameters) {
        val options = createDefaultAnimationNavOptions()
        // The swimlane parameters are handed to the shared helper together with Moshi and the
        // animation options.
        defaultNavigateToSwimlaneDetail(controller, parameters, moshi, options)
    }

    override fun navigateToTrending(navController: NavHostController) {
        // Trending is opened at the root. No firstItemId is supplied, so the trending destination
        // receives null for it.
        navController.navigate("trending", createRootMobileNavOptions(navController))
    }

    override fun navigateToTrendingFiltered(controller: NavHostController, params: TrendingFilteredCallerParameters) {
        val json = moshi.adapter(TrendingFilteredCallerParameters::class.java).toJson(params)
        // The parameters travel in the single trending_filtered path segment, which the trending
        // routes decode with JsonSerializedParcelableType.
        controller.navigate("trending_filtered/" + json.encodeUrlSafe())
    }

    override fun navigateToTvodUpsell(controller: NavHostController, arg: TvodUpsellFragment.Arg) {
        // Calls the three-argument navigateToTvodUpsell, not this two-argument override, and
        // passes Moshi so that arg can be serialized.
        navigateToTvodUpsell(controller, arg, moshi)
    }

    override fun navigateToUpsell(controller: NavHostController, state: UpsellViewState, screenName: UpsellScreenName) {
        val json = moshi.adapter(UpsellViewState::class.java).toJson(state)
        // The route has two segments, the encoded UpsellViewState JSON and then the string form of
        // screenName, which gives upsell/<encoded json>/<screenName>. The state is therefore
        // always first.
        controller.navigate("upsell/" + json.encodeUrlSafe() + "/" + screenName,
            createRootMobileNavOptions(controller))
    }

    override fun navigateToUpsellDialog(activity: FragmentActivity, controller: NavHostController, url: String,
        state: UpsellViewState, screenName: UpsellScreenName) {
        val json = moshi.adapter(UpsellViewState::class.java).toJson(state)
        // This is the same two-segment shape as upsell but under upsell_dialog, and without root
        // options, so it stacks on the current screen.
        controller.navigate("upsell_dialog/" + json.encodeUrlSafe() + "/" + screenName)
    }

    override fun openUrlExternally(activity: FragmentActivity, controller: NavHostController, url: String) {
        // A plain VIEW intent is resolved by the system, with no browser preference, unlike
        // openUrlInChromeCustomTab.
        val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
        // When no activity resolves the intent, nothing happens.
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        }
    }

    /**
     * The chosen package is computed once and cached in a static field, so later calls reuse it
     * even if installed apps change. A null choice is not cached and is recomputed on the next
     * call.
     */
    override fun openUrlInChromeCustomTab(activity: FragmentActivity, controller: NavHostController, url: String) {
        var packageNameToUse = sPackageNameToUse
        if (packageNameToUse == null) {
            // Pick the browser package that supports custom tabs.
            val packageManager = activity.packageManager
            // The fixed http URL only serves as a probe for which apps handle ordinary web links.
            val activityIntent = Intent("android.intent.action.VIEW", Uri.parse("http://www.example.com"))
            // resolveActivity with flags 0 gives the default handler for web links.
            // defaultPackageName is null when nothing resolves.
            val defaultInfo = packageManager.resolveActivity(activityIntent, 0)
            val defaultActivityInfo = defaultInfo?.activityInfo
            val defaultPackageName = defaultActivityInfo?.packageName
            // This lists every activity that can view the probe URL, not only the default one.
            val resolvedActivities = packageManager.queryIntentActivities(activityIntent, 0)
            val supportingPackages = ArrayList<String>()
            for (info in resolvedActivities) {
                val serviceIntent = Intent()
                serviceIntent.setAction("android.support.customtabs.action.CustomTabsService")
                serviceIntent.setPackage(info.activityInfo.packageName)
                // Only browsers that also expose the custom-tabs service are candidates.
                val supportingPackage = if (packageManager.resolveService(serviceIntent, 0) != null) {
                    info.activityInfo.packageName
                } else {
                    null
                }
                if (supportingPackage != null) {
                    supportingPackages.add(supportingPackage)
                }
            }
            // With exactly one candidate it is used directly. Otherwise the default browser is
            // preferred, then a fixed list of package names in order, then the default package
            // even if it lacks the service.
            if (supportingPackages.size == 1) {
                packageNameToUse = supportingPackages[0]
            } else {
                var useDefault = false
                // TextUtils.isEmpty is true for a null name as well, so with no default handler
                // useDefault stays false.
                if (!TextUtils.isEmpty(defaultPackageName)) {
                    var hasSpecializedHandler = false
                    try {
                        // Flag 64 asks for the matched IntentFilter so handler.filter is filled. A
                        // filter with both a data authority and a data path marks a site-specific
                        // handler, which blocks using the default browser.
                        val handlers = activity.packageManager.queryIntentActivities(activityIntent, 64)
                        if (handlers.size != 0) {
                            for (handler in handlers) {
                                val filter = handler.filter
                                if (filter == null || filter.countDataAuthorities() == 0 ||
                                    filter.countDataPaths() == 0 || handler.activityInfo == null) {
                                    continue
                                }
                                hasSpecializedHandler = true
                                break
                            }
                        }
                    } catch (e: RuntimeException) {
                        // A failure while querying handlers is logged, and the default browser
                        // stays eligible.
                        Timber.e("Runtime exception while getting specialized handlers")
                    }
                    // Without a specialized handler, the default browser still wins only if it
                    // also offers the custom-tabs service.
                    useDefault = !hasSpecializedHandler && supportingPackages.contains(defaultPackageName)
                }
                if (useDefault) {
                    packageNameToUse = defaultPackageName
                } else {
                    // This chain tries each fixed package in turn and keeps the first one found
                    // among the supporters. If none is found, it ends on the default package.
                    packageNameToUse = "com.android.chrome"
                    if (!supportingPackages.contains("com.android.chrome")) {
                        packageNameToUse = "com.chrome.beta"
                        if (!supportingPackages.contains("com.chrome.beta")) {
                            packageNameToUse = "com.chrome.dev"
                            if (!supportingPackages.contains("com.chrome.dev")) {
                                packageNameToUse = "com.google.android.apps.chrome"
                                if (!supportingPackages.contains("com.google.android.apps.chrome")) {
                                    packageNameToUse = defaultPackageName
                                }
                            }
                        }
                    }
                }
            }
            sPackageNameToUse = packageNameToUse
        }
        if (packageNameToUse != null) {
            // Any throwable while building or launching the custom tab yields null, and the code
            // falls through to the chooser below.
            val opened: Unit? = run {
                val reader = try {
                    // The builder uses default settings, with no toolbar colour or other options
                    // set.
                    CustomTabsIntent.Builder().build()
                } catch (e: Throwable) {
                    return@run null
                }
                // The returned intent is the one the builder holds, so setting package and data on
                // it changes what the launch below opens.
                val customTabIntent = reader.intent
                try {
                    customTabIntent.setPackage(packageNameToUse)
                    customTabIntent.setData(Uri.parse(url))
                    // The builder's start animation bundle is passed as the activity options for
                    // the launch.
                    ContextCompat.startActivity(activity, customTabIntent, reader.startAnimationBundle)
                    Unit
                } catch (e: Throwable) {
                    null
                }
            }
            // The method returns only after a successful launch. A failed launch leaves the cached
            // package in place for later calls.
            if (opened != null) {
                return
            }
        }
        // The fallback is reached when no package was chosen or the custom tab could not be
        // started.
        val viewIntent = Intent("android.intent.action.VIEW", Uri.parse(url))
        val handlers = activity.packageManager.queryIntentActivities(viewIntent, 0)
        val targetIntents = ArrayList<Intent>()
        // The chooser lists every VIEW handler except this app itself, so the link never reopens
        // here.
        for (info in handlers) {
            val packageName = info.activityInfo.packageName
            val targetIntent: Intent?
            if (packageName != activity.applicationInfo.packageName) {
                targetIntent = Intent()
                targetIntent.setComponent(ComponentName(packageName, info.activityInfo.name))
                targetIntent.setAction("android.intent.action.VIEW")
                targetIntent.setData(viewIntent.data)
                targetIntent.setPackage(packageName)
            } else {
                targetIntent = null
            }
            if (targetIntent != null) {
                targetIntents.add(targetIntent)
            }
        }
        if (!targetIntents.isEmpty()) {
            // The chooser wraps an empty Intent, so it offers only the explicit intents in
            // EXTRA_INITIAL_INTENTS, each pinned to one component.
            val chooser = Intent.createChooser(Intent(), activity.getString(CopyR.string.android_open_website))
            chooser.putExtra("android.intent.extra.INITIAL_INTENTS", targetIntents.toTypedArray())
            activity.startActivity(chooser)
        } else {
            // With no handler at all, nothing is opened and only a warning is logged.
            Timber.w(Exception("No Apps to open external URL " + url))
        }
    }

    /**
     * Builds the storefront route and also writes the id into the new entry's saved state, the
     * same way navigateToHomeStorefront does.
     */
    private fun navigateToBrandStorefront(navController: NavHostController, identifiers: VtmGoStorefrontIdentifiers) {
        val storefrontId = identifiers.id
        val builder = Uri.Builder().path("store_front")
        // A null id leaves the query parameter out. The !! below then throws, after navigate has
        // already run.
        if (storefrontId != null) {
            builder.appendQueryParameter("be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID", storefrontId)
        }
        val route = builder.build().toString()
        // Brand storefronts always enter at the root with restoreState true, so their earlier
        // state can come back.
        navController.navigate(route, createRootMobileNavOptions(navController, true))
        val savedStorefrontId = identifiers.id!!
        navController.currentBackStackEntry?.savedStateHandle
            ?.set("be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID", savedStorefrontId)
    }

    override fun restartToHome(activity: FragmentActivity, message: String?) {
        // The shared helper receives the activity and the optional message, and the controller
        // plays no part in the restart.
        defaultRestartToHome(activity, message)
    }

    /**
     * This object is private, so only this navigator reads or writes the cached package.
     */
    private companion object {
        /** The browser package chosen for custom tabs, once found. */
        var sPackageNameToUse: String? = null
    }
}
