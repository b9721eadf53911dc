/*
 * Walks through the whole TV profile creation flow in the started main activity and checks the
 * profile that the backend state stores. The test stores auth data using a token issued by the
 * shared state, chooses the account's profile, then navigates to the profile page. Each step waits
 * on the Compose tree before acting, because destinations and form steps appear asynchronously.
 * The birthday is set by focusing each date selector and pressing D-pad down a fixed number of
 * times. The saved date is checked against the current year. At the end the test removes the
 * profile it made and tears the activity down itself.
 */
package be.pellatix.lfvp.profile

import android.os.Looper
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.pressKey
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.UserInfo
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.di.vtmGoNavigator
import be.pellatix.vtmgo.startMainActivity
import be.pellatix.vtmgo.waitFor
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * On a TV, signed in, the profile page's add tile opens the TV profile form: name, birthday on the day, month and
 * year selectors (D-pad), gender, colour, each after next; the last next saves the profile at the backend stand-in.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w960dp-h540dp-television")
class TvProfileFormJobTest {
    /**
     * An empty rule: the test launches the activity itself, and the rule only reads and drives its
     * Compose tree.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val graph = app.vtmGoDepGraphBuilder
    /**
     * Backend state reached through the application. The test seeds the session from it and later
     * reads the saved profile from it.
     */
    private val state = app.backend.state

    /**
     * True when at least one node matches. It is used as a poll condition so nothing throws while
     * the screen is still coming up.
     */
    private fun exists(matcher: androidx.compose.ui.test.SemanticsMatcher) =
        compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

    /**
     * Focus is requested first because key events go to the focused node. Each press of
     * DirectionDown is one step on that selector.
     */
    private fun pressDown(label: String, times: Int) {
        val selector = compose.onNode(hasContentDescription(label))
        selector.performSemanticsAction(SemanticsActions.RequestFocus)
        repeat(times) { selector.performKeyInput { pressKey(Key.DirectionDown) } }
    }

    private fun next() = compose.onNode(hasContentDescription("Next")).performClick()

    @Test
    fun aNewProfileIsMadeStepByStepWithTheDateSelectors() {
        // The expiry of Long.MAX_VALUE lies beyond any clock the test can reach. The token is
        // issued by the state so the backend recognises it.
        graph.authManager.dataStore.storeAuthData(
            AuthData(
                state.issueLfvpToken(state.testAccount.id).first, Long.MAX_VALUE,
                UserInfo(state.testAccount.email, "Tess", 0L, UserInfo.Gender.FEMALE),
            ),
        )
        // The profile is chosen before startMainActivity, so the activity starts with a selected
        // profile.
        val tess = state.profileOf(state.testAccount.id, null)
        app.chooseProfile(tess)
        val (controller, host) = startMainActivity()
        graph.vtmGoNavigator().navigateToProfile(host.navController as NavHostController)
        // Matches the add tile by either content description or text, so it is found whichever one
        // carries the label.
        val add = hasContentDescription("Profile add profile").or(hasText("Profile add profile"))
        waitFor { exists(hasScrollAction()) }
        // The tile may lie outside the visible area, so the first scrollable container scrolls to
        // it before the click.
        compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(add)
        compose.onAllNodes(add).onFirst().performClick()
        // The route check alone is not enough: the name field must be composed before text can be
        // typed into it.
        waitFor { host.navController.currentDestination?.route?.startsWith("profile_form") == true && exists(hasSetTextAction()) }

        compose.onNode(hasSetTextAction()).performTextInput("Robin")
        next()
        waitFor { exists(hasContentDescription("Android profiles form datepicker day")) }
        // Clicks the first node whose text or description contains a slash, which is where the
        // date is shown, to open the day, month and year selectors.
        compose.onAllNodes(hasContentDescription("/", substring = true).or(hasText("/", substring = true))).onFirst().performClick()
        // Three presses on the day, five on the month and thirty on the year lead to the date
        // asserted below: the third of May, in the year 29 before the current one.
        pressDown("Android profiles form datepicker day", 3)
        pressDown("Android profiles form datepicker month", 5)
        pressDown("Android profiles form datepicker year", 30)
        compose.onNode(hasContentDescription("Ok")).performClick()
        // Next stays disabled until the date is confirmed, so the wait checks that the Disabled
        // property is gone from its semantics.
        waitFor { SemanticsProperties.Disabled !in compose.onNode(hasContentDescription("Next")).fetchSemanticsNode().config }
        next()
        waitFor { exists(hasContentDescription("Gender title")) }
        pressDown("Gender title", 1)
        next()
        // The colour options are labelled with the names of the state's avatar colours; the first
        // one is picked.
        waitFor { exists(hasContentDescription(state.avatarColors.first().name)) }
        compose.onNode(hasContentDescription(state.avatarColors.first().name)).performClick()
        next()
        // Arriving back on the profile route means the last next saved the profile and left the
        // form.
        waitFor { host.navController.currentDestination?.route == "profile" }

        val robin = state.profiles.getValue(state.testAccount.id).single { it.name == "Robin" }
        // Derived from today's year, so the expected date follows the clock the test runs on.
        val year = Calendar.getInstance().get(Calendar.YEAR) - 29
        assertEquals("$year-05-03", robin.birthDate)
        assertEquals(false, robin.kids)
        // Removes the created profile from the shared state so the account holds only what it had
        // before.
        state.profiles.getValue(state.testAccount.id).removeIf { it.name == "Robin" }
        // The host fragment is removed and the main looper idled first, so the fragment's teardown
        // runs before the activity goes through pause, stop and destroy.
        controller.get().supportFragmentManager.beginTransaction().remove(host).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause().stop().destroy()
    }
}
