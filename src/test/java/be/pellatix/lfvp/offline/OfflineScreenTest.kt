/*
 * Builds the offline fragment through its fragment factory on a Robolectric activity, then checks
 * the nav graph it shows and the orientation the destination listener requests. showOffline
 * supplies a graph provider whose start route each test chooses. It installs the factory on the
 * activity's fragment manager before adding the fragment, and commits synchronously so the
 * assertions see a created fragment. The two tests differ only in start route, so each orientation
 * follows from that route alone.
 */
package be.pellatix.lfvp.offline

import android.app.Application
import android.content.pm.ActivityInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.createGraph
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.offline.api.OfflineNavGraphProvider
import be.pellatix.lfvp.offline.di.OfflineFeatureFragmentFactory
import be.pellatix.vtmgo.features.offline.VtmGoOfflineDestinationChangedListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The offline screen as its fragment factory builds it: it shows its own nav host and sets the
 * graph of its provider; the destination listener sets orientation by route from the start on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfflineScreenTest {

    class Screen : Fragment()

    /**
     * Returns the activity as well, because the requested orientation is read from the activity
     * rather than from the fragment.
     */
    private fun showOffline(startRoute: String): Pair<FragmentActivity, OfflineFragment> {
        val graphProvider = OfflineNavGraphProvider { controller ->
            controller.createGraph(startRoute) {
                fragment<Screen>(startRoute)
                fragment<Screen>("player/{lfvpArguments}")
            }
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        /**
         * The factory must be in place before the add below, since the manager instantiates
         * OfflineFragment through the factory it holds at that moment.
         */
        activity.supportFragmentManager.fragmentFactory =
            OfflineFeatureFragmentFactory(graphProvider, VtmGoOfflineDestinationChangedListener())
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, OfflineFragment::class.java, null, "offline")
            .commitNow()
        return activity to activity.supportFragmentManager.findFragmentByTag("offline") as OfflineFragment
    }

    @Test
    fun `the offline screen opens the downloads of its graph, fixed portrait on a phone`() {
        val (activity, offline) = showOffline("downloads")

        assertEquals("downloads", offline.currentDestination?.route)
        // The Screen sits two levels down: the offline fragment holds one nav host child, and that
        // host holds the single Screen for the start route.
        assertTrue(offline.childFragmentManager.fragments.single().childFragmentManager.fragments.single() is Screen)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
    }

    @Test
    fun `the player route of the offline graph turns a phone to landscape`() {
        val (activity, _) = showOffline("player/{lfvpArguments}")

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)
    }

}
