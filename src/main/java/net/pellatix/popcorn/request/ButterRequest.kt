/*
 * Provides the shared JSON-over-OkHttp flow. Subclasses choose a method through the GET, PUT or
 * POST bases, supply body, headers and parseSuccess, and callers run execute with a client.
 * execute builds the URL with encoded query parameters, adds fixed headers and then subclass
 * headers, and runs the call synchronously. It then sends the response stream to parseSuccess or
 * parseError. The current Call is kept so close can cancel it while execute is blocked.
 */
package net.pellatix.popcorn.request

import java.io.BufferedReader
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.net.URLEncoder
import net.pellatix.popcorn.device.IDeviceManager
import net.pellatix.popcorn.exception.RequestException
import net.pellatix.popcorn.helper.popcornJson
import net.pellatix.popcorn.logging.Logger
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

abstract class ButterRequest<T : Any> private constructor(
    val url: String,
    val apiKey: String,
    val authorization: String? = null,
    val parameters: Map<String, String> = mapOf(),
    val deviceManager: IDeviceManager,
    private val method: String,
    private val logger: Logger,
) : Closeable {
    /**
     * Holds the call in progress so close can cancel it. execute clears it after it handles a
     * response.
     */
    private var call: Call? = null

    internal open val body: String? = null
    internal open val headers: Map<String, String> = mapOf()

    override fun close() {
        call?.cancel()
    }

    fun execute(okHttpClient: OkHttpClient): T {
        // OkHttp requires a body for POST and PUT, so when the subclass gives none, an empty body
        // with no media type is sent. Other methods get null.
        val body = body?.toRequestBody("application/json".toMediaType()) ?: if (method == METHOD_POST || method == METHOD_PUT) {
            "".toRequestBody(null)
        } else {
            null
        }

        val request = Request.Builder().apply {
            url(createURL())

            method(method, body)

            header("x-api-key", apiKey)
            header("Accept", "application/json")
            header("Popcorn-SDK-Version", BUTTER_VERSION)
            header("x-dpg-correlation-id", deviceManager.getDeviceIdSync())
            authorization?.let { auth ->
                header("Authorization", "Bearer $auth")
            }
            // Subclass headers come after the fixed ones, and header() replaces any earlier value,
            // so a subclass can override any fixed header.
            headers.forEach { (key, value) -> header(key, value) }
        }.build()

        return try {
            call = okHttpClient.newCall(request)

            val response = call!!.execute()
            val stream = response.body?.source()?.inputStream() ?: error("Response did not come with a body")

            if (response.isSuccessful) {
                stream.parseSuccess().also {
                    call = null
                }
            } else {
                call = null
                throw RequestException.Butter(
                    code = response.code,
                    body = stream.parseError(),
                )
            }
        } catch (e: Exception) {
            // A RequestException from parsing or from the error path passes through unchanged. An
            // IOException, which includes network errors and a cancel from close, becomes Network.
            // Anything else, such as a missing response body, becomes Unknown.
            when (e) {
                is RequestException -> throw e
                is IOException -> throw RequestException.Network(e)
                else -> throw RequestException.Unknown(e)
            }
        }
    }

    abstract fun InputStream.parseSuccess(): T

    /**
     * Reads the whole stream and closes it, so each stream can be read this way only once.
     */
    val InputStream.text: String
        get() = bufferedReader().use(BufferedReader::readText)

    /**
     * If the adapter yields null, the !! throws, and execute reports Unknown instead of Butter.
     */
    fun InputStream.parseError(): RequestException.Body = text
        .also { logger.d(TAG, "[parseError] response: $it") }
        .let { text ->
            popcornJson.adapter(RequestException.Body::class.java).fromJson(text)
        }!!

    internal fun createURL(): URL {
        val stringBuilder = StringBuilder()
        stringBuilder.append(url)

        // Parameters are appended in map order, and only values are encoded. For example, url
        // "h/a" with x=1 and y="a b" gives "h/a?x=1&y=a+b".
        parameters.forEach { (key, value) ->
            val separator = when {
                // isLastChar checks that the first '?' is also the final character. So "h?" gets
                // no separator, while "h?k=v" gets "&".
                stringBuilder.contains("?") && stringBuilder.isLastChar('?') -> ""
                stringBuilder.contains("?") -> "&"
                else -> "?"
            }

            stringBuilder
                .append(separator)
                .append(key)
                .append("=")
                .append(URLEncoder.encode(value, CHARSET))
        }

        return URL(stringBuilder.toString())
    }

    private fun StringBuilder.isLastChar(match: Char) = indexOf(match) == length - 1

    abstract class GET<T : Any>(
        url: String,
        apiKey: String,
        authorization: String?,
        deviceManager: IDeviceManager,
        logger: Logger,
        parameters: Map<String, String> = mapOf(),
    ) : ButterRequest<T>(
        url,
        apiKey,
        authorization,
        parameters,
        deviceManager,
        METHOD_GET,
        logger,
    )

    abstract class PUT<T : Any>(
        url: String,
        apiKey: String,
        authorization: String?,
        deviceManager: IDeviceManager,
        logger: Logger,
        parameters: Map<String, String> = mapOf(),
    ) : ButterRequest<T>(
        url,
        apiKey,
        authorization,
        parameters,
        deviceManager,
        METHOD_PUT,
        logger,
    )

    abstract class POST<T : Any>(
        url: String,
        apiKey: String,
        authorization: String?,
        deviceManager: IDeviceManager,
        logger: Logger,
        parameters: Map<String, String> = mapOf(),
    ) : ButterRequest<T>(
        url,
        apiKey,
        authorization,
        parameters,
        deviceManager,
        METHOD_POST,
        logger,
    )

    companion object {
        const val TAG = "ButterRequest"

        const val METHOD_GET = "GET"
        const val METHOD_PUT = "PUT"
        const val METHOD_POST = "POST"
        const val CHARSET = "UTF-8"

        const val HEADER_CLIENT_REQUEST_TIMESTAMP = "x-client-request-timestamp"

        const val BUTTER_VERSION = "6"
    }
}
