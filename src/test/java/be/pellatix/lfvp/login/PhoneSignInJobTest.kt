/*
 * The tests run the whole phone sign-in from the started app through AppAuth's real activities,
 * doing by hand what the system and a browser would do. installBrowser registers a package that
 * resolves browsable http and https views, so AppAuth has a browser to choose. next and
 * nextForResult discard started intents until one of a given class appears.
 * signInThroughTheBrowser fetches the authorize address itself and returns the redirect's Location
 * as a VIEW intent. Every controller built on the way is recorded in started, and main and login
 * are set during sign-in. tearDown destroys what was set.
 */
package be.pellatix.lfvp.login

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.lfvp.app.common.R as CommonR
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.login.presentation.OidcLoginActivity
import be.pellatix.lfvp.profile.presentation.ProfileSwitcherFragment
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.VtmGoMainActivity
import be.pellatix.vtmgo.appAuthConfiguration
import be.pellatix.vtmgo.di.vtmGoNavigator
import be.pellatix.vtmgo.startMainActivity
import be.pellatix.vtmgo.waitFor
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.RedirectUriReceiverActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Signing in on a phone from the started app: the login page starts OidcLoginActivity, AppAuth opens the sign-in
 * stand-in's authorize page in the browser, its redirect comes back through AppAuth's redirect receiver, AppAuth
 * redeems the code at the stand-in's token endpoint (over http, as the LocalHost environment allows) and checks the
 * ID token; the LFVP login is kept and the restarted app asks for a profile.
 */
@RunWith(AndroidJUnit4::class)
class PhoneSignInJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The application and its graph are shared by the helpers and the tests.
     */
    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val graph = app.vtmGoDepGraphBuilder

    private fun installBrowser() {
        val packages = shadowOf(app.packageManager)
        // AppAuth's browser selection reads the installed package's signatures, so the package is
        // given one.
        packages.installPackage(PackageInfo().apply { packageName = "org.example.browser"; signatures = arrayOf(Signature("0102")) })
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        // The activity entry must exist before an intent filter can be attached to it.
        packages.addActivityIfNotPresent(browser)
        // The filter makes the package resolve VIEW intents of http and https in the browsable
        // category, the kind AppAuth sends to a browser.
        packages.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addDataScheme("http")
            addDataScheme("https")
        })
    }

    /**
     * The host is looked up by its container id on each call, so it follows main when main is
     * replaced by a restarted activity.
     */
    private fun ActivityController<VtmGoMainActivity>.host() =
        get().supportFragmentManager.findFragmentById(CommonR.id.main_activity_nav_host_container_fragment) as NavHostFragment

    private fun next(activity: Activity, className: String): Intent? {
        var intent = shadowOf(activity).nextStartedActivity
        // Starts of other classes are consumed and lost, and the result is null once the queue
        // runs out.
        while (intent != null && intent.component?.className != className) intent = shadowOf(activity).nextStartedActivity
        return intent
    }

    /** The next activity started for a result that is [className]'s (the start also asks for the notification permission). */
    private fun nextForResult(activity: Activity, className: String): Intent? {
        var started = shadowOf(activity).nextStartedActivityForResult
        // This skips the for-result queue the same way and returns only the intent, dropping the
        // request code.
        while (started != null && started.intent.component?.className != className) started = shadowOf(activity).nextStartedActivityForResult
        return started?.intent
    }

    /**
     * This stays unset in tests that never start the app, which is why tearDown checks
     * isInitialized.
     */
    private lateinit var main: ActivityController<VtmGoMainActivity>
    /**
     * This keeps OidcLoginActivity's request intent, so its result can later be delivered to main
     * against it.
     */
    private lateinit var login: Intent
    /**
     * Every controller built here, so tearDown can destroy each one.
     */
    private val started = mutableListOf<ActivityController<*>>()

    /**
     * From the started app: the login page's OidcLoginActivity, AppAuth's authorization in the browser, which loads
     * [page] of the authorize address, and the redirect back through the receiver the manifest names. Returns the
     * login activity once it has finished.
     */
    private fun signInThroughTheBrowser(page: (String) -> String = { it }): OidcLoginActivity {
        installBrowser()
        main = startMainActivity().first
        // The navigator's request goes out from the main activity, so that activity is where the
        // for-result start is looked for.
        graph.vtmGoNavigator().navigateToLogin(main.get(), main.host().navController as NavHostController, null)
        var request: Intent? = null
        // The intent found is kept across polls because nextForResult consumes the queue, and a
        // second call would miss it.
        waitFor { request = request ?: nextForResult(main.get(), OidcLoginActivity::class.java.name); request != null }
        login = request!!

        // Robolectric does not launch started activities, so OidcLoginActivity is built from the
        // request intent.
        val oidc = Robolectric.buildActivity(OidcLoginActivity::class.java, login).setup().also { started += it }
        var authorization: Intent? = null
        waitFor { authorization = authorization ?: nextForResult(oidc.get(), AuthorizationManagementActivity::class.java.name); authorization != null }
        // Set up with AppAuth's intent, the management activity starts the browser intent checked
        // below.
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, authorization!!).setup().also { started += it }
        val browser = shadowOf(management.get()).nextStartedActivity
        // The package name shows that AppAuth chose the browser installed by installBrowser.
        assertEquals("org.example.browser", browser.`package`)
        // Pausing and stopping matches the management activity being covered by the browser.
        management.pause().stop()
        // Redirects are not followed, so the Location header, which carries the authorization
        // response, is read. page may rewrite the authorize address first, and !! fails if no
        // Location is sent.
        val redirect = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(page(browser.dataString!!)).build()).execute().use { it.header("Location")!! }
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(redirect)).addCategory(Intent.CATEGORY_BROWSABLE)
        // This checks that the app's manifest sends the redirect to AppAuth's receiver, as the
        // system would.
        assertEquals(RedirectUriReceiverActivity::class.java.name, app.packageManager.resolveActivity(view, 0)?.activityInfo?.name)
        // Only create is needed; the receiver then starts the management activity with the
        // response.
        val receiver = Robolectric.buildActivity(RedirectUriReceiverActivity::class.java, view).create().get()
        // The response reaches the management activity as a new intent, and restart and resume
        // bring it back to the front so it can finish with a result.
        management.newIntent(shadowOf(receiver).nextStartedActivity).restart().resume()
        // The management activity's result is delivered to OidcLoginActivity as the result of its
        // authorization request.
        shadowOf(oidc.get()).receiveResult(authorization!!, shadowOf(management.get()).resultCode, shadowOf(management.get()).resultIntent)
        // The code redemption and the ID token check do not finish at once, so the wait lasts
        // until the login activity finishes.
        waitFor { oidc.get().isFinishing }
        return oidc.get()
    }

    @After
    fun tearDown() {
        // Built controllers are destroyed first, then main, if a test set it.
        started.forEach { it.pause().stop().destroy() }
        if (!::main.isInitialized) return
        // The host is removed and the looper drained before main's lifecycle is driven down, as in
        // the other tests here.
        main.get().supportFragmentManager.beginTransaction().remove(main.host()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        main.pause().stop().destroy()
    }

    @Test
    fun theLoginPageSignsInThroughTheBrowserAndTheRestartedAppAsksForAProfile() {
        val oidc = signInThroughTheBrowser()
        assertEquals(Activity.RESULT_OK, shadowOf(oidc).resultCode)

        // OidcLoginActivity's result is handed to main as the answer to the kept login request.
        shadowOf(main.get()).receiveResult(login, Activity.RESULT_OK, shadowOf(oidc).resultIntent)
        var restart: Intent? = null
        // next discards other starts, such as a permission request, until the main activity's
        // restart intent appears.
        waitFor { restart = restart ?: next(main.get(), VtmGoMainActivity::class.java.name); restart != null }
        assertTrue(graph.authManager.isUserAuthenticated())
        // The old main is destroyed before the restart intent starts a new one. Reassigning main
        // makes tearDown handle the new activity.
        main.pause().stop().destroy()
        main = startMainActivity(restart).first
        waitFor { main.host().childFragmentManager.primaryNavigationFragment is ProfileSwitcherFragment &&
            compose.onAllNodes(hasContentDescription("Tess")).fetchSemanticsNodes().isNotEmpty() }

        // The route is the message, so a failure shows the actual destination.
        assertTrue(main.host().navController.currentDestination?.route.orEmpty(), main.host().navController.currentDestination?.route.orEmpty().startsWith("profile_switcher"))
        assertTrue(compose.onAllNodes(hasContentDescription("Tess")).fetchSemanticsNodes().isNotEmpty())
    }

    @Test
    fun anIdTokenForAnotherClientIsRefusedAndTheUserStaysSignedOut() {
        // The rewrite prefixes the client id in the authorize address: "client_id=abc" becomes
        // "client_id=another-abc". The code is then issued for another client, and AppAuth's ID
        // token check fails.
        val oidc = signInThroughTheBrowser { it.replace("client_id=", "client_id=another-") }

        assertEquals(Activity.RESULT_CANCELED, shadowOf(oidc).resultCode)
        // -1 is the default, so a missing error_code extra fails the comparison.
        assertEquals(AuthorizationException.GeneralErrors.ID_TOKEN_VALIDATION_ERROR.code, shadowOf(oidc).resultIntent.getIntExtra("error_code", -1))
        assertFalse(graph.authManager.isUserAuthenticated())
    }

    @Test
    fun aLoginActivityRecreatedDuringTheAuthorizationOpensNoSecondOne() {
        installBrowser()
        // This login activity is built with no intent, straight from the test, without the main
        // activity.
        val oidc = Robolectric.buildActivity(OidcLoginActivity::class.java).setup().also { started += it }
        waitFor { nextForResult(oidc.get(), AuthorizationManagementActivity::class.java.name) != null }

        // Recreation mimics a configuration change while the authorization is already in flight.
        oidc.recreate()
        // There are 50 rounds of idling with a 20 ms sleep, about 1 second. firstNotNullOfOrNull
        // stops at the first new start, so null means no second authorization was requested.
        val again = (1..50).firstNotNullOfOrNull {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            nextForResult(oidc.get(), AuthorizationManagementActivity::class.java.name)
        }
        assertNull(again)
    }

    @Test
    fun onlyTheLocalEnvironmentsLetAppAuthReachAnHttpServer() {
        // A separate preferences file lets the rule be checked without changing the app's own
        // environment.
        val prefs = app.getSharedPreferences("server-env-rule", Context.MODE_PRIVATE)
        val token = Uri.parse("http://${app.backend.hostAndPort}/token")
        prefs.edit().putString("server_env", "Production").commit()
        val production = appAuthConfiguration(ServerEnvRepo(prefs))

        // Under Production, opening the http token address throws IllegalArgumentException, so
        // AppAuth cannot reach a plain-http server.
        assertThrows(IllegalArgumentException::class.java) { production.connectionBuilder.openConnection(token) }
        assertFalse(production.skipIssuerHttpsCheck)
        prefs.edit().putString("server_env", "LocalHost").commit()
        // Under LocalHost, the same address opens and keeps its URL; openConnection only builds
        // the connection and does not connect.
        assertEquals(token.toString(), appAuthConfiguration(ServerEnvRepo(prefs)).connectionBuilder.openConnection(token).url.toString())
    }
}
