/*
 * Builds a NavHostController with a minimal custom navigator whose graph holds "startup" plus
 * every root route of BottomNavigationViewController, and drives a real BottomNavigationView
 * inflated from the app's menu. The view controller is called directly for item selection,
 * destination changes and visibility. The second test checks the profile-timestamp interactor
 * against its own shared preferences file.
 */
package be.pellatix.lfvp.common.navigation

import android.app.Application
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import androidx.navigation.NavDestination
import androidx.navigation.NavDestinationBuilder
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.createGraph
import androidx.navigation.get
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.lfvp.common.DefaultCurrentTimeProvider
import be.pellatix.lfvp.features.offline.UpdateSelectedProfileTimestampInteractor
import be.pellatix.vtmgo.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class BottomNavigationRulesTest {

    /**
     * Navigator registered under "screen"; its destinations carry only routes, so navigation can
     * be tested without real screens.
     */
    @Navigator.Name("screen")
    private class ScreenNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun navController() = NavHostController(context).apply {
        navigatorProvider.addNavigator(ScreenNavigator())
        graph = createGraph(startDestination = "startup") {
            val screens = provider[ScreenNavigator::class]
            // "startup" comes first and is the start destination; every root route is added so
            // each tab has a destination.
            for (route in listOf("startup") + BottomNavigationViewController.rootRoutes.values) {
                destination(NavDestinationBuilder(screens, route))
            }
        }
    }

    /**
     * The view is themed with Theme_VTMGO before the menu is inflated.
     */
    private fun bottomNavigation() = BottomNavigationView(ContextThemeWrapper(context, R.style.Theme_VTMGO)).apply {
        inflateMenu(R.menu.default_bottom_nav_menu)
    }

    @Test
    fun aTabOpensItsRootRouteAndTheTabOfTheDestinationIsChecked() {
        val navController = navController()
        val view = bottomNavigation()
        val controller = BottomNavigationViewController(view)

        // onMenuItemSelected returns true for the trending item and navigates to its root route.
        assertTrue(controller.onMenuItemSelected(navController, view.menu.findItem(R.id.root_nav_trending)))
        assertEquals("trending", navController.currentDestination?.route)

        // The destination is passed in by hand because the controller is not registered as a
        // listener on this nav controller.
        controller.onDestinationChanged(view, navController.currentDestination!!)
        assertEquals(R.id.root_nav_trending, view.selectedItemId)

        assertTrue(controller.onMenuItemSelected(navController, view.menu.findItem(R.id.root_nav_profile)))
        assertEquals("profile", navController.currentDestination?.route)
        // switching tabs pops back to the start destination, so back leaves the tabs
        assertEquals("startup", navController.previousBackStackEntry?.destination?.route)

        // Hiding sets the view to GONE rather than INVISIBLE.
        controller.setBottomNavVisibility(false)
        assertEquals(View.GONE, view.visibility)
    }

    @Test
    fun theProfileSelectionTimeMovesOnlyWhenAProfileWasSelected() {
        val prefs = context.getSharedPreferences("selection", Context.MODE_PRIVATE)
        val interactor = UpdateSelectedProfileTimestampInteractor(prefs, DefaultCurrentTimeProvider())

        // With no stored timestamp the call writes nothing, so the key stays absent.
        interactor()
        assertFalse(prefs.contains("pref_profile_timestamp"))

        // apply() updates the in-memory preferences at once, so the next call sees 1000.
        prefs.edit().putLong("pref_profile_timestamp", 1_000L).apply()
        interactor()
        // Once a timestamp exists the call replaces it with the current time, which is later than
        // 1000.
        assertTrue(prefs.getLong("pref_profile_timestamp", -1L) > 1_000L)
    }
}
