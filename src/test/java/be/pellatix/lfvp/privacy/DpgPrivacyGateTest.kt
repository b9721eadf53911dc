/*
 * Checks DpgPg's privacy gate under Robolectric: its consent before any user choice, and the web
 * consent screen it launches. The second test runs resurface on a background coroutine because the
 * call does not return until the screen closes. Meanwhile the test thread idles the main looper,
 * finds the started WebViewActivity and builds it from that intent. It then calls the page's
 * JavaScript interfaces by reflection, as the page itself would. A shared listener records the
 * name of each analytics event the gate forwards.
 */
package be.pellatix.lfvp.privacy

import android.app.Application
import android.webkit.WebView

import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4

import be.garnolin.privacy.privacygatesdk.ui.WebViewActivity
import be.pellatix.lfvp.privacy.dpg.DpgPg
import be.pellatix.vtmgo.PrivacyGateBaseListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class DpgPrivacyGateTest {

    private val events = mutableListOf<String>()
    private val listener = object : PrivacyGateBaseListener() {
        override fun onAnalyticsEvent(eventName: String, eventBody: Map<String, String>) {
            events += eventName
        }
    }

    @Test
    fun beforeAnyConsentTheAppRunsWithTheMinimalConsentUnderOneKeptConsentId() {
        val app = ApplicationProvider.getApplicationContext<Application>()

        val consent = DpgPg(app, listener).consent

        assertTrue(consent.hasFunctionalConsent)
        assertTrue(consent.hasAnalyticsConsent)
        assertFalse(consent.hasMarketingConsent)
        assertFalse(consent.tcfPurpose1StorageAndAccessData)
        assertFalse(consent.hasTargetedAdvertisingConsent)
        assertNotNull(consent.privacyUuid)
        // A second instance on the same application reports the same privacyUuid, so the id is
        // kept across instances rather than made anew each time.
        assertEquals(consent.privacyUuid, DpgPg(app, listener).consent.privacyUuid)
    }

    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    @Test
    fun theConsentScreenHandsItsAnalyticsToTheAppAndItsCloseHandlerEndsTheGate() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val gate = DpgPg(host.application, listener)

        // Dispatchers.Default keeps resurface off the test thread, which must stay free to idle
        // the main looper and drive the screen.
        val result = GlobalScope.async(Dispatchers.Default) { gate.resurface(host) }
        val started = waitFor { shadowOf(host).nextStartedActivity }
        assertEquals(WebViewActivity::class.java.name, started.component?.className)

        val screen = Robolectric.buildActivity(WebViewActivity::class.java, started).setup().get()
        val webView = screen.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        assertTrue(shadowOf(webView).lastLoadedUrl.startsWith("https://static.privacy-gate.example/mobile-web-page.html?consentId="))
        val shown = shadowOf(webView).getJavascriptInterface("androidPgShownHandler")
        // Each postMessage call is made by reflection on the registered interface object and
        // mimics a message from the page.
        shown.javaClass.getMethod("postMessage", String::class.java).invoke(shown, "")
        val analytics = shadowOf(webView).getJavascriptInterface("androidPgAnalyticsHandler")
        analytics.javaClass.getMethod("postMessage", String::class.java)
            .invoke(analytics, """{"event":"privacy_gate_shown","privacy":{"purpose":"all"}}""")
        val close = shadowOf(webView).getJavascriptInterface("androidPgCloseHandler")
        close.javaClass.getMethod("postMessage", String::class.java).invoke(close, "")

        // Resolves only after the close handler has run; the 20 second timeout makes the test fail
        // instead of hang if the gate never returns.
        val consent = runBlocking { withTimeout(20_000) { result.await() } }
        assertTrue(screen.isFinishing)
        assertTrue(consent.hasFunctionalConsent)
        // The event can arrive after the result, so the test waits for the first event before
        // checking that exactly one was forwarded.
        waitFor { events.firstOrNull() }
        assertEquals(listOf("privacy_gate_shown"), events)
    }

    /**
     * Polls up to 200 times, 50 ms apart (about ten seconds), idling the main looper before each
     * read and returning the first non-null value.
     */
    private fun <T> waitFor(read: () -> T?): T {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            read()?.let { return it }
            Thread.sleep(50)
        }
        error("timed out")
    }
}
