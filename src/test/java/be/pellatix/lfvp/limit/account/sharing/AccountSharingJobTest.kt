package be.pellatix.lfvp.limit.account.sharing

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.SemanticsMatcher
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.lfvp.app.common.R as CommonR
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.UserInfo
import be.pellatix.stubs.backend.Json
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.VtmGoMainActivity
import be.pellatix.vtmgo.startMainActivity
import be.pellatix.vtmgo.waitFor
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * A TV's start-up sequence, once the profile is chosen, asks validate-account; when the backend answers that the account is shared or watched
 * away from home, the start opens the matching wizard and waits until the user is done with it. Sharing detected: the
 * home location is confirmed to the backend. Non-home location: holiday mails a code; a wrong code shows the error,
 * the mailed code sets the holiday location.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class AccountSharingJobTest {
    /**
     * An empty compose rule lets the test look up nodes in activities that it launches itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val graph = app.vtmGoDepGraphBuilder
    private val state = app.backend.state
    private val account = state.testAccount.id
    private lateinit var controller: ActivityController<VtmGoMainActivity>

    /**
     * Counting the fetched nodes checks for a match without failing when there is none.
     */
    private fun exists(matcher: SemanticsMatcher) = compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

    /**
     * The condition is asserted again after the wait, so a missing text fails with that text as
     * the message.
     */
    private fun shows(text: String) = waitFor { exists(hasText(text)) }.also { assertTrue(text, exists(hasText(text))) }

    /**
     * Several nodes can share a description, so only the first match is clicked.
     */
    private fun tap(label: String) {
        waitFor { exists(hasContentDescription(label)) }
        compose.onAllNodes(hasContentDescription(label)).onFirst().performClick()
    }

    /**
     * This gives the route of the main nav host's current destination, or an empty string when
     * there is none.
     */
    private fun route() = (controller.get().supportFragmentManager
        .findFragmentById(CommonR.id.main_activity_nav_host_container_fragment) as NavHostFragment)
        .navController.currentDestination?.route.orEmpty()

    /**
     * The answer given here becomes the backend's validate-account reply for the test account
     * before anything is started.
     */
    private fun startSignedIn(answer: String) {
        state.accountValidations[account] = Json.read(answer)
        // The Long.MAX_VALUE expiry keeps the stored auth valid for the whole test.
        graph.authManager.dataStore.storeAuthData(
            AuthData(state.issueLfvpToken(account).first, Long.MAX_VALUE, UserInfo(state.testAccount.email, "Tess", 0L, UserInfo.Gender.FEMALE)),
        )
        val tess = state.profileOf(account, null)
        app.chooseProfile(tess)
        // A TV's cold start asks for the profile; the one tapped restarts the app, whose start-up goes on.
        controller = startMainActivity { it.startsWith("profile_switcher") }.first
        tap("Tess")
        var restart: Intent? = null
        // Robolectric consumes the started intent when it is read. The elvis keeps the first one
        // found across retries of the wait.
        waitFor { restart = restart ?: shadowOf(controller.get()).nextStartedActivity; restart != null }
        // The first activity is torn down before the restart intent starts a new one.
        controller.pause().stop().destroy()
        controller = startMainActivity(restart) { it.startsWith("limit-account-sharing") }.first
        assertTrue(route(), route().startsWith("limit-account-sharing"))
        // The start-up must still be waiting on the wizard at this point.
        assertFalse(graph.limitAccountSharingAwaiter.deferred.isCompleted)
    }

    @After
    fun tearDown() {
        // Both maps are keyed by account. Removing the entries keeps one test's answer and
        // feedback out of the next.
        state.accountValidations.remove(account)
        state.validationFeedback.remove(account)
        // The activity is destroyed only if startSignedIn got as far as creating it.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        // Idling the main looper runs tasks still queued from the test before the next one starts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun sharingDetectedAsksForTheHomeLocationAndTheStartGoesOn() {
        startSignedIn(SHARING_DETECTED)
        // The titles and labels waited for here come from SHARING_DETECTED. "Only here" is the
        // confirm screen's description.
        shows("Is this your home?")
        tap("Continue")
        shows("Set your home")
        tap("This is my home")
        shows("Only here")
        tap("Confirm")
        shows("Home set")
        tap("Watch")
        waitFor { !route().startsWith("limit-account-sharing") }

        // Only the confirm step's server action reaches the backend as feedback. The client-only
        // actions, Continue and Watch, send nothing.
        assertEquals(listOf("SET_HOME_LOCATION"), state.validationFeedback[account])
        assertTrue(graph.limitAccountSharingAwaiter.deferred.isCompleted)
        assertFalse(route(), route().startsWith("limit-account-sharing"))
    }

    @Test
    fun awayFromHomeAHolidayLocationIsSetWithTheMailedCodeAndAWrongCodeShowsTheError() {
        startSignedIn(NON_HOME_LOCATION)
        shows("Not at home?")
        tap("On holiday")
        shows("Set a holiday location")
        tap("I am on holiday")
        // The code field appears once the holiday intro's server action has made the backend mail
        // a code.
        waitFor { exists(hasSetTextAction()) }
        // getValue fails the test if the backend mailed no code for the account.
        val (action, code) = state.mailedCodes.getValue(account)
        assertEquals("VERIFY_HOLIDAY", action)
        // The intro's confirm action was recorded as feedback before the code entry.
        assertEquals(listOf("SET_HOLIDAY_LOCATION"), state.validationFeedback[account])

        // The typed code always differs from the mailed one. For example, a mailed "0000" gets
        // "1111", and any other code gets "0000".
        compose.onNode(hasSetTextAction()).performTextInput(if (code == "0000") "1111" else "0000")
        shows("The code is wrong")
        tap("Try again")
        // Try again clears the error screen so the code can be entered again.
        waitFor { !exists(hasText("The code is wrong")) }
        compose.onNode(hasSetTextAction()).performTextInput(code)
        // The entry stays a second before the success step: the test's clock moves on while it waits.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); exists(hasText("Holiday location set")) }
        shows("Holiday location set")
        tap("Watch on")
        waitFor { !route().startsWith("limit-account-sharing") }

        assertTrue(graph.limitAccountSharingAwaiter.deferred.isCompleted)
        // After the verified code, the backend no longer holds a validation answer for the
        // account.
        assertTrue(state.accountValidations[account] == null)
    }

    private companion object {
        /**
         * The screen titles and action labels of the sharing wizard. Labels are matched as content
         * descriptions and titles as text.
         */
        const val SHARING_DETECTED = """{"type": "SET_HOME_LOCATION", "backgroundImageUrl": "https://img.example/home.jpg",
            "intro": {"logoImageUrl": "https://img.example/logo.png", "title": "Is this your home?",
                "description": ["We see the account in several homes"], "continueAction": {"label": "Continue"}},
            "locationRequest": {"title": "Set your home", "description": ["Watch at home"],
                "homeLocationAction": {"label": "This is my home"}, "laterAction": {"label": "Later", "action": "LATER"}},
            "locationConfirm": {"title": "Confirm your home", "description": ["Only here"],
                "confirmAction": {"label": "Confirm", "action": "SET_HOME_LOCATION"}},
            "locationComplete": {"title": "Home set", "description": ["Enjoy"], "confirmAction": {"label": "Watch"}}}"""

        /**
         * The away-from-home answer. The code length of 4 matches the four-digit codes typed in
         * the holiday test.
         */
        const val NON_HOME_LOCATION = """{"type": "NON_HOME_LOCATION", "backgroundImageUrl": "https://img.example/away.jpg",
            "title": "Not at home?", "description": ["You watch away from your home location"],
            "isThisYourAccount": "Is this your account?",
            "actions": {"logout": {"label": "Log out"},
                "newAccount": {"label": "Make your own account", "title": "Your own account", "description": ["Sign up"],
                    "url": "https://account.example/new", "loginAction": {"label": "Log in"}},
                "holiday": {"label": "On holiday",
                    "intro": {"title": "Set a holiday location", "description": ["Valid for 14 days"],
                        "confirmAction": {"label": "I am on holiday", "action": "SET_HOLIDAY_LOCATION"}},
                    "enterCode": {"title": "Enter the code", "description": ["We mailed it to you"], "action": "VERIFY_HOLIDAY", "codeLength": 4},
                    "success": {"title": "Holiday location set", "description": ["Thanks"], "confirmAction": {"label": "Watch on"}},
                    "error": {"title": "The code is wrong", "description": ["Check it or ask a new one"],
                        "tryAgainCodeAction": {"label": "Try again"},
                        "tryAgainNewMailAction": {"label": "Mail a new code", "action": "SET_HOLIDAY_LOCATION"}}},
                "newHomeLocation": null}}"""
    }
}
