package be.pellatix.lfvp.analytics.data

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.vtmgo.LoggedMessages
import be.pellatix.vtmgo.TestVtmGoApplication
import com.gemius.sdk.audience.AudienceEvent
import com.gemius.sdk.audience.BaseEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The CIM tag as the started app wires it (its start-up action registers the app): a tag call with method sendEvent
 * reaches the Gemius audience SDK as a full page view with its string parameters; any other method sends nothing.
 */
@RunWith(AndroidJUnit4::class)
class CIMEventTransmitterTest {
    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    @get:Rule
    val log = LoggedMessages()

    @Test
    fun aSendEventCallReachesGemiusAndOtherMethodsSendNothing() {
        synchronized(AudienceEvent.queue) { AudienceEvent.queue.clear() }
        assertEquals(app, DependencyContainerHolder.dependencyContainer?.app)

        CIMEventTransmitter().execute(mapOf("method" to "sendEvent", "page" to "home", "count" to 3))
        CIMEventTransmitter().execute(mapOf("method" to "track", "page" to "live"))

        val sent = synchronized(AudienceEvent.queue) { AudienceEvent.queue.toList() }
        assertEquals(listOf(BaseEvent.EventType.FULL_PAGEVIEW), sent.map { it.type })
        assertEquals(mapOf("page" to "home"), sent.single().extraParameters)
        assertTrue(log.messages().any { it == "Invalid method 'track' for CIMEventTransmitter" })
    }
}
