/*
 * Drives the subscription screen end to end under Robolectric. It stores auth data built from a
 * token the in-app backend state issues, picks that account's profile, starts the main activity
 * and navigates to the profile page. Once the account's e-mail appears, it scrolls to the first
 * "Basic" node, clicks it and waits for "Plus". It then checks the route, the primary fragment and
 * the listed texts. The compose rule is empty because startMainActivity launches the activity, and
 * teardown removes the host fragment and drains the main looper before destroying the activity.
 */
package be.pellatix.lfvp.subscription

import android.os.Looper
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.UserInfo
import be.pellatix.lfvp.subscription.presentation.SubscriptionFragment
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.di.vtmGoNavigator
import be.pellatix.vtmgo.startMainActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import be.pellatix.vtmgo.waitFor

/**
 * Signed in, the profile page's subscription item opens the subscription screen, which lists the account's current
 * and other subscriptions from the backend stand-in under the account's e-mail.
 */
@RunWith(AndroidJUnit4::class)
class SubscriptionJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val graph = app.vtmGoDepGraphBuilder
    private val state = app.backend.state

    /**
     * True when at least one semantics node contains the text as a substring. It fetches nodes
     * without asserting, so waitFor can poll it until the UI catches up.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theProfilePagesSubscriptionItemOpensTheAccountsSubscriptions() {
        // Auth data is stored before the activity starts, so the app comes up signed in as the
        // backend state's test account.
        graph.authManager.dataStore.storeAuthData(
            AuthData(
                state.issueLfvpToken(state.testAccount.id).first, Long.MAX_VALUE,
                UserInfo(state.testAccount.email, "Tess", 0L, UserInfo.Gender.FEMALE),
            ),
        )
        val tess = state.profileOf(state.testAccount.id, null)
        app.chooseProfile(tess)
        val (controller, host) = startMainActivity()
        graph.vtmGoNavigator().navigateToProfile(host.navController as NavHostController)
        waitFor { shown(state.testAccount.email) }

        // The item may sit below the fold, so the first scrollable container is scrolled until a
        // "Basic" node exists before the click.
        compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText("Basic", substring = true))
        compose.onAllNodes(hasText("Basic", substring = true)).onFirst().performClick()
        waitFor { shown("Plus") }

        // The subscription route carries an argument after the slash, so only its prefix is
        // checked.
        assertTrue(host.navController.currentDestination?.route!!.startsWith("subscription/"))
        assertTrue(host.childFragmentManager.primaryNavigationFragment is SubscriptionFragment)
        assertTrue(shown("Basic") && shown("Plus") && shown(state.testAccount.email))
        // Removing the nav host and idling the main looper lets pending fragment and compose work
        // finish before the activity is paused, stopped and destroyed.
        controller.get().supportFragmentManager.beginTransaction().remove(host).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause().stop().destroy()
    }
}
