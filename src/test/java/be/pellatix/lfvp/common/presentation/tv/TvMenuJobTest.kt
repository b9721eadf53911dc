/*
 * Starts the app's main activity on a TV-sized Robolectric device as a signed-in user, picks the
 * profile on the switcher, then drives the side menu. The first start waits for a route beginning
 * with "profile_switcher". Clicking the node described by the account's first name makes that
 * activity start another one, and the captured intent is used to start the main activity again. On
 * that second activity, each menu click is followed by a wait and a check of the navController's
 * route or storefront argument and of which menu item is selected.
 */
package be.pellatix.lfvp.common.presentation.tv

import android.content.Intent
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.app.common.R as CommonR
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.startMainActivity
import be.pellatix.vtmgo.waitFor
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * On a TV, from the app's start (the profile chosen on the cold start's switcher): the main activity's side menu
 * shows its items, and a click on an item opens its page (search, the films storefront, home, the profile page), the
 * item selected.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-television")
class TvMenuJobTest {
    /**
     * The back stack entry's argument under this key tells the films storefront ("films") from
     * home, where it is null. The two share the store_front route.
     */
    private val storefrontId = "be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID"

    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aMenuItemOpensItsPage() {
        app.signIn()
        // Only the controller (first) of the returned pair is needed here, to reach the activity
        // and destroy it later.
        val first = startMainActivity { it.startsWith("profile_switcher") }.first
        val name = app.backend.state.testAccount.firstName
        // Waits until the switcher shows a node described by the account's first name, then clicks
        // the first such node.
        waitFor { compose.onAllNodes(hasContentDescription(name)).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasContentDescription(name)).onFirst().performClick()
        var restart: Intent? = null
        // Robolectric's nextStartedActivity removes the intent it returns, so the first non-null
        // value is kept instead of asking again.
        waitFor { restart = restart ?: shadowOf(first.get()).nextStartedActivity; restart != null }
        // The switcher's activity is destroyed before the restart intent is used to start the main
        // activity a second time.
        first.pause().stop().destroy()

        val (controller, host) = startMainActivity(restart)
        val activity = controller.get()
        val nav = host.navController
        val menu = activity.tvMenu!!
        waitFor { menu.menuItems.isNotEmpty() && menu.isMenuVisible }
        // Finds the menu key whose value carries the given id. single throws if none or several
        // match.
        fun item(id: Int) = menu.menuItems.entries.single { it.value.id == id }.key
        // Gives an empty string when there is no current destination, so startsWith and == checks
        // simply fail.
        fun route() = nav.currentDestination?.route.orEmpty()
        // The route is used as the failure message. After the restart the home storefront is shown
        // with the home item selected.
        assertTrue(route(), route().startsWith("store_front") && item(CommonR.id.root_nav_home).isSelected)

        item(CommonR.id.root_nav_search).performClick()
        waitFor { route().startsWith("search?") }
        assertTrue(route(), route().startsWith("search?") && item(CommonR.id.root_nav_search).isSelected)

        item(CommonR.id.root_nav_movies).performClick()
        waitFor { nav.currentBackStackEntry?.arguments?.getString(storefrontId) == "films" }
        assertTrue(route(), route().startsWith("store_front") && item(CommonR.id.root_nav_movies).isSelected)

        item(CommonR.id.root_nav_home).performClick()
        // Returning home is detected by the storefront argument going back to null, because the
        // route alone does not change.
        waitFor { item(CommonR.id.root_nav_home).isSelected && nav.currentBackStackEntry?.arguments?.getString(storefrontId) == null }
        assertTrue(route(), nav.currentBackStackEntry?.arguments?.getString(storefrontId) == null && item(CommonR.id.root_nav_home).isSelected)

        item(CommonR.id.root_nav_profile).performClick()
        waitFor { route() == "profile" }
        // On the profile page the menu stays visible and the profile item is selected.
        assertTrue(item(CommonR.id.root_nav_profile).isSelected && menu.isMenuVisible)
        controller.pause().stop().destroy()
    }
}
