/*
 * Builds a POST that asks for the download config of one asset and sends the device's known
 * download states in the body. The URL comes from the params through toUrl. The body is rebuilt
 * each time it is read. The inherited execute passes a successful response stream to parseSuccess,
 * which uses parseAnswer to turn it into a Player.Video.
 */
package net.pellatix.popcorn.request

import java.io.InputStream
import net.pellatix.popcorn.device.IDeviceManager
import net.pellatix.popcorn.downloadold.OldDownloadState
import net.pellatix.popcorn.entity.DownloadStateRequestData
import net.pellatix.popcorn.entity.DownloadStateSummary
import net.pellatix.popcorn.exception.RequestException
import net.pellatix.popcorn.helper.popcornJson
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.repository.ButterRepository
import net.pellatix.popcorn.request.response.toConfigResponse

class ButterDownloadRequest(
    baseUrl: String,
    apiKey: String,
    deviceManager: IDeviceManager,
    private val logger: Logger,
    private val params: ButterRepository.Params,
    private val downloadsSummary: List<DownloadStateSummary>,
    currentTimeProvider: () -> Long = { System.currentTimeMillis() },
) : ButterRequest.POST<Player.Video>(
    params.toUrl(baseUrl),
    apiKey,
    params.authorization,
    deviceManager,
    logger,
) {
    private val jsonAdapter = popcornJson.adapter<DownloadStateRequestData>(
        DownloadStateRequestData::class.java
    )

    override val body: String
        get() {
            // Add INITIATING state for the requested asset if it is not in the downloads summary yet
            val modifiedDownloadsSummary = downloadsSummary.toMutableList().apply {
                // Entries match only by videoContextId, so an asset that is already listed keeps
                // its own state and is not added twice. For example, with summaries for A and B
                // and assetId C, the body lists A, B and C, and C is marked INITIATING.
                if (none { it.videoContextId ==  params.assetId}) {
                    add(DownloadStateSummary(videoContextId = params.assetId, state = OldDownloadState.INITIATING.stringValue))
                }
            }

            return jsonAdapter.toJson(DownloadStateRequestData(modifiedDownloadsSummary))
        }

    // The timestamp is read once, when the request is constructed, so a request executed later
    // still sends its creation time.
    override val headers = mapOf(
        HEADER_CLIENT_REQUEST_TIMESTAMP to currentTimeProvider().toString(),
    )

    internal fun parseAnswer(text: String): Player.Video {
        logger.d(TAG, "[ButterConfigRequest.parseSuccess] response: $text")
        return try {
            text.toConfigResponse().video
        } catch (exception: Exception) {
            throw RequestException.Unknown(exception)
        }
    }

    override fun InputStream.parseSuccess(): Player.Video = parseAnswer(text = text)

    companion object {
        internal fun ButterRepository.Params.toUrl(baseUrl: String): String =
            "$baseUrl/config/download/${assetType.string}/$assetId"
    }
}
