/*
 * Requests the current broadcast of a channel with a GET and decodes the reply into a `Broadcast`.
 * For example, channel "c1" and program "p2" give the URL
 * `<baseUrl>/config/channels/c1/broadcasts/p2`, sent without an authorization value. The
 * superclass calls `parseSuccess` on the response stream. It passes the text to `parseAnswer`,
 * which logs the text and turns any decoding failure into `RequestException.Unknown`.
 */
package net.pellatix.popcorn.request

import java.io.InputStream
import net.pellatix.popcorn.device.IDeviceManager
import net.pellatix.popcorn.entity.Broadcast
import net.pellatix.popcorn.exception.RequestException
import net.pellatix.popcorn.helper.popcornJson
import net.pellatix.popcorn.logging.Logger

/**
 * Network request that fetches the current broadcast for a channel.
 */
internal class ButterChannelCurrentBroadcastRequest(
    baseUrl: String,
    apiKey: String,
    channelId: String,
    programId: String,
    deviceManager: IDeviceManager,
    private val logger: Logger
) : ButterRequest.GET<Broadcast>(
    url = "$baseUrl/config/channels/$channelId/broadcasts/$programId",
    apiKey = apiKey,
    authorization = null,
    deviceManager = deviceManager,
    logger = logger,
) {

    /**
     * Reads the whole stream into a string so that `parseAnswer` can be called directly with text.
     */
    override fun InputStream.parseSuccess() =
        parseAnswer(text)

    internal fun parseAnswer(text: String): Broadcast {
        logger.d("ButterRequest", "[ButterChannelCurrentBroadcastRequest.parseSuccess] response: $text")
        return try {
            // A JSON `null` body makes `fromJson` return null, and `!!` then throws. The catch
            // below wraps that exception like any other parse error.
            popcornJson.adapter(Broadcast::class.java).fromJson(text)!!
        } catch (exception: Exception) {
            // Every exception, including the null check above, reaches callers as
            // `RequestException.Unknown`.
            throw RequestException.Unknown(exception)
        }
    }
}
