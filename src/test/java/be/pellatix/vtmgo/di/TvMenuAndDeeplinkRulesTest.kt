/*
 * Three tests that look at routes and arguments only: graphs are built from route strings with the
 * bare Screen fragment for every destination, in a NavHostFragment added to a Robolectric
 * activity. The TV menu listener and the live navigator each navigate by route on the controller
 * they are given, so each destination they should reach must exist in that graph. The deeplink
 * test needs no activity; it turns links made by VtmGoInternalDeeplinkHelper back into pages with
 * VtmGoExternalDeeplinkParser.
 */
package be.pellatix.vtmgo.di

import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import androidx.fragment.app.FragmentActivity
import be.pellatix.lfvp.app.common.R
import be.pellatix.lfvp.navigation.vtmgo.VtmGoDeeplinkPage
import be.pellatix.lfvp.navigation.vtmgo.VtmGoExternalDeeplinkParser
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.components.navigation.VtmGoInternalDeeplinkHelper
import be.pellatix.vtmgo.components.navigation.VtmGoLiveNavigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The TV menu opens its items' routes in a graph built from routes, the live redirection opens the
 * channel or the sign-in, and the app's own deeplinks read back as the pages they were made for.
 */
@RunWith(RobolectricTestRunner::class)
class TvMenuAndDeeplinkRulesTest {

    /**
     * One empty fragment stands in for every destination, since only the back stack is checked;
     * being nested in Kotlin makes it a static class the fragment manager can create by its name.
     */
    class Screen : Fragment()

    /**
     * The storefront route with its id as an optional query argument; the assertions compare the
     * current route with this exact string, and its argument is declared nullable below so the
     * graph can start without an id.
     */
    private val storefront = "store_front?be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID={be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID}"

    /** A nav host in an activity whose graph starts at the storefront route and has the given routes. */
    private fun hostedGraph(routes: NavGraphBuilder.() -> Unit): NavController {
        // setup() takes the activity to resumed, so the host fragment added next can be committed
        // and created at once.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment()
        // commitNow creates the host synchronously; its navController is only available after
        // that, and it is read on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val navController = host.navController
        // The storefront is the start destination, so the other routes are reached from it.
        navController.graph = navController.createGraph(storefront) {
            fragment<Screen>(storefront) { argument("be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID") { type = NavType.StringType; nullable = true } }
            // The caller's destinations are added after the storefront inside the same graph.
            routes()
        }
        return navController
    }

    @Test
    fun `each TV menu item opens its route`() {
        val navController = hostedGraph {
            fragment<Screen>("live?channelSeoKeyArg={channelSeoKeyArg}") { argument("channelSeoKeyArg") { type = NavType.StringType; nullable = true } }
            fragment<Screen>("search")
        }
        // Maps menu item ids to routes and navigates on the controller passed with each selection.
        val listener = tvMenuItemSelectionListener()

        listener.onNavItemSelected(R.id.root_nav_live, navController)
        assertEquals("live?channelSeoKeyArg={channelSeoKeyArg}", navController.currentDestination?.route)
        listener.onNavItemSelected(R.id.root_nav_search, navController)
        assertEquals("search", navController.currentDestination?.route)
        // The streamz item has no route of its own: it opens the storefront route with "streamz"
        // as the storefront id.
        listener.onNavItemSelected(R.id.root_nav_streamz, navController)
        assertEquals(storefront, navController.currentDestination?.route)
        assertEquals("streamz", navController.currentBackStackEntry?.arguments?.getString("be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID"))
        listener.onNavItemSelected(R.id.root_nav_home, navController)
        // Home opens the storefront without an id, so the argument reads back null.
        assertEquals(null, navController.currentBackStackEntry?.arguments?.getString("be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID"))
    }

    @Test
    fun `the live redirection opens the chosen channel, or the sign-in for a signed-out user`() {
        // The navigator's parts come from the test application's graph, so they are the ones the
        // app itself builds.
        val graph = ApplicationProvider.getApplicationContext<TestVtmGoApplication>().vtmGoDepGraphBuilder
        val navigator = VtmGoLiveNavigator(graph.mainNavigator(), graph.createErrorDataHandler(), graph.createVtmGoInternalDeeplinkHelper())
        val navController = hostedGraph {
            fragment<Screen>("live?channelSeoKeyArg={channelSeoKeyArg}") { argument("channelSeoKeyArg") { type = NavType.StringType; nullable = true } }
            fragment<Screen>("login?context_url={context_url}") { argument("context_url") { type = NavType.StringType; nullable = true } }
        }

        // The channel key is passed as the live route's argument.
        navigator.navigateToLive(navController, "channel-two")
        assertEquals("channel-two", navController.currentBackStackEntry?.arguments?.getString("channelSeoKeyArg"))
        // The given link is handed on unchanged as the login route's context_url, as the next two
        // lines check.
        navigator.navigateToLoginPersuasion(navController, "lfvp-vtmgo://live")
        assertEquals("login?context_url={context_url}", navController.currentDestination?.route)
        assertEquals("lfvp-vtmgo://live", navController.currentBackStackEntry?.arguments?.getString("context_url"))
    }

    @Test
    fun `the app's detail and playback links parse back to their pages`() {
        // The links are made with this package name, and the parser has to read them back.
        val helper = VtmGoInternalDeeplinkHelper("be.pellatix.vtmgo")
        val parser = VtmGoExternalDeeplinkParser()

        // Each link parses back to a page equal to the arguments it was made from, a null first
        // argument and a false flag included.
        assertEquals(VtmGoDeeplinkPage.Detail(2, "asset-1", true), parser.parse(helper.createDetailLink(2, "asset-1", true)))
        assertEquals(VtmGoDeeplinkPage.Detail(null, "asset-1", false), parser.parse(helper.createDetailLink(null, "asset-1", false)))
        assertEquals(VtmGoDeeplinkPage.Player("asset-9"), parser.parse(helper.createPlaybackLink("asset-9")))
    }
}
