/*
 * Runs the error screen's log-out path inside the test application's dependency graph. The test
 * signs an account in with a token from the application's backend state and stores consent
 * preferences. It hosts a NavHostFragment that uses the graph's fragment factory and navigates to
 * the error route with a log-out button. After clicking that button through Compose, it checks the
 * auth state, the consent preferences and the current destination.
 */
package be.pellatix.lfvp.errorhandling

import android.content.Context
import android.os.Looper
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
import be.pellatix.lfvp.errorhandling.domain.ErrorAction
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData
import be.pellatix.lfvp.errorhandling.domain.errorActionTagMapper
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.UserInfo
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.components.navigation.addErrorRoute
import be.pellatix.vtmgo.components.navigation.defaultNavigateToError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The error screen from the started app's graph (its fragment factory and error route): its log-out
 * button signs the account out of the app.
 */
@RunWith(RobolectricTestRunner::class)
class ErrorJobTest {

    /**
     * Empty start destination that the error screen pops back to.
     */
    class Home : Fragment()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun logOutOnTheErrorScreenSignsTheAccountOut() {
        val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
        val graph = app.vtmGoDepGraphBuilder
        /**
         * The token is issued by the backend state for its test account, so the stored session
         * belongs to an account that backend knows.
         */
        val token = app.backend.state.issueLfvpToken(app.backend.state.testAccount.id).first
        graph.authManager.dataStore.storeAuthData(AuthData(token, Long.MAX_VALUE, UserInfo("a@b.example", "Ann", -1L, UserInfo.Gender.FEMALE)))
        /**
         * commit() writes synchronously, so the consent data is present before the click, and the
         * emptiness check afterwards shows that log-out cleared this file.
         */
        val tcf = app.getSharedPreferences("KotlinPrivacyGateTcfPrefsProvider", Context.MODE_PRIVATE)
        tcf.edit().putString("IABTCF_TCString", "TCF-ALL").commit()

        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        /**
         * The factory is set before the NavHostFragment is added, so the error route's fragment is
         * created by the graph's factory.
         */
        activity.supportFragmentManager.fragmentFactory = graph.delegatingFragmentFactory
        val host = NavHostFragment()
        /**
         * commitNow attaches the host synchronously, so its navController can be read on the next
         * line; making it the primary navigation fragment lets it handle back.
         */
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val navController = host.navController as NavHostController
        /**
         * The graph holds only the home fragment and the error route, which addErrorRoute
         * registers with the graph's Moshi.
         */
        navController.graph = navController.createGraph("home") {
            fragment<Home>("home")
            addErrorRoute(graph.moshi)
        }
        /**
         * The button carries the LogOut action as a tag string; the screen maps the tag back to
         * decide what a click does.
         */
        val logOut = ErrorViewData.Button("Log out", ErrorViewData.Button.Type.Primary, errorActionTagMapper.toTag(ErrorAction.LogOut))
        defaultNavigateToError(navController, ErrorViewData("Signed out elsewhere", "home", null, null, listOf(logOut), emptyList()), graph.moshi)
        /**
         * Idling the main looper lets the pending navigation to the error route run before Compose
         * looks for the button.
         */
        shadowOf(Looper.getMainLooper()).idle()

        compose.onNodeWithContentDescription("Log out").performClick()
        compose.waitForIdle()

        /**
         * After the click the account is signed out, the consent preferences are empty and the
         * error screen has returned to home.
         */
        assertFalse(graph.authManager.isUserAuthenticated())
        assertTrue(tcf.all.isEmpty())
        assertEquals("home", navController.currentDestination?.route)
        /**
         * Takes the activity through pause, stop and destroy so it does not stay alive after the
         * test.
         */
        controller.pause().stop().destroy()
    }
}
