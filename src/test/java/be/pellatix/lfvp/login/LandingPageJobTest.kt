/*
 * These two Robolectric tests drive the real main activity returned by startMainActivity and
 * inspect the children of its NavHostFragment. The first test gets there through the dependency
 * graph's navigator. The second test uses the television qualifier and only waits for the landing
 * page the signed-out start shows by itself. Each test polls with waitFor until both the fragment
 * and its Compose nodes exist. Teardown runs in a fixed order: remove the host fragment, idle the
 * main looper, then pause, stop and destroy the controller.
 */
package be.pellatix.lfvp.login

import android.os.Looper
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.fragment.FragmentNavigator
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.di.vtmGoNavigator
import be.pellatix.lfvp.login.presentation.qr.QrLoginFragment
import be.pellatix.vtmgo.features.landingpage.VtmGoLandingPageFragment
import be.pellatix.vtmgo.startMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import be.pellatix.vtmgo.waitFor

/**
 * Signed out, the app's navigator opens the landing page from the started app: it shows its login and browse
 * buttons, and the login button leads to the login route (on a TV the QR login).
 */
@RunWith(AndroidJUnit4::class)
class LandingPageJobTest {
    /**
     * The rule launches nothing itself; it reads whatever Compose content the activity started by
     * startMainActivity puts on screen.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The matcher accepts a node whose text or content description equals the label, so a button
     * is found however its label is exposed.
     */
    private fun button(label: String) = hasText(label).or(hasContentDescription(label))

    @Test
    fun theLandingPageShowsItsButtonsAndLoginLeadsToTheLoginRoute() {
        val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
        val (controller, host) = startMainActivity()

        // navigateToLandingPage takes a NavHostController, so the host's controller is cast to
        // that type.
        app.vtmGoDepGraphBuilder.vtmGoNavigator().navigateToLandingPage(host.navController as NavHostController)
        // Both conditions are needed because the fragment becomes primary before its Compose
        // buttons are composed.
        waitFor {
            host.childFragmentManager.primaryNavigationFragment is VtmGoLandingPageFragment &&
                compose.onAllNodes(button("Browse around")).fetchSemanticsNodes().isNotEmpty()
        }

        assertTrue(host.childFragmentManager.primaryNavigationFragment is VtmGoLandingPageFragment)
        assertTrue(compose.onAllNodes(button("Browse around")).fetchSemanticsNodes().isNotEmpty())
        // The or-matcher can match several nodes, so onFirst picks one to click.
        compose.onAllNodes(button("Signin")).onFirst().performClick()
        // Only the prefix is compared because the login route carries a query part, as in
        // "login?context_url=…".
        waitFor { host.navController.currentDestination?.route?.startsWith("login") == true }
        // The route string is the assertion message, so a failure shows where navigation ended
        // ("null" if there is no destination).
        assertTrue(host.navController.currentDestination?.route.toString(), host.navController.currentDestination?.route?.startsWith("login") == true)
        // The host is removed synchronously and pending main-thread work is drained before the
        // activity lifecycle is driven down.
        controller.get().supportFragmentManager.beginTransaction().remove(host).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "television")
    fun onATvTheLandingPagesLoginIsTheQrLogin() {
        val (controller, host) = startMainActivity()
        waitFor {
            host.childFragmentManager.primaryNavigationFragment is VtmGoLandingPageFragment &&
                compose.onAllNodes(button("Signin")).fetchSemanticsNodes().isNotEmpty()
        }

        // single throws unless exactly one destination route starts with "login?". The cast
        // exposes className, which only fragment destinations have.
        val login = host.navController.graph.single { it.route?.startsWith("login?") == true } as FragmentNavigator.Destination
        // Under the television qualifier, the class name must be the QR login fragment's.
        assertEquals(QrLoginFragment::class.java.name, login.className)
        controller.get().supportFragmentManager.beginTransaction().remove(host).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause().stop().destroy()
    }
}
