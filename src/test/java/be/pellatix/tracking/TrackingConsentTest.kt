/*
 * Runs under a plain Application, so the app's own startup is left out. An OkHttp interceptor
 * records each request and answers 200 with an empty body, so nothing leaves the test. The first
 * test sends events through TrackingEventsTransmitter to a TrackingSDK held back by a
 * ConsentManager that starts with no consent. The second builds InitConfigHandler twice, first
 * without and then with a cached init config. It checks the failure reported and the static
 * INSTANCE.
 */
package be.pellatix.tracking

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.analytics.tracking.api.DefaultTrackingSdk
import be.pellatix.lfvp.analytics.tracking.api.TrackingSdkDelegate
import be.pellatix.lfvp.analytics.tracking.api.trackingConsentOf
import be.pellatix.lfvp.privacy.Consent
import be.pellatix.tracking.base.http.HttpClient
import be.pellatix.tracking.base.model.TrackingResponse
import be.pellatix.tracking.config.Environment
import be.pellatix.tracking.config.InitConfig
import be.pellatix.tracking.config.InitConfigCache
import be.pellatix.tracking.config.InitConfigHandler
import be.pellatix.tracking.consent.ConsentManager
import be.pellatix.tracking.config.InitConfigModel
import be.pellatix.tracking.config.Platform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The tracking SDK: events wait for the privacy gate's consent; the init config comes from the endpoint, else the cache. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackingConsentTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val sent = mutableListOf<Request>()
    /**
     * Every request the SDK sends ends here, in order, in sent.
     */
    private val collector = OkHttpClient.Builder().addInterceptor { chain ->
        sent += chain.request()
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body("".toResponseBody()).build()
    }.build()

    private fun consent(analytics: Boolean) = Consent(
        "uuid", true, false, false, true, true, true, true, true, true, true, false,
        hasFunctionalConsent = true, hasAnalyticsConsent = analytics,
    )

    private fun body(request: Request) = Buffer().also { request.body!!.writeTo(it) }.readUtf8()

    @Test
    fun eventsWaitForTheConsentThenGoOutInOrder() {
        // The app's consent manager lives as long as the process; a fresh one stands for an app
        // that has no consent yet.
        val consentManager = ConsentManager(null)
        // Dispatchers.Unconfined starts launched work on the calling thread, so sends can be
        // asserted right after execute returns.
        val sdk = TrackingSDK(InitConfig("https://collector.test/events", "app"), "key", consentManager,
            HttpClient(collector), CoroutineScope(Dispatchers.Unconfined))
        val transmitter = TrackingEventsTransmitter(fetchTrackingSDK = { sdk })
        transmitter.execute(mapOf("event" to "first"))
        // With no consent set yet, the first event is held back.
        assertTrue(sent.isEmpty())

        DefaultTrackingSdk(TrackingSdkDelegate(app), ::trackingConsentOf).onConsentReady(consent(analytics = true))
        assertEquals(true, InitConfigHandler.consentManager.getConsentContext()["analytics"])
        consentManager.setConsent(trackingConsentOf(consent(analytics = true)))
        transmitter.execute(mapOf("event" to "second", "position" to 2))

        // Each event name is cut from its JSON body, to show the held first event went out before
        // the second.
        assertEquals(listOf("first", "second"), sent.map { body(it).substringAfter("\"event\":\"").substringBefore('"') })
        assertEquals("key", sent.first().header("x-api-key"))
        // The consent context is sent in the body: analytics true, identifiable false.
        assertTrue(body(sent.last()).contains("\"analytics\":true"))
        assertTrue(body(sent.last()).contains("\"identifiable\":false"))
    }

    @Test
    fun withoutTheInitEndpointTheCachedConfigIsUsedAndWithoutCacheThereIsNoSdk() {
        val platform = Platform("vtmgo")
        val responses = mutableListOf<TrackingResponse>()
        // The listener collects every TrackingResponse the handler reports while it is built.
        val none = InitConfigHandler(app, platform, Environment.ACCEPTANCE, "key", listOf(TrackingResponseListener { responses += it }))
        assertNull(none.trackingSDK)
        // With no init config read, exactly one UnreadableInitConfig failure is reported and no
        // SDK exists.
        assertTrue(responses.single() is TrackingResponse.Failure.UnreadableInitConfig)

        // The cache is written for the same platform the second handler reads.
        InitConfigCache(app, platform, null, Json).putInCache(app, InitConfigModel(InitConfig("https://collector.test/events", "app")))
        val cached = InitConfigHandler(app, platform, Environment.ACCEPTANCE, "key")
        assertTrue(cached.trackingSDK != null)
        // The handler just built becomes the static INSTANCE.
        assertTrue(InitConfigHandler.INSTANCE === cached)
    }
}
