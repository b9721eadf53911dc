/*
 * Adapts OkHttp's callback API to coroutines and parses response bodies as JSON under a
 * Raise<String> context. call enqueues the request through the Firebase performance wrapper and
 * resumes with either the response or the IOException; jsonBody raises a string error when the
 * body is absent or cannot be parsed.
 */
package be.pellatix.lfvp.network

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import arrow.core.raise.Raise
import coil3.util.toJsonObject
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

suspend fun OkHttpClient.call(request: Request): Response =
    suspendCancellableCoroutine { cont ->
        val okCall = newCall(request)
        // Cancelling the coroutine also cancels the in-flight HTTP call.
        cont.invokeOnCancellation { okCall.cancel() }
        FirebasePerfOkHttpClient.enqueue(
            okCall,
            object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    cont.resumeWithException(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    // The onCancellation lambda closes a response that arrives after the coroutine
                    // was cancelled, so its body is released.
                    cont.resume(response) { response.close() }
                }
            },
        )
    }

context(raise: Raise<String>)
suspend fun Response.jsonBody(): Any {
    val responseBody = body ?: raise.raise("No body found")
    return with(raise) {
        responseBody.toJsonObject().mapLeft { jsonParseError ->
            "Could not parse to JSON.\n${jsonParseError.message}"
        }.bind()
    }
}
