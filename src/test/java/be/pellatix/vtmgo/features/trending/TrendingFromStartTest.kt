/*
 * Starts the real main activity, switches the bottom navigation to trending, and reads what the
 * fragments actually render. Fragments are found by a depth-first search through nested child
 * fragment managers, because the trending screens sit inside the nav host fragment. RecyclerView
 * texts come only from the rows currently laid out, so assertions compare against a prefix of the
 * catalogue of that length. Every test must call startAndOpenTrending, since it sets the
 * controller that the @After hook tears down.
 */
package be.pellatix.vtmgo.features.trending

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.app.common.R as CommonR
import be.pellatix.lfvp.trending.R
import be.pellatix.lfvp.trending.domain.TrendingBadgeStatus
import be.pellatix.lfvp.trending.presentation.TrendingFilteredFragment
import be.pellatix.lfvp.trending.presentation.TrendingFragment
import be.pellatix.stubs.backend.Catalogue
import be.pellatix.vtmgo.LoggedMessages
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.VtmGoMainActivity
import be.pellatix.vtmgo.startMainActivity
import be.pellatix.vtmgo.waitFor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The trending tab of the started app, signed in: the bottom navigation opens the trending route, whose feed shows the
 * backend stand-in's trending titles; a program's header opens its filtered feed; the badge shows after 30 days away.
 */
@RunWith(RobolectricTestRunner::class)
class TrendingFromStartTest {
    /**
     * Collects the app's log messages; the badge test checks them for the analytics event.
     */
    @get:Rule
    val log = LoggedMessages()

    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val graph = app.vtmGoDepGraphBuilder
    private lateinit var controller: ActivityController<VtmGoMainActivity>
    /**
     * Reads the controller on each access, so it only works after startAndOpenTrending has set it.
     */
    private val activity get() = controller.get()
    private val host get() = activity.supportFragmentManager.findFragmentById(CommonR.id.main_activity_nav_host_container_fragment) as NavHostFragment

    /**
     * Checks each fragment at this level, then descends into its child fragment manager; returns
     * the first match in that order, or null if there is none.
     */
    private fun FragmentManager.screen(type: Class<out Fragment>): Fragment? =
        fragments.firstNotNullOfOrNull { it.takeIf(type::isInstance) ?: it.childFragmentManager.screen(type) }

    private fun list(type: Class<out Fragment>, id: Int) = activity.supportFragmentManager.screen(type)?.view?.findViewById<RecyclerView>(id)

    /**
     * Only rows attached right now are read; rows without a view of that id are skipped.
     */
    private fun RecyclerView.texts(id: Int) = (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

    private fun startAndOpenTrending(): RecyclerView {
        app.signIn()
        // commit writes synchronously, so the value is in place before the activity starts.
        graph.sharedPrefs.edit().putLong("pref_profile_timestamp", System.currentTimeMillis()).commit()
        controller = startMainActivity { it.startsWith("store_front") }.first
        activity.bottomNavBar!!.selectedItemId = CommonR.id.root_nav_trending
        // The ?: 0 covers the fragment or its list not existing yet; the wait ends once at least
        // one row is laid out.
        waitFor { (list(TrendingFragment::class.java, R.id.recycler_view)?.childCount ?: 0) > 0 }
        assertEquals("trending", host.navController.currentDestination?.route)
        return list(TrendingFragment::class.java, R.id.recycler_view)!!
    }

    /**
     * The trailing let makes the expression Unit, so the method JUnit runs returns nothing.
     */
    @After
    fun finish() = controller.pause().stop().destroy().let { }

    @Test
    fun theTrendingTabShowsTheBackendsFeed() {
        val feed = startAndOpenTrending()
        val shown = feed.texts(R.id.trending_item_title)
        assertTrue(shown.isNotEmpty())
        // Compares against as many catalogue titles as there are visible rows.
        assertEquals(Catalogue.titles.map { it.name }.take(shown.size), shown)
    }

    @Test
    fun aProgramsHeaderOpensItsFilteredFeed() {
        val feed = startAndOpenTrending()
        // A tap a second after the list shows (the header's click listener drops taps within 800 ms of the clock's start).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        feed.getChildAt(0).findViewById<View>(R.id.trending_header).performClick()
        waitFor { (list(TrendingFilteredFragment::class.java, R.id.trending_recyclerview)?.childCount ?: 0) > 0 }

        // The current destination reports the route pattern with its placeholder, not the
        // filled-in argument.
        assertEquals("trending_filtered/{filteredTrendingParameters}", host.navController.currentDestination?.route)
        // Episodes of every season of the first title, in order; the visible descriptions must be
        // a prefix of them.
        val episodes = Catalogue.titles.first().seasons.flatMap { it.episodes }.map { it.name }
        val shown = list(TrendingFilteredFragment::class.java, R.id.trending_recyclerview)!!.texts(R.id.trending_item_description)
        assertEquals(episodes.take(shown.size), shown)
        assertEquals(Catalogue.titles.first().name, activity.findViewById<TextView>(R.id.header_title).text.toString())
    }

    @Test
    fun theBadgeShowsAfterThirtyDaysAwayAndTheVisitClearsIt() {
        // 31 × 86,400,000 ms = 2,678,400,000 ms, past the 30 days; the L suffix matters because
        // that product overflows Int.
        graph.sharedPrefs.edit().putLong("trending_last_seen_key", System.currentTimeMillis() - 31 * 86_400_000L).commit()
        startAndOpenTrending()
        assertTrue(log.messages().any { it.startsWith("Firebase event: trending_badge_shown") })
        val badge = graph.trendingDependencyFactory.watchTrendingBadgeStatusInteractor
        // The visit clears the badge asynchronously, so the test waits for HIDDEN before asserting
        // it.
        waitFor { runBlocking { badge.listenForTrendingBadgeStatusUpdates().first() } == TrendingBadgeStatus.HIDDEN }
        assertEquals(TrendingBadgeStatus.HIDDEN, runBlocking { badge.listenForTrendingBadgeStatusUpdates().first() })
        // The visit rewrote the last-seen time within the last minute.
        assertFalse(System.currentTimeMillis() - graph.sharedPrefs.getLong("trending_last_seen_key", 0) > 60_000)
    }
}
