/*
 * Checks lfvpErrorOf, which turns a thrown exception into an LfvpError. failed wraps a raw OkHttp
 * response for one fixed URL, carrying a request-id header, in a Retrofit HttpException, so each
 * expected error can be compared using that URL and req-1. The cases cover status codes, a missing
 * host, other exceptions and the 404 body rules.
 */
package be.pellatix.lfvp.network

import android.app.Application
import be.pellatix.lfvp.errorhandling.models.LfvpError
import java.net.UnknownHostException
import okhttp3.Headers.Companion.headersOf
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response

/** The rules that turn a failed backend call into the app's error model. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LfvpErrorMappingTest {
    private val url = "http://127.0.0.1/api/VTM_GO/detail/x"

    /**
     * Any status and body can be built here; the reason text is always refused and the request-id
     * header is always req-1, which the mapped errors carry.
     */
    private fun failed(code: Int, body: String): HttpException {
        val raw = okhttp3.Response.Builder().request(Request.Builder().url(url).build()).protocol(Protocol.HTTP_1_1)
            .code(code).message("refused").headers(headersOf("akamai-request-id", "req-1")).build()
        return HttpException(Response.error<Any>(body.toResponseBody(), raw))
    }

    @Test
    fun eachStatusMapsToItsError() {
        // 401, 426 and 488 each map to their own type, and only Unauthorized also keeps the URL.
        assertEquals(LfvpError.Unauthorized(url, "req-1"), lfvpErrorOf(failed(401, "")))
        assertEquals(LfvpError.ForcedUpdate("req-1"), lfvpErrorOf(failed(426, "")))
        assertEquals(LfvpError.ProfileIssue("req-1"), lfvpErrorOf(failed(488, "")))
        // A status with no rule of its own, such as 503, keeps the URL, the body text, the request
        // id and the code.
        assertEquals(LfvpError.GenericHttp(url, "busy", "req-1", 503), lfvpErrorOf(failed(503, "busy")))
        // A host lookup failure maps to NoNetwork with no request details; any other exception
        // keeps only its message.
        assertEquals(LfvpError.NoNetwork, lfvpErrorOf(UnknownHostException("lfvp-api.example")))
        assertEquals(LfvpError.Generic("boom"), lfvpErrorOf(IllegalStateException("boom")))
    }

    @Test
    fun aNotFoundNamesItsCauseOnlyWithAMessage() {
        // A 404 body needs both a message and a known cause for a specific type; without a
        // message, or with a body that is not JSON or is blank, the result is generic NotFound
        // with the URL.
        assertEquals(LfvpError.NotFound.Age("Too young", "req-1"), lfvpErrorOf(failed(404, """{"message":"Too young","cause":"AGE"}""")))
        assertEquals(LfvpError.NotFound.Kids("Kids", "req-1"), lfvpErrorOf(failed(404, """{"message":"Kids","cause":"KIDS_PROFILE"}""")))
        assertEquals(LfvpError.NotFound.Generic(url, "req-1"), lfvpErrorOf(failed(404, """{"cause":"AGE"}""")))
        assertEquals(LfvpError.NotFound.Generic(url, "req-1"), lfvpErrorOf(failed(404, "not json")))
        assertEquals(LfvpError.NotFound.Generic(url, "req-1"), lfvpErrorOf(failed(404, " ")))
    }
}
