/*
 * Runs the whole gate round trip against the app's test backend. It clears the stored consents,
 * starts the main activity, catches the started WebViewActivity intent, and builds that activity
 * itself. The consent page's own actions are replayed by hand: a PUT of the choice to the
 * backend's consent endpoint, then calls to the page's two JavaScript interfaces. The tracking
 * consent manager is the signal waited on each time, and it is reset with marketing off before the
 * second start, so that reading true proves a fresh read.
 */
package be.pellatix.vtmgo.privacy

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebView

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4

import be.garnolin.privacy.privacygatesdk.ui.WebViewActivity
import be.pellatix.lfvp.analytics.tracking.api.trackingConsentOf
import be.pellatix.tracking.config.InitConfigHandler
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.startMainActivity
import be.pellatix.vtmgo.waitFor

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * On a phone, from the app's start: without a valid consent at the stand-in the privacy gate opens its consent page;
 * the consent given there is kept at the stand-in and read back by the gate SDK, and a later start opens no gate.
 */
@RunWith(AndroidJUnit4::class)
class PrivacyGateFromStartTest {
    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val graph = app.vtmGoDepGraphBuilder
    private val tracking = InitConfigHandler.consentManager

    @Test
    fun withoutAValidConsentTheGateAsksOneThatIsKeptAndALaterStartOpensNoGate() {
        app.backend.state.consents.clear()
        // Aligns the tracking consent manager with the gate SDK's current consent before the first
        // start.
        tracking.setConsent(trackingConsentOf(graph.privacyGateSdk.consent))
        val (controller, _) = startMainActivity()
        var started: Intent? = null
        // nextStartedActivity consumes the recorded intent, so a hit is kept in started, and the
        // ?: stops a later null from overwriting it.
        waitFor { started = shadowOf(controller.get()).nextStartedActivity ?: started; started != null }
        assertEquals(WebViewActivity::class.java.name, started?.component?.className)

        val page = Robolectric.buildActivity(WebViewActivity::class.java, started).setup().get()
        val webView = page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        // The consentId from the loaded page URL is the key for the PUT, and it must later equal
        // the consent's privacyUuid.
        val consentId = Uri.parse(shadowOf(webView).lastLoadedUrl).getQueryParameter("consentId")
        // The consent page keeps the choice at its consent service, then tells the app it was shown and is done.
        val choice = """{"tcString":"TC-PHONE","purposes":["functional","analytics","marketing","advertising1"]}"""
        OkHttpClient().newCall(Request.Builder().url("http://${app.backend.hostAndPort}/consent/$consentId")
            .put(choice.toRequestBody("application/json".toMediaType())).build()).execute().use { assertEquals(200, it.code) }
        listOf("androidPgShownHandler", "androidPgCloseHandler").forEach {
            val handler = shadowOf(webView).getJavascriptInterface(it)
            // Each interface object is called by method name through reflection, with an empty
            // message.
            handler.javaClass.getMethod("postMessage", String::class.java).invoke(handler, "")
        }
        waitFor { tracking.getConsentContext()["marketing"] == true }

        val consent = graph.privacyGateSdk.consent
        assertTrue(page.isFinishing)
        assertEquals(consentId, consent.privacyUuid)
        // The choice listed marketing and advertising1 but no social media purpose.
        assertTrue(consent.hasMarketingConsent && consent.tcfPurpose1StorageAndAccessData && !consent.hasSocialMediaConsent)
        controller.pause().stop().destroy()

        // Marketing is turned off first, so the wait below only passes once the second start has
        // read the kept consent.
        tracking.setConsent(trackingConsentOf(consent.copy(hasMarketingConsent = false)))
        val (later, _) = startMainActivity()
        waitFor { tracking.getConsentContext()["marketing"] == true }
        assertEquals(true, tracking.getConsentContext()["marketing"])
        // The second start must not launch the consent page again.
        assertNotEquals(WebViewActivity::class.java.name, shadowOf(later.get()).nextStartedActivity?.component?.className)
    }
}
