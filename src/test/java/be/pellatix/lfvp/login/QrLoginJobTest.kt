/*
 * One test runs under a television qualifier with a fixed 960 by 540 dp screen. It seeds a consent
 * string on the backend for the test account, starts the app, waits for the landing page and
 * clicks sign-in. It waits for QrLoginFragment's view model to reach Loaded and for the user code
 * on screen. It then advances the main looper in 200 ms steps until the main activity is started
 * again, and checks the sign-in and the locally stored consent. Teardown removes the host, idles
 * and destroys the controller.
 */
package be.pellatix.lfvp.login

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.lfvp.login.presentation.qr.QrLoginFragment
import be.pellatix.lfvp.login.presentation.qr.QrLoginViewState
import be.pellatix.lfvp.privacy.accountconsent.ACCOUNT_CONSENT_KEY
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.VtmGoMainActivity
import be.pellatix.vtmgo.features.landingpage.VtmGoLandingPageFragment
import be.pellatix.vtmgo.startMainActivity
import be.pellatix.vtmgo.waitFor
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * On a TV, signed out, the landing page's sign-in opens the QR login: it shows the user code of the backend stand-in's
 * device authorize and the QR code of its address; polling the token endpoint signs in and restarts home, and the
 * TV keeps the account's consent (VtmGoLoginCallbacks).
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w960dp-h540dp-television")
class QrLoginJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun button(label: String) = hasText(label).or(hasContentDescription(label))

    @Test
    fun theQrLoginShowsTheDeviceCodeAndPollingSignsIn() {
        val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
        val graph = app.vtmGoDepGraphBuilder
        // The map plus a pair gives a new consent map with tcfConsentString added, stored under
        // acc-test. The last assertion looks for that value in local preferences.
        app.backend.state.accountConsents["acc-test"] = app.backend.state.accountConsentOf("acc-test") + ("tcfConsentString" to "TCF-TV")
        val (controller, host) = startMainActivity()
        waitFor {
            host.childFragmentManager.primaryNavigationFragment is VtmGoLandingPageFragment &&
                compose.onAllNodes(button("Signin")).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onAllNodes(button("Signin")).onFirst().performClick()
        waitFor { host.childFragmentManager.primaryNavigationFragment is QrLoginFragment }
        // The fragment is read once it is primary, so its view model state can be checked
        // directly.
        val fragment = host.childFragmentManager.primaryNavigationFragment as QrLoginFragment
        waitFor { fragment.viewModel.viewState.value is QrLoginViewState.Loaded }
        // Loaded holds the user code, the verification address and the login URL that the
        // assertions compare.
        val code = fragment.viewModel.viewState.value as QrLoginViewState.Loaded
        waitFor { compose.onAllNodes(hasText(code.userCode)).fetchSemanticsNodes().isNotEmpty() }

        assertTrue(compose.onAllNodes(hasText(code.userCode)).fetchSemanticsNodes().isNotEmpty())
        // The login URL is the verification address plus a user_code query: address V with code C
        // gives "V?user_code=C".
        assertEquals("${code.verificationUri}?user_code=${code.userCode}", code.loginUrl)
        var home: Intent? = null
        // The limit is 20 seconds of wall-clock time, so the loop ends even if polling never
        // succeeds; the assertion below then fails.
        val until = System.currentTimeMillis() + 20_000
        while (home == null && System.currentTimeMillis() < until) {
            // idleFor moves the looper clock 200 ms per round, so delayed polling posts run. The
            // sleep gives background work real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            home = shadowOf(controller.get()).nextStartedActivity
            Thread.sleep(20)
        }
        assertEquals(VtmGoMainActivity::class.java.name, home?.component?.className)
        assertTrue(graph.authManager.isUserAuthenticated())
        // The consent may be written after the restart, so the test waits for the key before
        // reading it.
        waitFor { graph.sharedPrefs.contains(ACCOUNT_CONSENT_KEY) }
        assertTrue(graph.sharedPrefs.getString(ACCOUNT_CONSENT_KEY, null).orEmpty().contains("TCF-TV"))
        controller.get().supportFragmentManager.beginTransaction().remove(host).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause().stop().destroy()
    }
}
