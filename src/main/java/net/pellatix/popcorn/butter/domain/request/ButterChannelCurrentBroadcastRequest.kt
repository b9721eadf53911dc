/*
 * Fetches a channel's broadcast for one program from Butter with a GET request and parses the JSON
 * body into a Broadcast, wrapping any parse failure in RequestException.Unknown.
 */
package net.pellatix.popcorn.butter.domain.request

import androidx.annotation.VisibleForTesting
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.io.IOException
import java.io.InputStream
import net.pellatix.popcorn.device.DeviceManager
import net.pellatix.popcorn.entity.Broadcast
import net.pellatix.popcorn.exception.RequestException
import net.pellatix.popcorn.logging.Logger

class ButterChannelCurrentBroadcastRequest(
    baseUrl: String,
    apiKey: String,
    channelId: String,
    programId: String,
    deviceManager: DeviceManager,
    private val logger: Logger,
    moshi: Moshi,
    authToken: String?
) : ButterRequest.GET<Broadcast>(
    "$baseUrl/config/channels/$channelId/broadcasts/$programId",
    apiKey,
    authToken,
    deviceManager,
    logger,
    moshi
) {
    private val broadcastAdapter: JsonAdapter<Broadcast> = moshi.adapter(Broadcast::class.java)

    @Throws(IOException::class)
    override fun InputStream.parseSuccess() = parseAnswer(getText(this))

    @Throws(RequestException.Unknown::class)
    @VisibleForTesting
    internal fun parseAnswer(text: String): Broadcast {
        // The raw body is logged before parsing, so malformed responses can still be inspected.
        logger.d("ButterRequest", "[ButterChannelCurrentBroadcastRequest.parseSuccess] response: $text")
        return try {
            // A JSON null literal makes fromJson return null, and the !! turns that into an
            // exception caught below.
            broadcastAdapter.fromJson(text)!!
        } catch (e: Exception) {
            throw RequestException.Unknown(e)
        }
    }
}
