/*
 * Turns the main activity's navigation requests into route strings and hands them to the
 * NavHostController. Object arguments are serialised with the shared Moshi instance and made
 * URL-safe as one path segment. Optional values become query parameters, which are left out when
 * null. Errors go to the ErrorDataHandler instead of a route. Every route built here has to match
 * a destination registered in VtmGoNavGraphProvider, so the query keys in the companion repeat the
 * argument names those destinations declare.
 */
package be.pellatix.vtmgo.components.navigation

import android.net.Uri
import androidx.navigation.NavHostController
import be.pellatix.lfvp.common.di.Navigator
import be.pellatix.lfvp.common.presentation.viewmodel.MainActivityViewModel
import be.pellatix.lfvp.details.presentation.DetailsCallerParameters
import be.pellatix.lfvp.errorhandling.presentation.ErrorDataHandler
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import be.pellatix.lfvp.navigation.vtmgo.VtmGoDeeplinkPage
import be.pellatix.lfvp.storefront.presentation.MyListTab
import be.pellatix.lfvp.trending.nav.TrendingFilteredCallerParameters
import be.pellatix.vtmgo.encodeUrlSafe
import com.squareup.moshi.Moshi

/**
 * The navigation of the main activity on phone and tablet.
 */
class VtmGoMainNavigator(
    private val moshi: Moshi,
    private val errorDataHandler: ErrorDataHandler,
) : Navigator {

    override suspend fun navigateToError(navController: NavHostController, error: MainActivityViewModel.Action.Error) {
        // Every main-activity error reaches the handler with the same MAIN_ERROR_TAG, together
        // with both the controller and its context.
        errorDataHandler.handleLfvpError(navController.context, navController, error.lfvpError, MAIN_ERROR_TAG)
    }

    override fun navigateToPage(page: VtmGoDeeplinkPage, navController: NavHostController) {
        // The when is an expression with no else, so it compiles only while it covers every
        // VtmGoDeeplinkPage case. A new page type must get a route here. For example, a Detail
        // page becomes "details/" followed by the URL-safe JSON of
        // DetailsCallerParameters(assetId, selectedSeasonIndex, addToMyList).
        val route = when (page) {
            is VtmGoDeeplinkPage.Detail -> "details/" + json(
                DetailsCallerParameters(page.assetId, page.selectedSeasonIndex, page.addToMyList),
            )
            is VtmGoDeeplinkPage.Player -> "player/" + json(
                LfvpVideoPlayerCallerParameters(asset = LfvpVideoPlayerCallerParameters.Asset.ById(page.assetId)),
            )
            is VtmGoDeeplinkPage.Collection -> "collection/" + page.collectionId
            is VtmGoDeeplinkPage.Storefront -> storefrontRoute(page.storefrontId, null)
            // The JSON form of SwimlaneDetailFragment.Parameters, the route's argument.
            is VtmGoDeeplinkPage.SwimlaneDetails -> "swimlane_detail/" + json(
                mapOf("swimlaneUuId" to page.assetId, "storefrontId" to page.storefrontId),
            )
            is VtmGoDeeplinkPage.TrendingFiltered -> "trending_filtered/" + json(TrendingFilteredCallerParameters(page.assetId))
            is VtmGoDeeplinkPage.Live -> Uri.Builder().path("live")
                .apply { page.channelSeoKey?.let { appendQueryParameter("channelSeoKeyArg", it) } }
                .build().toString()
            is VtmGoDeeplinkPage.Trending -> "trending"
            is VtmGoDeeplinkPage.Search -> Uri.Builder().path("search")
                .apply { page.query?.let { appendQueryParameter(SEARCH_QUERY_ARG, it) } }
                .build().toString()
            is VtmGoDeeplinkPage.MyList -> storefrontRoute(
                MY_LIST_IDENTIFIER,
                when (page.activeTab) {
                    // The active tab is mapped onto MyListTab, and that enum's name is what
                    // travels as the selected-tab query value.
                    VtmGoDeeplinkPage.MyList.ActiveTab.MyList -> MyListTab.MY_LIST
                    VtmGoDeeplinkPage.MyList.ActiveTab.Purchases -> MyListTab.PURCHASES
                }.name,
            )
            // Settings and Downloads are compared by equality rather than by type, and their
            // routes carry no arguments.
            VtmGoDeeplinkPage.Settings -> "settings"
            VtmGoDeeplinkPage.Downloads -> "downloads"
        }
        // Every deeplink page is pushed on top of the current back stack with the default slide.
        navController.navigate(route, createDefaultAnimationNavOptions())
    }

    override fun navigateToProfileSwitcher(navController: NavHostController, contextUrl: String?, showAfterLogin: Boolean) {
        // showAfterLogin is passed as canGoBack. When it is false, the switcher replaces the whole
        // back stack instead of sliding in.
        defaultNavigateToProfileSwitcher(navController, contextUrl, showAfterLogin)
    }

    override fun navigateToLandingPage(navController: NavHostController) {
        navController.navigate("landing_page", createDefaultAnimationNavOptions())
    }

    override fun navigateToNotificationPermissionDialog(navController: NavHostController) {
        // Unlike the other routes here, the notification prompt is navigated to with no NavOptions
        // at all.
        navController.navigate("pre-tira-notif-request")
    }

    override fun navigateToLimitAccountShareFlow(navController: NavHostController, invalid: ValidateAccount.Invalid) {
        // The Invalid result travels as URL-safe JSON in a single path segment.
        navController.navigate("limit-account-sharing/" + json<ValidateAccount.Invalid>(invalid))
    }

    /**
     * Because T is reified, the adapter is chosen from the static type at the call site, not from
     * the runtime class of value.
     */
    private inline fun <reified T> json(value: T): String = moshi.adapter(T::class.java).toJson(value).encodeUrlSafe()

    /**
     * Builds "store_front?<id key>=<id>" and appends the tab key only when selectedTab is
     * non-null. For a Storefront page, selectedTab is null, so only the id parameter appears.
     */
    private fun storefrontRoute(storefrontId: String, selectedTab: String?): String =
        Uri.Builder().path("store_front")
            .appendQueryParameter(STOREFRONT_ID_ARG, storefrontId)
            .apply { selectedTab?.let { appendQueryParameter(SELECTED_TAB_ARG, it) } }
            .build().toString()

    /**
     * These keys must stay identical to the placeholders in the store_front and search routes, or
     * the values are not delivered as arguments.
     */
    private companion object {
        const val MAIN_ERROR_TAG = "be.pellatix.vtmgo.VtmGoMainActivity_UNIQUE_ERROR_TAG"
        const val STOREFRONT_ID_ARG = "be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID"
        const val SELECTED_TAB_ARG = "be.pellatix.lfvp.storefront.MyListStorefrontFragment_SELECTED_TAB_ARG_KEY"
        const val SEARCH_QUERY_ARG = "be.pellatix.lfvp.search.presentation.SearchFragment_ARG_QUERY"
        const val MY_LIST_IDENTIFIER = "be.pellatix.lfvp.storefront.presentation.viewstate.storefront.MY_LIST_IDENTIFIER"
    }
}
