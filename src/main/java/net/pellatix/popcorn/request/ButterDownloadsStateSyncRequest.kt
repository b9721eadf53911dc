/*
 * Sends the full list of download states to the downloads endpoint with a PUT, and only logs the
 * response text. The body and the timestamp header are both fixed at construction, so later
 * changes to the caller's list or to the clock are not sent.
 */
package net.pellatix.popcorn.request

import java.io.InputStream
import net.pellatix.popcorn.device.IDeviceManager
import net.pellatix.popcorn.entity.DownloadStateRequestData
import net.pellatix.popcorn.entity.DownloadStateSummary
import net.pellatix.popcorn.helper.popcornJson
import net.pellatix.popcorn.logging.Logger

class ButterDownloadsStateSyncRequest(
    baseUrl: String,
    apiKey: String,
    authorization: String?,
    deviceManager: IDeviceManager,
    private val logger: Logger,
    downloadsState: List<DownloadStateSummary>,
    currentTimeProvider: () -> Long = { System.currentTimeMillis() },
) : ButterRequest.PUT<Unit>(
    url = "$baseUrl/downloads",
    apiKey = apiKey,
    authorization = authorization,
    deviceManager = deviceManager,
    logger = logger,
) {
    private val jsonAdapter = popcornJson.adapter<DownloadStateRequestData>(
        DownloadStateRequestData::class.java
    )

    // Copies only videoContextId and state into new summaries before they are serialised into the
    // request wrapper.
    override val body: String = downloadsState.map {
        DownloadStateSummary(
            videoContextId = it.videoContextId,
            state = it.state
        )
    }.let {
        jsonAdapter.toJson(DownloadStateRequestData(it))
    }

    override val headers = mapOf(
        HEADER_CLIENT_REQUEST_TIMESTAMP to currentTimeProvider().toString(),
    )

    override fun InputStream.parseSuccess() {
        logger.d(
            TAG,
            "[ButterHeartbeatRequest.parseSuccess] response: $text"
        )
    }
}
