/*
 * Builds the error screen around a bare FragmentActivity, with no dependency graph.
 * ErrorFragmentFactory gets a remote action navigator that logs out through LogoutInteractor on
 * two preference files. A NavHostFragment's graph holds a home fragment and the error route.
 * showError navigates to one fixed ErrorViewData with log-out, reload and restart buttons. Each
 * test then clicks through Compose and checks the effect: sign-out, a fragment result for the
 * caller, or a restart intent.
 */
package be.pellatix.lfvp.errorhandling

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import be.pellatix.lfvp.common.domain.createMoshiInstance
import be.pellatix.lfvp.errorhandling.di.ErrorFragmentFactory
import be.pellatix.lfvp.errorhandling.domain.ErrorAction
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData.Button.Type
import be.pellatix.lfvp.errorhandling.domain.errorActionTagMapper
import be.pellatix.lfvp.errorhandling.presentation.ErrorRemoteActionNavigator
import be.pellatix.lfvp.login.api.LoginCallbacks
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.LogoutInteractor
import be.pellatix.lfvp.login.domain.OidcTokens
import be.pellatix.vtmgo.VtmGoMainActivity
import be.pellatix.vtmgo.components.navigation.VtmGoErrorNavigator
import be.pellatix.vtmgo.components.navigation.addErrorRoute
import be.pellatix.vtmgo.components.navigation.defaultNavigateToError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The error screen as the app reaches it, under the app's own application: the route "error/{model}"
 * with the model as JSON, the fragment from its factory; it shows the model's texts and runs or hands
 * back its buttons' actions.
 */
@RunWith(RobolectricTestRunner::class)
class ErrorScreenTest {

    /**
     * Start destination that the error screen returns to when it closes.
     */
    class Home : Fragment()

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Counts onLogoutSucceeded calls so the log-out test can require exactly one.
     */
    private var logouts = 0
    private val callbacks = object : LoginCallbacks {
        override fun onOidcTokensReceived(tokens: OidcTokens) = Unit
        override fun onLfvpLoginSucceeded(authData: AuthData) = Unit
        override fun onLogoutSucceeded() { logouts++ }
    }

    /**
     * The tag "startup" becomes part of the request key the third test listens on. The buttons
     * cover an action the screen runs itself (LogOut), one it hands back to the caller (Reload)
     * and one that restarts the app (Restart).
     */
    private val error = ErrorViewData(
        title = "Something went wrong",
        tag = "startup",
        icon = null,
        subtitle = "We could not reach the service",
        buttons = listOf(
            ErrorViewData.Button("Log out", Type.Primary, errorActionTagMapper.toTag(ErrorAction.LogOut)),
            ErrorViewData.Button("Try again", Type.Secondary, errorActionTagMapper.toTag(ErrorAction.Reload)),
            ErrorViewData.Button("Start again", Type.Secondary, errorActionTagMapper.toTag(ErrorAction.Restart)),
        ),
        accountIds = listOf("Account 1234"),
    )

    /**
     * Returns both the activity and the controller, so tests can reach preferences and fragment
     * results as well as the current destination.
     */
    private fun showError(): Pair<FragmentActivity, NavHostController> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val userPrefs = activity.getSharedPreferences("user", Context.MODE_PRIVATE)
        // commit() stores an id token synchronously so the log-out test can see it removed.
        userPrefs.edit().putString("idtoken", "a-token").commit()
        activity.supportFragmentManager.fragmentFactory = ErrorFragmentFactory(
            ErrorRemoteActionNavigator(
                VtmGoErrorNavigator(),
                LogoutInteractor(userPrefs, lazy { activity.getSharedPreferences("tokens", Context.MODE_PRIVATE) }, callbacks),
            ),
        )
        val host = NavHostFragment()
        // commitNow attaches the host before its navController is read below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val moshi = createMoshiInstance()
        val navController = host.navController as NavHostController
        navController.graph = navController.createGraph("home") {
            fragment<Home>("home")
            addErrorRoute(moshi)
        }
        // The error model goes into the route as JSON, written with the same Moshi instance the
        // route was registered with.
        defaultNavigateToError(navController, error, moshi)
        // Idling the activity's main looper runs the pending navigation, so the error fragment is
        // on screen before a test looks for nodes.
        shadowOf(activity.mainLooper).idle()
        return activity to navController
    }

    @Test
    fun `the error screen shows the title, the text, the buttons and the account ids of the error`() {
        showError()

        // Texts are found by their text and buttons by their content description, which carries
        // the button label.
        compose.onNodeWithText("Something went wrong").assertExists()
        compose.onNodeWithText("We could not reach the service").assertExists()
        compose.onNodeWithText("Account 1234").assertExists()
        compose.onNodeWithContentDescription("Log out").assertExists()
        compose.onNodeWithContentDescription("Try again").assertExists()
    }

    @Test
    fun `log out closes the error and signs the user out`() {
        val (activity, navController) = showError()

        compose.onNodeWithContentDescription("Log out").performClick()
        compose.waitForIdle()

        // Log out closes the error back to home, removes the stored id token and calls
        // onLogoutSucceeded once.
        assertEquals("home", navController.currentDestination?.route)
        assertNull(activity.getSharedPreferences("user", Context.MODE_PRIVATE).getString("idtoken", null))
        assertEquals(1, logouts)
    }

    @Test
    fun `an action the screen can't run goes back to the caller under the error's tag, and back is held`() {
        val (activity, navController) = showError()
        val results = mutableListOf<String?>()
        // The key is the request-key prefix followed by the error's tag "startup"; the listener
        // collects the clicked button's tag from the result bundle.
        activity.supportFragmentManager.setFragmentResultListener(
            "be.pellatix.lfvp.errorhandling.ERROR_RESULT_REQUEST_KEY_startup", activity,
        ) { _, bundle -> results += bundle.getString("be.pellatix.lfvp.errorhandling.ERROR_RESULT_BUNDLE_TAG_KEY") }

        // Back is held: the destination is still an error/ route afterwards instead of home.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(true, navController.currentDestination?.route?.startsWith("error/"))

        compose.onNodeWithContentDescription("Try again").performClick()
        compose.waitForIdle()

        // The screen does not run Reload itself; the listener receives its tag exactly once and
        // the screen closes to home.
        assertEquals(listOf(errorActionTagMapper.toTag(ErrorAction.Reload)), results)
        assertEquals("home", navController.currentDestination?.route)
    }

    @Test
    fun `start again starts the app's main activity in a fresh task`() {
        val (activity, _) = showError()

        compose.onNodeWithContentDescription("Start again").performClick()
        compose.waitForIdle()

        // Robolectric records the intent passed to startActivity, which must target
        // VtmGoMainActivity.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VtmGoMainActivity::class.java.name, started.component?.className)
        // Masking the flags with NEW_TASK or CLEAR_TASK requires both flags to be set and ignores
        // any other flags.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, started.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }
}
