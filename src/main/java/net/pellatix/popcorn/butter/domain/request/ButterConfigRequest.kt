/*
 * Requests a video configuration from Butter. It POSTs the device type and zone to a URL built
 * from the asset type and id, then turns the JSON ConfigResponse into a Player.Video. Params
 * supplies the URL, authorization, extra parameters and body zone. After parsing, params is read
 * again to copy its autoPlay and startPosition onto the video, and any parsing failure surfaces as
 * RequestException.Unknown.
 */
package net.pellatix.popcorn.butter.domain.request

import androidx.annotation.VisibleForTesting
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.io.IOException
import java.io.InputStream
import net.pellatix.popcorn.butter.domain.response.ConfigResponse
import net.pellatix.popcorn.butter.repository.ButterRepository
import net.pellatix.popcorn.device.DeviceManager
import net.pellatix.popcorn.exception.RequestException
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.Player

/**
 * A [ButterRequest.POST] implementation for loading the [Player.Video] from the Butter server.
 *
 * @param baseUrl The base url of the Butter server.
 * @property params Wrapper for all network parameters.
 * @param apiKey The technical api key that is needed as authorization to access the server.
 */
class ButterConfigRequest(
    baseUrl: String,
    apiKey: String,
    deviceManager: DeviceManager,
    private val params: ButterRepository.Params,
    private val logger: Logger,
    moshi: Moshi
) : ButterRequest.POST<Player.Video>(params.toUrl(baseUrl), apiKey, params.authorization, deviceManager, logger, moshi, params.map) {

    private val requestBodyAdapter: JsonAdapter<ButterConfigRequestBody> = moshi.adapter(ButterConfigRequestBody::class.java)
    private val responseBodyAdapter: JsonAdapter<ConfigResponse> = moshi.adapter(ConfigResponse::class.java)

    @Throws(IOException::class)
    override fun InputStream.parseSuccess() = parseAnswer(getText(this))

    @Throws(RequestException.Unknown::class)
    @VisibleForTesting
    internal fun parseAnswer(text: String): Player.Video {
        logger.d("ButterRequest", "[ButterConfigRequest.parseSuccess] response: $text")
        return try {
            // The caller's requested autoPlay and startPosition replace whatever the response
            // carried.
            deserialize(text).also {
                it.autoPlay = params.autoPlay
                it.startPosition = params.startPosition
            }
        } catch (e: Exception) {
            // This covers both Moshi errors and the IllegalArgumentException that deserialize
            // raises for a null body.
            throw RequestException.Unknown(e)
        }
    }

    @VisibleForTesting
    internal fun deserialize(text: String): Player.Video {
        val response = requireNotNull(responseBodyAdapter.fromJson(text)) { "Could not deserialize body" }
        // Heartbeat sits at the top level of the response, so it is copied onto the video before
        // the video is returned.
        return response.video.also {
            it.heartbeat = response.heartbeat
        }
    }

    /**
     * The request body holds only the device type string and the zone from params.
     */
    override fun getBody() = requestBodyAdapter.toJson(
        ButterConfigRequestBody(
            deviceType = deviceManager.deviceType.stringValue,
            zone = params.zone
        )
    )

    companion object {
        @VisibleForTesting
        internal const val START_POSITION = "startPosition"

        @VisibleForTesting
        internal const val AUTO_PLAY = "autoPlay"

        // These are handed to the POST base as parameters, and each value is its toString form, so
        // autoPlay true becomes "true".
        @VisibleForTesting
        internal val ButterRepository.Params.map: Map<String, String>
            get() = mapOf(
                START_POSITION to startPosition.toString(),
                AUTO_PLAY to autoPlay.toString()
            )

        // For example, MOVIE with assetId "abc" gives "$baseUrl/config/movies/abc". Being in the
        // companion, these extensions can be called inside the superclass constructor arguments.
        internal fun ButterRepository.Params.toUrl(
            baseUrl: String
        ): String = "$baseUrl/config/${assetType.string}/${assetId}"
    }
}
