/*
 * Checks the in-house data id flow against an OkHttp client whose interceptor records each
 * outgoing request and answers it with a fixed 200 JSON reply, so no network is used. The API is
 * built on that client, a cache, a rotating id manager, the consent manager and a lambda giving
 * device ids, and the id manager sits on top of the API. Each test sets consent first, then calls
 * fetch, then reads ids, and `sent` shows which requests left.
 */
package be.pellatix.advertising.inhousedata

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import be.pellatix.advertising.inhousedata.model.InHouseDataEnvironment
import be.pellatix.advertising.userprofile.base.RemoteIdManager
import be.pellatix.advertising.userprofile.base.cache.CacheManager
import be.pellatix.advertising.userprofile.base.http.HttpClient
import be.pellatix.advertising.userprofile.base.model.UserProfileConfig
import be.pellatix.advertising.userprofile.base.model.UserProfileConsent
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The in-house data id (dmoi): fetched with the user's and the device's ids under consent, kept, and dropped when the consent goes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InHouseDataDmoiTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Every request the client makes is added here, in order, so the tests can count calls and
     * read url, headers and body.
     */
    private val sent = mutableListOf<Request>()
    private val service = OkHttpClient.Builder().addInterceptor { chain ->
        sent += chain.request()
        // The reply carries an unknown "extra" field next to "dmoi"; it only parses because the
        // Json given to the API has ignoreUnknownKeys set.
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body("""{"dmoi":"dmoi-7","extra":1}""".toResponseBody()).build()
    }.build()
    private val consent = InHouseDataConsentManager()
    /**
     * Cache built on the application context; the first test reads it back to see whether the
     * stored dmoi was removed.
     */
    private val cache = CacheManager(app)
    private val api = InHouseDataProfileAPI(
        InHouseDataEnvironment.from("acceptance"), "key", cache,
        InHouseRotatingIdManager(UserProfileConfig.InHouseData("acceptance", "key", 30)),
        HttpClient(service), Json { ignoreUnknownKeys = true }, consent,
    ) { mapOf("advertising_id" to "ad-1", "device_id" to "device-1") }
    /**
     * The API is added as a consent listener here, and the later consent change in the first test
     * reaches the API only through this registration.
     */
    private val ids = InHouseDataIdManager(api, consent).also { consent.addListener(api) }

    @Test
    fun withConsentTheDmoiIsFetchedOnceAndGivenWithItsRotatingId() = runBlocking {
        // All three consent flags are set before any ids or fetch, so the fetch that follows is
        // allowed to send.
        consent.setConsent(UserProfileConsent(true, true, true))
        // The "dmoi" entry passed in as an external id is not sent in the body and does not win
        // over the fetched value.
        ids.setExternalUserIds(mapOf("gigya_id" to "acc-42", "dmoi" to "old"), app)

        assertEquals(RemoteIdManager.Result.Success, ids.fetch())
        // single() fails if the fetch sent no request or more than one.
        val request = sent.single()
        assertEquals("https://advertising-module-nonprod.api.publisher.example/dmoi", request.url.toString())
        assertEquals("key", request.header("x-api-key"))
        // The body is read by writing the request body into an okio Buffer. Worked example:
        // external gigya_id "acc-42", lambda device_id "device-1" and advertising_id "ad-1" give
        // exactly three keys.
        assertEquals(mapOf("gigya_id" to "acc-42", "device_id" to "device-1", "android_idfa" to "ad-1"),
            Json.decodeFromString<Map<String, String>>(Buffer().also { request.body!!.writeTo(it) }.readUtf8()))
        val userIds = ids.getUserIds()
        assertEquals("dmoi-7", userIds["dmoi"])
        // A rotating id is returned next to the fetched dmoi; its value is only checked to be
        // present.
        assertNotNull(userIds["rdmoi"])
        // A second fetch reports Failure and, as the next line checks, sends no new request.
        assertTrue(ids.fetch() is RemoteIdManager.Result.Failure)
        assertEquals(1, sent.size)

        // Clearing only the third flag empties the returned ids and removes "dmoi" from the cache.
        consent.setConsent(UserProfileConsent(true, true, false))
        assertEquals(emptyMap<String, String>(), ids.getUserIds())
        assertEquals(null, cache.value("dmoi"))
    }

    @Test
    fun withoutConsentNothingIsAsked() = runBlocking {
        // With the second and third flags false, fetch fails and the interceptor never runs.
        consent.setConsent(UserProfileConsent(true, false, false))
        assertTrue(ids.fetch() is RemoteIdManager.Result.Failure)
        assertEquals(emptyMap<String, String>(), ids.getUserIds())
        assertTrue(sent.isEmpty())
    }
}
