/*
 * Sends tracking events to the collector named in InitConfig. track builds the JSON body on the
 * calling thread, then posts it with the API key header in a coroutine on the injected scope.
 * Response and request failures are only logged as warnings, and the event is dropped.
 */
package be.pellatix.tracking

import be.pellatix.tracking.base.Logger
import be.pellatix.tracking.base.coroutine.Dispatchers
import be.pellatix.tracking.base.http.HttpClient
import be.pellatix.tracking.base.http.RequestException
import be.pellatix.tracking.base.http.ResponseException
import be.pellatix.tracking.base.model.TrackingEvent
import be.pellatix.tracking.config.InitConfig
import be.pellatix.tracking.consent.ConsentReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Sends the events to the collector of the init config, each with the consent context; the user
 * counts as identifiable only when the consent allows it.
 */
class TrackingSDK internal constructor(
    private val initConfig: InitConfig,
    private val apiKey: String,
    private val consentReader: ConsentReader,
    private val httpClient: HttpClient = HttpClient(),
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.io),
    private val logger: Logger = Logger,
) {
    /**
     * The consent reader is asked on each read, so the value follows the current consent.
     */
    val consentSet: Boolean
        get() = consentReader.isConsentSet()

    fun track(event: TrackingEvent) {
        // Consent flags and parameters are captured here, when track is called, not when the post
        // later runs.
        val body = JsonObject(
            mapOf(
                "appId" to JsonPrimitive(initConfig.appId),
                "identifiable" to JsonPrimitive(consentReader.isSnowplowAllowed()),
                "consent" to JsonObject(consentReader.getConsentContext().mapValues { JsonPrimitive(it.value) }),
                "parameters" to JsonObject(event.parameters.mapValues { JsonPrimitive(it.value) }),
            ),
        ).toString()
        // track returns without waiting for the post to finish.
        scope.launch {
            try {
                httpClient.post(initConfig.collectorUrl, mapOf("x-api-key" to apiKey), body, HttpClient.jsonContentType)
            } catch (exception: ResponseException) {
                // Only ResponseException and RequestException are caught. Any other throwable from
                // post propagates out of the launched coroutine.
                logger.w("response error: $exception")
            } catch (exception: RequestException) {
                logger.w("request exception: $exception")
            }
        }
    }
}
