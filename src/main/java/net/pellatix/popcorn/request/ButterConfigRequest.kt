/*
 * Fetches the playable video config for an asset through a POST and returns a `Player.Video`. The
 * companion's `toUrl` builds the URL from the asset type and id, and its `map` supplies
 * `startPosition` and `autoPlay` as string parameters. The JSON body carries the device type and
 * optional zone, serialized by the `ButterConfigRequestBody` adapter. On success the superclass
 * calls `parseSuccess`. That reads the stream to text, and `parseAnswer` deserializes it and then
 * overwrites `autoPlay` and `startPosition` with the values from `params`. Any failure during
 * parsing becomes `RequestException.Unknown`.
 */
package net.pellatix.popcorn.request

import com.squareup.moshi.JsonClass
import java.io.InputStream
import net.pellatix.popcorn.device.IDeviceManager
import net.pellatix.popcorn.exception.RequestException
import net.pellatix.popcorn.helper.popcornJson
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.repository.ButterRepository
import net.pellatix.popcorn.request.response.toConfigResponse

/**
 * Network request that fetches the video configuration for an asset as described with the [params].
 * An optional [zone] is sent along in the request body.
 */
class ButterConfigRequest(
    baseUrl: String,
    apiKey: String,
    deviceManager: IDeviceManager,
    private val params: ButterRepository.Params,
    private val zone: String?,
    private val logger: Logger,
) : ButterRequest.POST<Player.Video>(
    url = params.toUrl(baseUrl),
    apiKey = apiKey,
    authorization = params.authorization,
    deviceManager = deviceManager,
    logger = logger,
    parameters = params.map
) {

    /**
     * Built once per request and reused by each read of `body`.
     */
    private val requestBodyAdapter = popcornJson.adapter(ButterConfigRequestBody::class.java)

    /**
     * Recomputed on every access, so it reflects the device type reported at that moment. For
     * example, zone null gives a body with a `deviceType` value and a null `zone`.
     */
    override val body: String?
        get() =
        requestBodyAdapter.toJson(ButterConfigRequestBody(deviceManager.getDeviceType().stringValue, zone))

    override fun InputStream.parseSuccess() =
        parseAnswer(text)

    /**
     * The caller's `autoPlay` and `startPosition` replace whatever the response carried, so the
     * returned video follows the request rather than the server.
     */
    internal fun parseAnswer(text: String): Player.Video {
        logger.d("ButterRequest", "[ButterConfigRequest.parseSuccess] response: $text")
        return try {
            val video = deserialize(text)
            video.autoPlay = params.autoPlay
            video.startPosition = params.startPosition
            video
        } catch (exception: Exception) {
            throw RequestException.Unknown(exception)
        }
    }

    /**
     * Takes only the `video` part of the parsed config response.
     */
    internal fun deserialize(text: String): Player.Video = text.toConfigResponse().video

    /**
     * Body shape; `zone` is nullable, while `deviceType` must be present.
     */
    @JsonClass(generateAdapter = true)
    data class ButterConfigRequestBody(
        val deviceType: String,
        val zone: String?
    )

    companion object {
        // Params
        internal const val START_POSITION = "startPosition"
        internal const val AUTO_PLAY = "autoPlay"

        /**
         * Builds a new map on each read; for example, startPosition 0.0 and autoPlay true give
         * "startPosition" to "0.0" and "autoPlay" to "true".
         */
        internal val ButterRepository.Params.map: Map<String, String>
            get() = mutableMapOf(
                START_POSITION to startPosition.toString(),
                AUTO_PLAY to autoPlay.toString(),
            )

        /**
         * With assetType.string "x" and assetId "42", this yields `<baseUrl>/config/x/42`.
         */
        internal fun ButterRepository.Params.toUrl(baseUrl: String) =
            "$baseUrl/config/${assetType.string}/$assetId"
    }
}
