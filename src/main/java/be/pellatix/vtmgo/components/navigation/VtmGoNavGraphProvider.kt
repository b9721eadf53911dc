/*
 * Builds the activity's navigation graph: the start route is picked from the graph mode, and every
 * destination builder registers on one graph, so the start route string must match a route one of
 * them declares. Route arguments that carry objects are serialised with the shared Moshi instance,
 * which is passed to each builder that needs it.
 */
package be.pellatix.vtmgo.components.navigation

import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.createGraph
import be.pellatix.lfvp.common.navigation.GraphMode
import be.pellatix.lfvp.common.navigation.NavGraphProvider
import be.pellatix.lfvp.libs.common.R
import com.squareup.moshi.Moshi

/**
 * The main navigation graph of the activity's NavHost; [moshi] serialises the parcelable arguments
 * that travel inside routes.
 */
class VtmGoNavGraphProvider(private val moshi: Moshi) : NavGraphProvider {

    override fun provideGraph(
        navController: NavHostController,
        graphMode: GraphMode
    ): NavGraph {
        // The ONLINE string is the storefront route template copied character for character;
        // createGraph looks up the start destination by this exact string.
        val graphRoute = when (graphMode) {
            GraphMode.START_UP -> "startup"
            GraphMode.OFFLINE -> "offline"
            GraphMode.ONLINE -> "store_front?be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID={be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID}&be.pellatix.lfvp.storefront.MyListStorefrontFragment_SELECTED_TAB_ARG_KEY={be.pellatix.lfvp.storefront.MyListStorefrontFragment_SELECTED_TAB_ARG_KEY}"
        }
        return navController.createGraph(graphRoute) {
            // The destinations whose screens are in the build; the others' route builders
            // (README) join as their screens come in, in the order of the full graph.
            addStartUpRoute()
            addOfflineRoute()
            // The is_tv boolean resource picks which login fragment is registered under the same
            // login route.
            addLoginRoute(navController.context.resources.getBoolean(R.bool.is_tv))
            addLoginPersuasionRoute()
            addLandingPageRoute()
            addSettingsRoutes()
            addDeveloperSettingsRoute()
            addPlayerRoute(moshi)
            addErrorRoute(moshi)
            addDropdownRoute(moshi)
            addDownloadRedirectionRoute()
            // In this graph the downloads list starts in Online mode; the offline graph registers
            // the same route with Offline.
            addDownloadsRoute(moshi, be.pellatix.lfvp.download.presentation.DownloadConnectionMode.Online)
            addDownloadsProgramFragment(moshi)
            addPushPermissionRoute()
            addProfileSwitcherRoute()
            addProfileFormRoute(moshi)
            addProfileRoute()
            addSubscriptionRoute(moshi)
            addUpsellRoutes(moshi)
            addTvodUpsellRoute(moshi)
            // Registers the route used as the ONLINE start destination.
            addStorefrontRoute()
            addSwimlaneRoute(moshi)
            addCollectionRoute()
            addDetailsRoute(moshi)
            addSearchRoute()
            addLiveRoutes()
            addTrendingRoutes(moshi)
            addFunctionalPopUpDialogRoute(moshi)
            addMarketingPopUpDialogRoute(moshi)
            addLimitAccountSharingRoute(moshi)
        }
    }
}
