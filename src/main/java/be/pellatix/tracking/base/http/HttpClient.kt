package be.pellatix.tracking.base.http

import com.google.firebase.perf.network.FirebasePerfOkHttpClient

import java.io.IOException

import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Internal class to perform network requests. It uses the okhttp3 library under the hood to
 * perform the different network connections.
 */
internal class HttpClient(
    private val okHttpClient: OkHttpClient = OkHttpClient(),
    private val requestBuilderFactory: () -> Request.Builder = { Request.Builder() },
    private val typeConverter: TypeConverter = TypeConverter,
) {

    /**
     * Executes the given request and handles the possible outcomes. There are
     * 2 potential issues it can face during a request, one is that the network fails during the
     * request, the other is an unsuccessful response from the server.
     */
    @Throws(RequestException::class, ResponseException::class)
    private fun connectAndHandleResponse(request: Request): String? {
        // IllegalStateException is caught before RuntimeException, which it extends, so it gets
        // its own message.
        try {
            // use closes the response and its body on every path, including when a
            // ResponseException is thrown.
            FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request)).use { response ->
                return when {
                    response.isSuccessful -> {
                        // string() reads the whole body into memory and can be consumed only once;
                        // null means the response has no body.
                        response.body?.string()
                    }

                    else -> {
                        // Any code outside 200..299 lands here, and the error body is read before
                        // the response is closed so callers can inspect it.
                        throw ResponseException(
                            response.code,
                            response.body?.string(),
                        )
                    }
                }
            }
        } catch (e: IOException) {
            // This also covers timeouts and failures while reading the body.
            throw RequestException(
                "The ${request.method} request failed because of a network issue: ${e.message}",
                e,
            )
        } catch (e: IllegalStateException) {
            throw RequestException(
                "The HttpClient got into an unexpected state: ${e.message}",
                e,
            )
        } catch (e: RuntimeException) {
            throw RequestException(
                "The HttpClient ran into an internal issue: ${e.message}",
                e,
            )
        }
    }

    /**
     * Executes a `GET` request on the given [url] and returns the response body when successful, or
     * throws an exception otherwise.
     */
    @Throws(RequestException::class, ResponseException::class)
    fun get(url: String): String? {
        // The factory must return a new builder on each call; a shared one would carry the url and
        // headers into later requests.
        val request = requestBuilderFactory()
            .url(url)
            .build()

        return connectAndHandleResponse(request)
    }

    /**
     * Executes a `POST` request on the given [url], with the given [requestProperties] and [body].
     * Returns the response body when successful, or throws an exception otherwise.
     * @param contentType optional param for request contentType, defaults to [defaultPostContentType]
     */
    @Throws(RequestException::class, ResponseException::class)
    fun post(
        url: String,
        requestProperties: Map<String, String> = emptyMap(),
        body: String,
        contentType: String = defaultPostContentType,
    ): String? {
        // A malformed contentType throws IllegalArgumentException here, outside
        // connectAndHandleResponse, so it is not wrapped in RequestException.
        val request = requestBuilderFactory()
            .url(url)
            .post(typeConverter.asRequestBody(body, contentType))
            .apply {
                // addHeader appends rather than replaces, so headers already on the builder are
                // kept.
                requestProperties.forEach { (key, value) ->
                    addHeader(key, value)
                }
            }
            .build()

        return connectAndHandleResponse(request)
    }

    companion object {
        const val defaultPostContentType = "application/x-www-form-urlencoded"
        const val jsonContentType = "application/json"
    }
}
