/*
 * Runs the full main activity under Robolectric and Compose to check the profile page: its rows,
 * signing off, the privacy consent screen and the kids lock. openProfilePage writes auth data and
 * a selected profile into the app's store and preferences, starts the main activity, navigates to
 * the profile route and waits until the account's e-mail is shown. The tests then scroll and tap
 * Compose nodes, poll with waitFor for the next started activity, and end in finish, which removes
 * the nav host before tearing the activity down. Kids-zone tests add a kids profile to the backend
 * state and remove kids profiles again before finishing.
 */
package be.pellatix.lfvp.profile

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.garnolin.privacy.privacygatesdk.ui.WebViewActivity
import be.pellatix.lfvp.common.auth.DefaultAppModeManager.Companion.saveSeletedProfile
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.UserInfo
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.SelectedProfile
import be.pellatix.lfvp.profile.presentation.ProfileFragment
import be.pellatix.lfvp.profile.presentation.composable.questionsAnswers
import be.pellatix.stubs.backend.Profile as BackendProfile
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.VtmGoMainActivity
import be.pellatix.vtmgo.di.vtmGoNavigator
import be.pellatix.vtmgo.startMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import be.pellatix.vtmgo.waitFor

/**
 * Signed in with a profile chosen, the app's navigator opens the profile page from the started app: it shows the
 * account's profile, its e-mail, the page's buttons from the backend stand-in's overview and the app's version; signing off from it
 * (after its question) signs out and starts the app anew.
 */
@RunWith(AndroidJUnit4::class)
class ProfilePageJobTest {
    /**
     * An empty compose rule sets no content itself; it finds the nodes of whatever Compose UI the
     * started activity shows.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The test reads and writes the app's dependency graph and backend state directly: the graph
     * for auth data, preferences and navigation, the state for tokens and profiles.
     */
    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val graph = app.vtmGoDepGraphBuilder
    private val state = app.backend.state

    /**
     * Signs in with the account's first profile chosen (or, in the kids zone, a kids profile the stand-in adds), starts
     * the app and opens the profile page.
     */
    private fun openProfilePage(kidsZone: Boolean = false): Pair<ActivityController<VtmGoMainActivity>, NavHostFragment> {
        // Stores a token issued by the backend state for the test account with Long.MAX_VALUE as
        // its expiry, so the app starts as signed in without going through a login screen.
        graph.authManager.dataStore.storeAuthData(
            AuthData(
                state.issueLfvpToken(state.testAccount.id).first, Long.MAX_VALUE,
                UserInfo(state.testAccount.email, "Tess", 0L, UserInfo.Gender.FEMALE),
            ),
        )
        // The account's own profile as the backend state holds it; its id and name become the
        // selection when kidsZone is false.
        val tess = state.profileOf(state.testAccount.id, null)
        // A kids profile that only joins the account's profile list when kidsZone is set.
        val kid = BackendProfile("p-kit", "Kit", 2, true, "2018-05-01")
        if (kidsZone) state.profiles.getValue(state.testAccount.id).add(kid)
        val selected = if (kidsZone) SelectedProfile(Profile.Id(kid.id), kid.name, "#101010", "#202020", true)
        else SelectedProfile(Profile.Id(tess.id), tess.name, "#101010", "#202020", false)
        // The selection, the kids-zone flag and a profile timestamp of now go out in one
        // synchronous commit, so start-up already finds them in the preferences.
        graph.sharedPrefs.edit()
            .apply { saveSeletedProfile(selected) }
            .putBoolean("kidszoneenabled", kidsZone)
            .putLong("pref_profile_timestamp", System.currentTimeMillis())
            .commit()
        val (controller, host) = startMainActivity()

        // Navigates through the app's own navigator, then waits for the e-mail text, which marks
        // the page as loaded.
        graph.vtmGoNavigator().navigateToProfile(host.navController as NavHostController)
        waitFor { compose.onAllNodes(hasText(state.testAccount.email)).fetchSemanticsNodes().isNotEmpty() }
        return controller to host
    }

    /**
     * The nav host is removed with commitNow and the looper idled before pause, stop and destroy,
     * so the fragment is gone before the activity is destroyed.
     */
    private fun finish(controller: ActivityController<VtmGoMainActivity>, host: NavHostFragment) {
        controller.get().supportFragmentManager.beginTransaction().remove(host).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause().stop().destroy()
    }

    /**
     * The page sits on the profile route with ProfileFragment as the primary fragment, shows the
     * profile's name as a content description, and holds Settings, Signoff and the version line
     * further down.
     */
    @Test
    fun theProfilePageShowsTheSignedInProfilesItems() {
        val (controller, host) = openProfilePage()
        val tess = state.profileOf(state.testAccount.id, null)

        assertEquals("profile", host.navController.currentDestination?.route)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is ProfileFragment)
        assertTrue(compose.onAllNodes(hasContentDescription(tess.name)).fetchSemanticsNodes().isNotEmpty())
        // Scrolls the first scrollable node until a node with the text is in view, since rows out
        // of view may not exist in the tree yet.
        compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText("Settings"))
        compose.onNodeWithText("Settings").assertExists()
        compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText("Signoff"))
        compose.onNodeWithText("Signoff").assertExists()
        compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText("Version ", substring = true))
        compose.onNodeWithText("Version 20.250502 (player 1.29.2)").assertExists()
        finish(controller, host)
    }

    @Test
    fun signingOffAfterTheQuestionSignsOutAndRestartsTheApp() {
        val (controller, host) = openProfilePage()
        compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText("Signoff"))
        compose.onNodeWithText("Signoff").performClick()
        waitFor { compose.onAllNodes(hasText("Signoff popup")).fetchSemanticsNodes().isNotEmpty() }
        // Tapping Signoff opens a popup whose confirm button also reads Signoff; onLast picks that
        // button rather than the page's row.
        compose.onAllNodes(hasText("Signoff")).onLast().performClick()
        // restart keeps the first intent once seen, because Robolectric's nextStartedActivity
        // removes the intent it returns.
        var restart: Intent? = null
        waitFor { restart = restart ?: shadowOf(controller.get()).nextStartedActivity; restart != null }

        // After confirming, the auth manager reports no signed-in user and the app has started the
        // main activity again.
        assertFalse(graph.authManager.isUserAuthenticated())
        assertEquals(VtmGoMainActivity::class.java.name, restart?.component?.className)
        finish(controller, host)
    }

    @Test
    fun thePrivacySettingsOpenThePrivacyGatesConsentScreen() {
        val (controller, host) = openProfilePage()
        compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText("Profile button cookies settings"))
        compose.onNodeWithText("Profile button cookies settings").performClick()
        var started: Intent? = null
        waitFor {
            // A later call only replaces started when it returns an intent, and polling goes on
            // until the WebViewActivity intent appears, so any other activity started first is
            // passed over.
            started = shadowOf(controller.get()).nextStartedActivity ?: started
            started?.component?.className == WebViewActivity::class.java.name
        }

        assertEquals(WebViewActivity::class.java.name, started?.component?.className)
        finish(controller, host)
    }

    /**
     * With a kids profile selected, tapping the main profile shows the math question, whose text
     * ends in " = ?"; Cancel closes it, the page stays on the profile route and the kids zone
     * stays on.
     */
    @Test
    fun theKidsLockIsAWindowOverThePageThatTakesTheTapsOnIt() {
        val (controller, host) = openProfilePage(kidsZone = true)
        val tess = state.profileOf(state.testAccount.id, null)
        compose.onAllNodes(hasContentDescription(tess.name)).onFirst().performClick()
        waitFor { compose.onAllNodes(hasText(" = ?", substring = true)).fetchSemanticsNodes().isNotEmpty() }

        compose.onNode(hasContentDescription("Cancel")).performClick()
        waitFor { compose.onAllNodes(hasText(" = ?", substring = true)).fetchSemanticsNodes().isEmpty() }

        assertEquals("profile", host.navController.currentDestination?.route)
        assertTrue(graph.sharedPrefs.getBoolean("kidszoneenabled", false))
        // Removes the kids profile openProfilePage added to the account's profile list in the
        // backend state.
        state.profiles.getValue(state.testAccount.id).removeIf { it.kids }
        finish(controller, host)
    }

    /**
     * A wrong answer shows the wrong-answer text and keeps the kids zone; after Try again, the
     * question shown is looked up in questionsAnswers, and typing its answer restarts the main
     * activity with the kids zone off and Tess stored as pref_profile_id.
     */
    @Test
    fun leavingTheKidsZoneAsksTheKidsLockAndOnlyTheRightAnswerSwitchesProfile() {
        val (controller, host) = openProfilePage(kidsZone = true)
        val tess = state.profileOf(state.testAccount.id, null)
        compose.onAllNodes(hasContentDescription(tess.name)).onFirst().performClick()
        waitFor { compose.onAllNodes(hasText(" = ?", substring = true)).fetchSemanticsNodes().isNotEmpty() }

        // The test expects "00" to be refused, as the wrong-answer text must then appear while the
        // kids zone stays on.
        compose.onNode(hasSetTextAction()).performTextInput("00")
        waitFor { compose.onAllNodes(hasText("Kids switch wrong answer", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(graph.sharedPrefs.getBoolean("kidszoneenabled", false))

        compose.onNode(hasContentDescription("Try again")).performClick()
        waitFor { compose.onAllNodes(hasText(" = ?", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        // The question node's text without its " = ?" suffix is matched against questionsAnswers,
        // so a text "Q = ?" gives the question "Q".
        val question = compose.onNode(hasText(" = ?", substring = true)).fetchSemanticsNode()
            .config[SemanticsProperties.Text].first().text.removeSuffix(" = ?")
        val answer = questionsAnswers.first { it.question == question }
        // The answer is typed as one string, its first digit followed by its second.
        compose.onNode(hasSetTextAction()).performTextInput(answer.firstDigit + answer.secondDigit)
        // The right answer is taken a moment after it is typed.
        compose.mainClock.advanceTimeBy(1_000)
        var restart: Intent? = null
        waitFor { restart = restart ?: shadowOf(controller.get()).nextStartedActivity; restart != null }

        assertEquals(VtmGoMainActivity::class.java.name, restart?.component?.className)
        assertFalse(graph.sharedPrefs.getBoolean("kidszoneenabled", true))
        assertEquals(tess.id, graph.sharedPrefs.getString("pref_profile_id", null))
        state.profiles.getValue(state.testAccount.id).removeIf { it.kids }
        finish(controller, host)
    }
}
