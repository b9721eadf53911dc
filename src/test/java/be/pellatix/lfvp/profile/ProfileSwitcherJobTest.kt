/*
 * With a token stored but no profile chosen, checks that the profile switcher route opens inside a
 * bare FragmentActivity and that tapping a profile selects it and starts the main activity. The
 * host is built by hand: the graph's delegating fragment factory is set before the NavHostFragment
 * is added, and the nav graph has an empty Home start destination plus the app's switcher route.
 * shouldSelectProfile is checked before the tap, when it must be true, and after it, when the
 * saved selection must make it false. The selection is read back through a new
 * SelectedProfileRepository over the same shared preferences.
 */
package be.pellatix.lfvp.profile

import android.os.Looper
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.UserInfo
import be.pellatix.lfvp.profile.domain.SelectedProfileRepository
import be.pellatix.lfvp.profile.presentation.ProfileSwitcherFragment
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.VtmGoMainActivity
import be.pellatix.vtmgo.components.navigation.addProfileSwitcherRoute
import be.pellatix.vtmgo.components.navigation.defaultNavigateToProfileSwitcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import be.pellatix.vtmgo.waitFor

/**
 * Signed in with no profile chosen, the start-up sequence's profile step opens the profile switcher as the app joins
 * it (the graph's fragment factory and switcher route, the navigation the activity does for LaunchProfileSwitcher);
 * the profile tapped becomes the selected one and home restarts.
 */
@RunWith(AndroidJUnit4::class)
class ProfileSwitcherJobTest {
    /**
     * Empty start destination for the hand-built graph; it only needs to exist so the switcher
     * route can be navigated to from it.
     */
    class Home : Fragment()


    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theStartAsksForAProfileAndTheOneTappedIsSelected() {
        val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
        val graph = app.vtmGoDepGraphBuilder
        val state = app.backend.state
        graph.authManager.dataStore.storeAuthData(
            AuthData(state.issueLfvpToken(state.testAccount.id).first, Long.MAX_VALUE, UserInfo(null, null, -1L, UserInfo.Gender.UNDEFINED)),
        )
        /**
         * With a token stored and no profile selected yet, the interactor must report that a
         * profile has to be chosen.
         */
        assertTrue(graph.shouldSelectProfileInteractor.shouldSelectProfile(false))
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        /**
         * Set before the host is added, so the fragments the navigation creates come from the
         * graph's factory with their dependencies.
         */
        activity.supportFragmentManager.fragmentFactory = graph.delegatingFragmentFactory
        val host = NavHostFragment()
        /**
         * commitNow adds the host immediately, so its navController is usable on the next line;
         * the host is also made the activity's primary navigation fragment.
         */
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        host.navController.graph = host.navController.createGraph("home") {
            fragment<Home>("home")
            addProfileSwitcherRoute()
        }
        /**
         * The destination's route is expected to begin with "profile_switcher/", with its
         * arguments after the slash, as the wait below checks.
         */
        defaultNavigateToProfileSwitcher(host.navController as NavHostController, null, false)

        waitFor { host.navController.currentDestination?.route?.startsWith("profile_switcher/") == true }
        assertTrue(host.childFragmentManager.primaryNavigationFragment is ProfileSwitcherFragment)
        waitFor { compose.onAllNodes(hasContentDescription("Tess")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Tess").performClick()
        var home: android.content.Intent? = null
        /**
         * home keeps the first intent seen and polling goes on until it names VtmGoMainActivity,
         * since nextStartedActivity removes each intent it returns.
         */
        waitFor { home = home ?: shadowOf(activity).nextStartedActivity; home?.component?.className == VtmGoMainActivity::class.java.name }

        assertEquals(VtmGoMainActivity::class.java.name, home?.component?.className)
        /**
         * A new repository over the app's shared preferences reads what the tap persisted, not any
         * view model's in-memory state.
         */
        val selected = SelectedProfileRepository(DefaultAppModeManager(graph.sharedPrefs)).getSelectedProfileId().getOrNull()
        val tess = state.profileOf(state.testAccount.id, null)
        assertEquals(tess.id, selected?.id)
        assertFalse(graph.shouldSelectProfileInteractor.shouldSelectProfile(false))
        /**
         * The nav host is removed and the looper idled before the activity is paused, stopped and
         * destroyed.
         */
        activity.supportFragmentManager.beginTransaction().remove(host).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause().stop().destroy()
    }
}
