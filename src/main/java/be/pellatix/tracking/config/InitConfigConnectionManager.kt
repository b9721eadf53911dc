/*
 * Fetches the init config from the backend. It serializes a request built from the context and
 * device info, posts it as JSON to the environment's endpoint for the platform, and decodes the
 * reply into an InitConfigModel. Response, request and serialization errors are logged and turn
 * into a null result. Instances come only from the internal constructor or Factory, which share
 * the caller's Json.
 */
package be.pellatix.tracking.config

import android.content.Context
import be.pellatix.tracking.base.Logger
import be.pellatix.tracking.base.device.DeviceInfo
import be.pellatix.tracking.base.http.HttpClient
import be.pellatix.tracking.base.http.RequestException
import be.pellatix.tracking.base.http.ResponseException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

class InitConfigConnectionManager internal constructor(
    private val httpClient: HttpClient = HttpClient(),
    private val initConfigRequestBuilder: InitConfigRequestBuilder = InitConfigRequestBuilder,
    private val deviceInfo: DeviceInfo = DeviceInfo(),
    private val logger: Logger = Logger,
    private val json: Json
) {
    private fun buildBody(context: Context) =
        json.encodeToString(InitConfigRequest.serializer(), initConfigRequestBuilder.build(context, deviceInfo))

    /**
     * A null response body stays null without attempting to decode.
     */
    private fun convertToInitConfigModel(response: String?): InitConfigModel? = response?.let { json.decodeFromString(InitConfigModel.serializer(), it) }

    /**
     * The Function for fetching the InitConfig
     * @return InitConfigModel, or null on failure. Exceptions are logged but not rethrown
     */
    fun fetchConfig(context: Context, platform: Platform, environment: Environment): InitConfigModel? {
        var initConfig: InitConfigModel? = null
        // Only these three exception types are caught; any other exception propagates to the
        // caller.
        try {
            val initConfigResponse: String? = httpClient.post(
                url = environment.host(platform),
                requestProperties = emptyMap(),
                body = buildBody(context),
                "application/json"
            )

            // Logs the decoded model, which is null when the response body was null.
            initConfig = convertToInitConfigModel(initConfigResponse).also {
                logger.i("Got a $it")
            }
        } catch (exception: ResponseException) {
            logger.w("response error: $exception")
        } catch (exception: RequestException) {
            logger.w("request exception: $exception")
        } catch (exception: SerializationException) {
            logger.w("Serialization exception: $exception")
        }
        return initConfig
    }

    /**
     * Forwards to the constructor and leaves the logger at its default.
     */
    companion object Factory {
        /**
         * Constructs an InitConfigConnectionManager
         * @return InitConfigConnectionManager
         */
        internal fun create(
            json: Json,
            httpClient: HttpClient = HttpClient(),
            initConfigRequestBuilder: InitConfigRequestBuilder = InitConfigRequestBuilder,
            deviceInfo: DeviceInfo = DeviceInfo()
        ): InitConfigConnectionManager {
            return InitConfigConnectionManager(
                httpClient,
                initConfigRequestBuilder,
                deviceInfo,
                json = json
            )
        }
    }
}
