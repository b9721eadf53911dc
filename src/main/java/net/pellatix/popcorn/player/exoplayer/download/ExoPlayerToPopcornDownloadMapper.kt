/*
 * Converts a media3 download record into this library's Download state, using data packed into the
 * request's byte payload. The payload is decoded on the injected IO dispatcher into ExtraInfo,
 * whose asset type and extra value go into every result and whose DRM key is used for completed
 * downloads. The ExoPlayer state then picks the result type. Queued downloads, and stopped ones
 * with most stop reasons, become paused. Active and unlisted states become started. Completed
 * downloads are checked against a license expiry, chosen by the state DownloadStateHelper reports,
 * and failures become errors.
 */
package net.pellatix.popcorn.player.exoplayer.download

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import net.pellatix.popcorn.download.Download
import net.pellatix.popcorn.download.DownloadMetadata
import net.pellatix.popcorn.download.exception.InsufficientSpaceRemainingException
import net.pellatix.popcorn.download.helper.DownloadStateHelper
import androidx.media3.exoplayer.offline.DownloadException
import net.pellatix.popcorn.player.exoplayer.download.license.LicenseExpiryInfoProvider
import androidx.media3.exoplayer.offline.Download as ExoDownload

/**
 * The clock and payload decoder are constructor parameters, so a caller can replace them, for
 * example to fix "now" when checking expiry.
 */
internal class ExoPlayerToPopcornDownloadMapper(
    private val downloadStateHelper: DownloadStateHelper,
    private val licenseExpiryInfoProvider: LicenseExpiryInfoProvider,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val currentTimeProvider: () -> Long = { System.currentTimeMillis() },
    private val extraInfoFromByteArray: (ByteArray) -> ExtraInfo = { ExtraInfo.fromByteArray(it) }
) {
    /**
     * Maps ExoPlayer download to Popcorn download
     * @param exoDownload download from ExoPlayer
     * @param metadata DownloadMetadata used to map the Download object to Popcorn Download
     * @return Popcorn download
     */
    suspend fun mapExoDownloadToPopcornDownload(
        exoDownload: ExoDownload,
        metadata: DownloadMetadata,
    ): Download {

        // Decoding runs on ioDispatcher rather than the caller's context, and the call suspends
        // until the decoded ExtraInfo is ready.
        val extraInfo = withContext(ioDispatcher) {
            // The request data must hold bytes written by ExtraInfo.toByteArray, because the
            // decoder reads the fields back in that same order.
            extraInfoFromByteArray(exoDownload.request.data)
        }
        return when (exoDownload.state) {
            // A queued download is reported as paused. ExoPlayer gives percentDownloaded on a 0 to
            // 100 scale, and dividing by 100 turns it into a fraction, so 42.5 becomes 0.425.
            ExoDownload.STATE_QUEUED -> {
                Download.Paused(
                    id = exoDownload.request.id,
                    assetType = extraInfo.assetType,
                    startTimeMs = exoDownload.startTimeMs,
                    percentDownloaded = exoDownload.percentDownloaded / 100,
                    bytesDownloaded = exoDownload.bytesDownloaded,
                    metadata = metadata,
                    extra = extraInfo.extra,
                )
            }
            // A stopped download becomes an error only for the one stop reason below, and any
            // other reason is reported as paused.
            ExoDownload.STATE_STOPPED -> {
                when (exoDownload.stopReason) {
                    // Stop reason used when the remaining storage space is insufficient
                    -7 -> {
                        // The error result keeps no progress or timing fields, only the id, the
                        // asset type, the exception, the metadata and the extra value.
                        Download.Error(
                            id = exoDownload.request.id,
                            assetType = extraInfo.assetType,
                            exception = InsufficientSpaceRemainingException(),
                            metadata = metadata,
                            extra = extraInfo.extra
                        )
                    }
                    else -> {
                        Download.Paused(
                            id = exoDownload.request.id,
                            assetType = extraInfo.assetType,
                            startTimeMs = exoDownload.startTimeMs,
                            percentDownloaded = exoDownload.percentDownloaded / 100,
                            bytesDownloaded = exoDownload.bytesDownloaded,
                            metadata = metadata,
                            extra = extraInfo.extra,
                        )
                    }
                }
            }
            // An active download keeps its start time and progress, scaled from percent to a
            // fraction as in the paused case.
            ExoDownload.STATE_DOWNLOADING -> {
                Download.Started(
                    id = exoDownload.request.id,
                    assetType = extraInfo.assetType,
                    startTimeMs = exoDownload.startTimeMs,
                    percentDownloaded = exoDownload.percentDownloaded / 100,
                    bytesDownloaded = exoDownload.bytesDownloaded,
                    metadata = metadata,
                    extra = extraInfo.extra,
                )
            }
            ExoDownload.STATE_COMPLETED -> {
                // The state read here decides which of the two license timestamps is used to judge
                // expiry.
                val downloadState = downloadStateHelper.getState(exoDownload.request.id)
                val licenseExpiryInfo =
                    licenseExpiryInfoProvider.getLicenseExpiryInfo(
                        exoDownload.request.id,
                        extraInfo.drmKey
                    )
                // A played download is judged by playbackExpiryTimestamp and any other state by
                // licenseExpiryTimestamp. If there is no license info, the timestamp is null.
                val expiryTimestamp = when (downloadState) {
                    DownloadStateHelper.State.PLAYED -> licenseExpiryInfo?.playbackExpiryTimestamp
                    else -> licenseExpiryInfo?.licenseExpiryTimestamp
                }
                // The clock is read once, so the expiry comparison and the remaining-time
                // calculation use the same instant.
                val currentTimeMs = currentTimeProvider()
                when {
                    // A null timestamp means no known expiry, so the download counts as finished.
                    // A timestamp equal to now still counts as finished, not expired.
                    expiryTimestamp == null || (expiryTimestamp >= currentTimeMs) -> {
                        // For example, an expiry at 10000 ms with now at 4000 ms gives expiresInMs
                        // of 6000. A null expiry gives a null expiresInMs.
                        val timeToExpiryMs = expiryTimestamp?.minus(currentTimeMs)
                        // The end time is ExoPlayer's last update time for the download.
                        Download.Finished(
                            id = exoDownload.request.id,
                            assetType = extraInfo.assetType,
                            startTimeMs = exoDownload.startTimeMs,
                            endTimeMs = exoDownload.updateTimeMs,
                            bytesDownloaded = exoDownload.bytesDownloaded,
                            expiresInMs = timeToExpiryMs,
                            metadata = metadata,
                            extra = extraInfo.extra,
                        )
                    }
                    else -> {
                        // Reached only when the chosen timestamp is earlier than now. An expired
                        // result carries no remaining-time value.
                        Download.Expired(
                            id = exoDownload.request.id,
                            assetType = extraInfo.assetType,
                            startTimeMs = exoDownload.startTimeMs,
                            endTimeMs = exoDownload.updateTimeMs,
                            bytesDownloaded = exoDownload.bytesDownloaded,
                            metadata = metadata,
                            extra = extraInfo.extra,
                        )
                    }
                }
            }
            ExoDownload.STATE_FAILED -> {
                // ExoPlayer's numeric failure reason goes only into the exception message, so
                // callers can't read it back as a separate field.
                Download.Error(
                    id = exoDownload.request.id,
                    assetType = extraInfo.assetType,
                    exception = DownloadException("Stopped by ExoPlayer with reason : ${exoDownload.failureReason}"),
                    metadata = metadata,
                    extra = extraInfo.extra,
                )
            }
            // A download being removed carries only its identity and payload fields, with no
            // progress.
            ExoDownload.STATE_REMOVING -> {
                Download.Removing(
                    id = exoDownload.request.id,
                    assetType = extraInfo.assetType,
                    metadata = metadata,
                    extra = extraInfo.extra,
                )
            }
            else -> {
                // Any state not listed above is reported as started, with the same fields and
                // scaling as the downloading case.
                Download.Started(
                    id = exoDownload.request.id,
                    assetType = extraInfo.assetType,
                    startTimeMs = exoDownload.startTimeMs,
                    percentDownloaded = exoDownload.percentDownloaded / 100,
                    bytesDownloaded = exoDownload.bytesDownloaded,
                    metadata = metadata,
                    extra = extraInfo.extra,
                )
            }
        }
    }
}
