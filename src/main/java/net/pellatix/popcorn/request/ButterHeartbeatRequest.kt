/*
 * Sends a PUT to the heartbeat endpoint with the token in a JSON body and no Authorization header,
 * and logs whatever the server returns.
 */
package net.pellatix.popcorn.request

import java.io.InputStream
import net.pellatix.popcorn.device.IDeviceManager
import net.pellatix.popcorn.logging.Logger

class ButterHeartbeatRequest(
    baseUrl: String,
    apiKey: String,
    deviceManager: IDeviceManager,
    private val logger: Logger,
    token: String,
) : ButterRequest.PUT<Unit>(
    baseUrl + "/config/heartbeat",
    apiKey,
    null,
    deviceManager,
    logger,
) {
    override val body: String = "{\"token\": \"$token\"}"

    override fun InputStream.parseSuccess() {
        logger.d(
            TAG,
            "[ButterHeartbeatRequest.parseSuccess] response: $text"
        )
    }
}
