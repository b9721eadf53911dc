/*
 * The test starts the main activity and asks the graph's navigator for the persuasion page with a
 * context URL. It waits for the page's Compose text, checks the fragment and copy, and clicks the
 * button whose content description is "Signin". The context URL passed to the navigator must
 * reappear as the context_url argument of the login back stack entry. Teardown removes the host,
 * idles the looper and then destroys the activity.
 */
package be.pellatix.lfvp.login

import android.os.Looper
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.lfvp.login.presentation.persuasion.LoginPersuasionFragment
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.di.vtmGoNavigator
import be.pellatix.vtmgo.startMainActivity
import be.pellatix.vtmgo.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * Signed out, the app's navigator asks to log in first: the persuasion page (from its fragment factory) tells why,
 * and its log-in button opens the sign-in route with the page to come back to.
 */
@RunWith(AndroidJUnit4::class)
class LoginPersuasionJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun thePersuasionsLoginOpensTheSignInTowardsThePageAskedFor() {
        val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
        val (controller, host) = startMainActivity()

        app.vtmGoDepGraphBuilder.vtmGoNavigator().navigateToLoginPersuasion(host.navController as NavHostController, "app://detail/1", null)
        // The wait is on text, not on the fragment, because the fragment is primary before its
        // content is composed.
        waitFor { compose.onAllNodes(hasText("Log in to go on")).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(host.childFragmentManager.primaryNavigationFragment is LoginPersuasionFragment)
        assertTrue(compose.onAllNodes(hasText("Log in with your account to watch this")).fetchSemanticsNodes().isNotEmpty())

        // onNode fails unless exactly one node has this description, so the click also checks that
        // the sign-in button is unique.
        compose.onNode(hasContentDescription("Signin")).performClick()
        waitFor { host.navController.currentDestination?.route?.startsWith("login?") == true }
        // The argument is read from the current entry, so it is the value carried by the login
        // navigation itself.
        assertEquals("app://detail/1", host.navController.currentBackStackEntry?.arguments?.getString("context_url"))
        controller.get().supportFragmentManager.beginTransaction().remove(host).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause().stop().destroy()
    }
}
