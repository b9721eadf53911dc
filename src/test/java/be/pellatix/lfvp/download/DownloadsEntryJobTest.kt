/*
 * Sets up a bare FragmentActivity whose fragment factory comes from the app graph. It adds a
 * NavHostFragment whose graph holds a placeholder home plus the app's login, redirection and
 * downloads routes, then navigates to the redirection route. From there the app's own fragments
 * decide where to go, based on the stored auth and the backend's eligibility answer. The tests
 * poll the main looper until the route starts with the prefix they expect, then inspect the host.
 */
package be.pellatix.lfvp.download

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.lfvp.download.presentation.DownloadConnectionMode
import be.pellatix.lfvp.download.presentation.DownloadsFragment
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.UserInfo
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.components.navigation.addDownloadRedirectionRoute
import be.pellatix.vtmgo.components.navigation.addDownloadsRoute
import be.pellatix.vtmgo.components.navigation.addLoginRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The downloads entry as the app joins it: the redirection route, its fragment from the graph's fragment factory,
 * the backend's eligibility; signed in, it opens the downloads list online, signed out the sign-in.
 */
@RunWith(AndroidJUnit4::class)
class DownloadsEntryJobTest {
    /**
     * The start destination has no content; fragment instantiation by class needs a public class
     * with a no-argument constructor, which this nested class provides.
     */
    class Home : Fragment()

    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()

    private fun openDownloads(): Pair<FragmentActivity, NavHostFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        /**
         * The factory is set before the host is added, so the fragments that the routes create
         * come from the graph's factory.
         */
        activity.supportFragmentManager.fragmentFactory = app.vtmGoDepGraphBuilder.delegatingFragmentFactory
        val host = NavHostFragment()
        /**
         * commitNow attaches the host synchronously, so its navController is available on the next
         * line. Marking it as the primary navigation fragment also lets it handle back presses.
         */
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        host.navController.graph = host.navController.createGraph("home") {
            fragment<Home>("home")
            addLoginRoute(false)
            addDownloadRedirectionRoute()
            // The Online mode given to the downloads route here is what the first test expects the
            // list fragment to report.
            addDownloadsRoute(app.vtmGoDepGraphBuilder.moshi, DownloadConnectionMode.Online)
        }
        host.navController.navigate("downloads_redirection")
        return activity to host
    }

    private fun waitForRoute(host: NavHostFragment, prefix: String) {
        // The wait lasts up to 20 seconds, idling the main looper every 10 ms. It never fails by
        // itself; on a timeout the assertions after it fail instead.
        val until = System.currentTimeMillis() + 20_000
        while (host.navController.currentDestination?.route?.startsWith(prefix) != true && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // One last idle lets work queued by the final navigation run before the caller inspects
        // the host.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun signedInTheDownloadsEntryOpensTheDownloadsListOnline() {
        val state = app.backend.state
        app.vtmGoDepGraphBuilder.authManager.dataStore.storeAuthData(
            AuthData(state.issueLfvpToken(state.testAccount.id).first, Long.MAX_VALUE, UserInfo(null, null, -1L, UserInfo.Gender.UNDEFINED)),
        )
        val (activity, host) = openDownloads()

        // The prefix ends in "?" because the downloads route carries its arguments as a query.
        waitForRoute(host, "downloads?")

        val list = host.childFragmentManager.primaryNavigationFragment as DownloadsFragment
        assertEquals(DownloadConnectionMode.Online, list.mode)
        // The redirection entry must be gone from the back stack, so pressing back from the list
        // does not land on the redirection again.
        assertTrue(host.navController.currentBackStack.value.none { it.destination.route == "downloads_redirection" })
        activity.finish()
    }

    @Test
    fun signedOutTheDownloadsEntryOpensTheSignIn() {
        val (activity, host) = openDownloads()

        // This test stores no auth data, so the redirection must send the user to a route starting
        // with "login".
        waitForRoute(host, "login")

        assertTrue(host.navController.currentDestination?.route!!.startsWith("login"))
        activity.finish()
    }
}
