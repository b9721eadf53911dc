/*
 * Seeds the backend with a top-of-screen message for the main storefront, starts the main activity
 * signed in, and checks how the message's impression, click and dismiss are reported through
 * logged analytics lines. home() is the shared setup and returns both the storefront fragment and
 * the nav host. tearDown destroys the activity and clears the seeded message so a later test
 * starts without one. The LoggedMessages rule captures log lines, which events filters by event
 * name and by this message's id.
 */
package be.pellatix.lfvp.storefront

import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.lfvp.app.common.R as CommonR
import be.pellatix.vtmgo.LoggedMessages
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.VtmGoMainActivity
import be.pellatix.vtmgo.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/**
 * The home storefront's marketing message at the top of the page, as the backend's page carries it: its impression
 * is tracked once, its call to action opens its target, its close button removes it (each tracked).
 */
@RunWith(AndroidJUnit4::class)
class StorefrontTopOfScreenJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val log = LoggedMessages()

    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val graph = app.vtmGoDepGraphBuilder
    /**
     * Set by home() so tearDown can end the activity; it stays null if a test fails before the
     * activity is built.
     */
    private var controller: ActivityController<VtmGoMainActivity>? = null

    private fun FragmentManager.page(): StorefrontFragment? =
        fragments.firstNotNullOfOrNull { it as? StorefrontFragment ?: it.childFragmentManager.page() }

    /**
     * Counts only lines starting with the event prefix for name that also mention notification_id
     * tos-crime, so events of other promotions are not counted.
     */
    private fun events(name: String) = log.messages().filter { it.startsWith("Firebase event: $name") && "notification_id: tos-crime" in it }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        // The seeded message lives in backend state, so it is cleared here to keep it from leaking
        // into other tests.
        app.backend.state.storefrontTopOfScreen.clear()
    }

    private fun home(): Pair<StorefrontFragment, NavHostFragment> {
        // Keyed by the storefront id main; the call to action targets collection col-crime, the
        // destination the click test expects.
        app.backend.state.storefrontTopOfScreen["main"] = mapOf(
            "id" to "tos-crime", "title" to "Crime at sea", "byline" to "Two new titles", "campaignId" to "camp-3",
            "callToAction" to mapOf("label" to "Discover", "target" to mapOf("type" to "COLLECTION", "id" to "col-crime")),
        )
        app.signIn()
        graph.sharedPrefs.edit().putLong("pref_profile_timestamp", System.currentTimeMillis()).commit()
        val activity = Robolectric.buildActivity(VtmGoMainActivity::class.java).setup().also { controller = it }.get()
        // Waits first for the message in the view state, then for its impression event, so both
        // tests start with the impression already logged and can count it.
        waitFor { activity.supportFragmentManager.page()?.viewmodel?.viewState?.value?.marketingTopOfScreen != null }
        waitFor { events("promotion_impression").isNotEmpty() }
        // Found by the main activity's nav host container id, which is where the collection route
        // is pushed.
        val host = activity.supportFragmentManager.findFragmentById(CommonR.id.main_activity_nav_host_container_fragment) as NavHostFragment
        return activity.supportFragmentManager.page()!! to host
    }

    @Test
    fun theMessagesCallToActionOpensItsTarget() {
        val (_, host) = home()
        compose.onNode(hasTestTag("top_of_screen_cta")).performClick()
        waitFor { host.navController.currentDestination?.route == "collection/{collectionId}" }
        assertEquals("col-crime", host.navController.currentBackStackEntry!!.arguments!!.getString("collectionId"))
        // Still exactly one impression after the click, so the click must not log another.
        assertEquals(1, events("promotion_impression").size)
        // single() fails unless exactly one click event was logged, and that event must name the
        // main screen.
        assertTrue(events("promotion_click").single().contains("screen_name: main"))
    }

    @Test
    fun closingTheMessageRemovesIt() {
        val (page, _) = home()
        compose.onNode(hasTestTag("top_of_screen_close")).performClick()
        // Closing clears marketingTopOfScreen in the view state; the node check below confirms it
        // also left the screen.
        waitFor { page.viewmodel.viewState.value.marketingTopOfScreen == null }
        // The message's node is tagged with its id; an empty node list means it is no longer
        // composed.
        assertTrue(compose.onAllNodes(hasTestTag("top_of_screen_tos-crime")).fetchSemanticsNodes().isEmpty())
        assertEquals(1, events("promotion_dismiss").size)
    }
}
