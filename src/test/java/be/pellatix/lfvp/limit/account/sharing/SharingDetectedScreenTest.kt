/*
 * Drives the sharing-detected wizard fragment inside a Robolectric activity through an empty
 * Compose rule, with every dependency taken from the test application's graph. The test first
 * stores auth data for the backend's test account, so the e-mail kept with it can appear on the
 * second step. It then builds the fragment's context by hand, adds the fragment with its argument
 * bundle, and moves through the wizard by text and content description. Screenviews are read back
 * from the logged messages, and the fragment is removed and the main looper drained before the
 * activity is torn down.
 */
package be.pellatix.lfvp.limit.account.sharing

import android.os.Looper
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.common.domain.createMoshiInstance
import be.pellatix.lfvp.features.limit.account.sharing.AccountSharingCallbacks
import be.pellatix.lfvp.features.limit.account.sharing.AuthenticationUserInfoProvider
import be.pellatix.lfvp.limit.account.sharing.di.AccountSharingContext
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import be.pellatix.lfvp.limit.account.sharing.presentation.SharingDetectedWizardFragment
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.UserInfo
import be.pellatix.vtmgo.LoggedMessages
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.di.createErrorDataHandler
import be.pellatix.vtmgo.di.logoutInteractor
import be.pellatix.vtmgo.di.vtmGoNavigator
import be.pellatix.vtmgo.lfvpApiUrl
import be.pellatix.vtmgo.waitFor
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The sharing-detected wizard's screen on the app's graph members (the values the account-sharing fragment factory
 * hands it): the intro, then the home-location request under the signed-in account's e-mail; each step reports its
 * screenview (on a TV, where the start-up sequence runs the account-sharing step).
 */
@RunWith(AndroidJUnit4::class)
class SharingDetectedScreenTest {
    /**
     * An empty compose rule starts no activity of its own; it finds the Compose content that the
     * fragment sets up in the activity built inside the test.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Collects logged messages so that the screenview events can be checked after the flow has
     * run.
     */
    @get:Rule
    val log = LoggedMessages()

    /**
     * Wizard input with every screen filled in. Only the intro's title and Continue label and the
     * location request's title are checked on screen; the confirmation screens just complete the
     * object.
     */
    private val detected = ValidateAccount.SharingDetected(
        "https://img.example/home.jpg",
        ValidateAccount.SharingDetected.Intro("https://img.example/logo.png", "Is this your home?", listOf("We see the account in several homes"), ValidateAccount.Action.Client("Continue")),
        ValidateAccount.SharingDetected.LocationRequest("Set your home", listOf("Watch at home"), ValidateAccount.Action.Client("This is my home"), ValidateAccount.Action.Server("Later", "LATER")),
        ValidateAccount.ServerConfirmationScreen("Confirm", listOf("Only here"), ValidateAccount.Action.Server("Confirm", "SET_HOME_LOCATION")),
        ValidateAccount.ClientConfirmationScreen("Done", listOf("Enjoy"), ValidateAccount.Action.Client("Watch")),
    )

    /**
     * Waits until some semantics node's text matches the whole string. Fetching the list of nodes,
     * rather than asserting one node, keeps duplicate matches from failing the wait.
     */
    private fun shows(text: String) = waitFor { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Taps the node whose content description is this label, once it has appeared.
     */
    private fun tap(label: String) {
        // The node may appear only after recomposition, so the wait comes first.
        // onNodeWithContentDescription then needs exactly one match, so two nodes with the same
        // label would fail the click.
        waitFor { compose.onAllNodes(hasContentDescription(label)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription(label).performClick()
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television")
    fun theWizardGoesFromTheIntroToTheHomeLocationRequest() {
        // The test application exposes both the dependency graph and a backend whose state issues
        // tokens for its test account.
        val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
        val graph = app.vtmGoDepGraphBuilder
        val state = app.backend.state
        // Stores a token for the test account with Long.MAX_VALUE as its expiry, together with the
        // e-mail the location step is expected to show.
        graph.authManager.dataStore.storeAuthData(
            AuthData(state.issueLfvpToken(state.testAccount.id).first, Long.MAX_VALUE, UserInfo("tess@example.com", null, -1L, UserInfo.Gender.UNDEFINED)),
        )
        // Builds the fragment's context from graph members: the callbacks, the API URL from the
        // server environment prefs, the HTTP client, a Moshi instance, the platform config, and a
        // user-info provider backed by the auth manager.
        val ctx = AccountSharingContext(
            AccountSharingCallbacks(graph.analyticsEventTracker, graph.limitAccountSharingAwaiter, graph.createErrorDataHandler(), graph.vtmGoNavigator(), graph.logoutInteractor()),
            lfvpApiUrl(ServerEnvRepo(graph.sharedPrefs)), graph.lfvpHttpClient, createMoshiInstance(), graph.platformConfig,
            AuthenticationUserInfoProvider(graph.authManager),
        )
        // setup() takes the activity through create, start and resume, so the fragment is
        // committed to a resumed host.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val wizard = SharingDetectedWizardFragment(ctx).apply {
            // The key must match the one the fragment reads its argument from. bundleOf accepts
            // the SharingDetected value only if its type is one that Bundle can hold.
            arguments = bundleOf("be.pellatix.lfvp.limit.account.sharing.presentation#ARG" to detected)
        }
        // commitNow attaches the fragment synchronously, so its view exists before the text waits
        // begin.
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, wizard).commitNow()

        shows("Is this your home?")
        tap("Continue")
        // The e-mail appears only on the location request, so seeing it shows that the Continue
        // tap moved the wizard on.
        shows("tess@example.com")

        assertTrue(compose.onAllNodes(hasText("Set your home")).fetchSemanticsNodes().isNotEmpty())
        // Only log lines with the screenview event prefix count, and each step must appear in some
        // line as sharing_detected_ followed by its step name.
        val screens = log.messages().filter { it.startsWith("Firebase event: screenview") }
        listOf("intro", "location_request").forEach { step ->
            assertTrue(step, screens.any { "screen_name: sharing_detected_$step" in it })
        }
        // Removing the fragment and then idling the main looper lets its pending teardown run
        // before the activity goes through pause, stop and destroy.
        controller.get().supportFragmentManager.beginTransaction().remove(wizard).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause().stop().destroy()
    }
}
