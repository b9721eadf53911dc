/*
 * Sends blocking HTTP GET and POST requests through OkHttp and returns the response body as a
 * string. Both get and post build a request from requestBuilderFactory and pass it to
 * connectAndHandleResponse, which runs the call on the calling thread. A success code returns the
 * body, and any other code raises a ResponseException carrying the code and body. Network and
 * runtime failures are rethrown as RequestException. The companion object also holds one lazily
 * created instance for shared use.
 */
package be.pellatix.advertising.userprofile.base.http

import be.pellatix.tracking.base.http.RequestException
import be.pellatix.tracking.base.http.ResponseException

import java.io.IOException

import okhttp3.OkHttpClient
import okhttp3.Request

class HttpClient(
    private val okHttpClient: OkHttpClient = OkHttpClient(),
    private val requestBuilderFactory: () -> Request.Builder = { Request.Builder() },
    private val typeConverter: TypeConverter = TypeConverter
) {

    companion object {
        const val defaultPostContentType = "application/x-www-form-urlencoded"
        const val jsonContentType = "application/json"

        /**
         * Double-checked locking: the volatile field makes sure other threads see the finished
         * instance, and the second null check inside synchronized stops two threads from each
         * creating one.
         */
        @Volatile
        private var client: HttpClient? = null

        /**
         * The one client the SDK shares, made on first use.
         */
        fun volatileClient(): HttpClient =
            client ?: synchronized(this) { client ?: HttpClient().also { client = it } }
    }

    private fun connectAndHandleResponse(request: Request) =
        try {
            // use closes the response even when an exception is thrown, and the body is read only
            // once through string().
            okHttpClient.newCall(request).execute().use { response ->
                when (response.isSuccessful) {
                    // A success with no body gives null rather than an empty string.
                    true -> response.body?.string()

                    else -> throw ResponseException(response.code, response.body?.string())
                }
            }
        } catch (e: IOException) {
            throw RequestException("The GET request failed because of a network issue: ${e.message}", e)
        } catch (e: IllegalStateException) {
            // This sits before the RuntimeException catch, so an IllegalStateException gets its
            // own message.
            throw RequestException("The HttpClient got into an unexpected state: ${e.message}", e)
        } catch (e: RuntimeException) {
            throw RequestException("The HttpClient ran into an internal issue: ${e.message}", e)
        }

    fun get(url: String): String? =
        requestBuilderFactory()
            .url(url)
            .build()
            .let { connectAndHandleResponse(it) }

    fun post(
        url: String,
        requestProperties: Map<String, String> = emptyMap(),
        body: String,
        contentType: String = defaultPostContentType
    ): String? =
        requestBuilderFactory()
            .url(url)
            .post(typeConverter.asRequestBody(body, contentType))
            .apply {
                // Headers are added after the body is set, so the Content-Type comes from the
                // body's media type.
                requestProperties.forEach { property ->
                    addHeader(
                        property.key,
                        property.value
                    )
                }
            }
            .build()
            .let { connectAndHandleResponse(it) }
}
