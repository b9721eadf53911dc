/*
 * Gathers top-level helpers that each build one route string and navigate to it. Object arguments
 * are serialised with a Moshi adapter for their declared class and passed through encodeUrlSafe
 * into a path segment. Optional strings become query parameters that Uri.Builder leaves out when
 * null. Callers pass NavOptions directly, or an untyped builder callback that optionsOf applies.
 * The player helper only launches a coroutine, and the navigation itself happens in the suspend
 * overload it calls.
 */
package be.pellatix.vtmgo.components.navigation

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import be.pellatix.lfvp.common.ApplicationScopeImpl
import be.pellatix.lfvp.cast.PopcornLfvpCastSender
import be.pellatix.lfvp.details.presentation.DetailsCallerParameters
import be.pellatix.lfvp.details.presentation.TvodUpsellFragment
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUp
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUpTrackingMetaData
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay
import be.pellatix.lfvp.marketingmodels.domain.MarketingTrackingMetaData
import be.pellatix.lfvp.navigation.PlayerNavigationRule
import be.pellatix.lfvp.storefront.SwimlaneDetailFragment
import be.pellatix.lfvp.storefront.presentation.MyListTab
import be.pellatix.lfvp.subscription.presentation.SubscriptionScreenViewData
import be.pellatix.vtmgo.common.domain.player.PlayableAsset
import be.pellatix.vtmgo.encodeUrlSafe
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * These keys repeat those in VtmGoMainNavigator's companion and in the online start route of
 * VtmGoNavGraphProvider, and every copy must stay the same.
 */
private const val STOREFRONT_ID_ARG = "be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID"
private const val SELECTED_TAB_ARG = "be.pellatix.lfvp.storefront.MyListStorefrontFragment_SELECTED_TAB_ARG_KEY"
private const val MY_LIST_IDENTIFIER = "be.pellatix.lfvp.storefront.presentation.viewstate.storefront.MY_LIST_IDENTIFIER"

/**
 * The navigator's callback, when given, adds to the options of the navigation.
 */
@Suppress("UNCHECKED_CAST")
private fun optionsOf(function: Function1<*, *>?): NavOptions =
    navOptions { (function as (NavOptionsBuilder.() -> Unit)?)?.invoke(this) }

/**
 * Pushes details with the parameters' JSON as the only path segment. When function is null, the
 * NavOptions are empty.
 */
fun defaultNavigateToDetails(
    navController: NavHostController,
    parameters: DetailsCallerParameters,
    moshi: Moshi,
    function: Function1<*, *>?,
) {
    val json = moshi.adapter(DetailsCallerParameters::class.java).toJson(parameters)
    navController.navigate("details/" + json.encodeUrlSafe(), optionsOf(function))
}

/**
 * The pop-up and its tracking data travel as two separate path segments, pop-up first, and the
 * navigation passes no NavOptions.
 */
fun defaultNavigateToFunctionalPopUp(
    navController: NavHostController,
    moshi: Moshi,
    popUp: FunctionalPopUp,
    data: FunctionalPopUpTrackingMetaData,
) {
    val popUpJson = moshi.adapter(FunctionalPopUp::class.java).toJson(popUp)
    val dataJson = moshi.adapter(FunctionalPopUpTrackingMetaData::class.java).toJson(data)
    navController.navigate("functional_pop_up/" + popUpJson.encodeUrlSafe() + "/" + dataJson.encodeUrlSafe())
}

/**
 * This builds the same two-segment shape as the functional pop-up, except that the caller supplies
 * the options.
 */
fun defaultNavigateToMarketingPopUp(
    navController: NavHostController,
    marketingOverlay: MarketingOverlay.PopUp,
    data: MarketingTrackingMetaData,
    moshi: Moshi,
    options: NavOptions,
) {
    val popUpJson = moshi.adapter(MarketingOverlay.PopUp::class.java).toJson(marketingOverlay)
    val dataJson = moshi.adapter(MarketingTrackingMetaData::class.java).toJson(data)
    navController.navigate("marketing_pop_up/" + popUpJson.encodeUrlSafe() + "/" + dataJson.encodeUrlSafe(), options)
}

/**
 * This builds the route shape that VtmGoMainNavigator also produces for swimlane deeplinks, there
 * from a map with the Parameters field names.
 */
internal fun defaultNavigateToSwimlaneDetail(
    navController: NavHostController,
    parameters: SwimlaneDetailFragment.Parameters,
    moshi: Moshi,
    options: NavOptions,
) {
    val json = moshi.adapter(SwimlaneDetailFragment.Parameters::class.java).toJson(parameters)
    navController.navigate("swimlane_detail/" + json.encodeUrlSafe(), options)
}

/**
 * Writes the Arg the way the tvod_upsell argument type reads it back, and pushes it with the
 * default slide.
 */
internal fun navigateToTvodUpsell(navController: NavHostController, arg: TvodUpsellFragment.Arg, moshi: Moshi) {
    val json = moshi.adapter(TvodUpsellFragment.Arg::class.java).toJson(arg)
    navController.navigate("tvod_upsell/" + json.encodeUrlSafe(), createDefaultAnimationNavOptions())
}

/**
 * The log-in persuasion; its log-in opens the sign-in, returning to [source] once signed in.
 */
fun defaultNavigateToLoginPersuasion(navController: NavHostController, source: String?, function: Function1<*, *>?) {
    // When source is null, the route is just login_persuasion, with no query.
    navController.navigate(createLoginPersuasionRoute("login_persuasion", source), optionsOf(function))
}

/**
 * The dialog variant carries the same optional argument under its own path and passes no
 * NavOptions.
 */
fun defaultNavigateToLoginPersuasionDialog(navController: NavHostController, source: String?) {
    navController.navigate(createLoginPersuasionRoute("login_persuasion_dialog", source))
}

/**
 * For example, with path login_persuasion and source "x", the result is
 * login_persuasion?loginPersuasionArgs=x. Uri.Builder encodes the value, so a source that is
 * itself a URL stays a single query value.
 */
private fun createLoginPersuasionRoute(path: String, source: String?): String =
    Uri.Builder().path(path)
        .apply { source?.let { appendQueryParameter("loginPersuasionArgs", it) } }
        .build().toString()

/**
 * Carries the return address in context_url, the same key VtmGoErrorNavigator uses for its
 * sign-in.
 */
fun createLoginRoute(source: String?): String =
    Uri.Builder().path("login")
        .apply { source?.let { appendQueryParameter("context_url", it) } }
        .build().toString()

/**
 * A null query opens search with no query parameter at all.
 */
fun createSearchRoute(query: String?): String =
    Uri.Builder().path("search")
        .apply { query?.let { appendQueryParameter("be.pellatix.lfvp.search.presentation.SearchFragment_ARG_QUERY", it) } }
        .build().toString()

/**
 * The my-list storefront on [tab].
 */
fun createMobileRoute(tab: MyListTab): String =
    Uri.Builder().path("store_front")
        .appendQueryParameter(STOREFRONT_ID_ARG, MY_LIST_IDENTIFIER)
        .appendQueryParameter(SELECTED_TAB_ARG, tab.name)
        .build().toString()

/**
 * Tells the storefront just navigated to which storefront it shows.
 */
fun updateFilter(navController: NavController, storefrontId: String) {
    // Writes into the saved state of the entry now on top, so the call must come after navigating
    // to the storefront. With no current entry, nothing is written.
    navController.currentBackStackEntry?.savedStateHandle?.set(STOREFRONT_ID_ARG, storefrontId)
}

fun navigateToLive(navController: NavController, channelId: String?, options: NavOptions) {
    // The live and liveRedirection paths share the optional channelSeoKeyArg query built by
    // liveRoute.
    navController.navigate(liveRoute("live", channelId), options)
}

fun navigateToLiveRedirection(navController: NavController, channelId: String?, options: NavOptions) {
    navController.navigate(liveRoute("liveRedirection", channelId), options)
}

private fun liveRoute(path: String, channelId: String?): String =
    Uri.Builder().path(path)
        .apply { channelId?.let { appendQueryParameter("channelSeoKeyArg", it) } }
        .build().toString()

/**
 * Defined as an extension on the controller, with the options always supplied by the caller.
 */
fun NavHostController.navigateToSubscription(data: SubscriptionScreenViewData, moshi: Moshi, navOption: NavOptions) {
    val adapter = moshi.adapter(SubscriptionScreenViewData::class.java)
    val jsonString = adapter.toJson(data)
    // The JSON is passed through encodeUrlSafe before it goes into the route. The
    // subscriptionViewDataFragmentArgs argument type must read back what this writes.
    navigate("subscription/${jsonString.encodeUrlSafe()}", navOption)
}

/**
 * Runs the player navigation rule in the application scope, on the main thread.
 */
internal fun defaultNavigateToPlayer(
    navigator: VtmGoNavigator,
    navController: NavHostController,
    castSender: PopcornLfvpCastSender,
    playerNavigationRule: PlayerNavigationRule,
    asset: PlayableAsset,
    moshi: Moshi,
    internalDeeplinkHelper: VtmGoInternalDeeplinkHelper,
    applicationScope: ApplicationScopeImpl,
    shouldBeLoggedIn: Boolean,
) {
    // Launching in the application scope keeps the navigation from being tied to the caller's
    // lifecycle. Dispatchers.Main keeps the NavController calls on the main thread.
    applicationScope.launch(Dispatchers.Main) {
        // Because the argument list differs, this resolves to the suspend overload of the same
        // name, not to this function.
        defaultNavigateToPlayer(
            playerNavigationRule, asset, shouldBeLoggedIn, castSender, navigator, navController,
            internalDeeplinkHelper, moshi,
        )
    }
}
