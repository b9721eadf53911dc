package net.pellatix.popcorn.player.exoplayer.download.util

import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download

@OptIn(UnstableApi::class)
internal object DownloadDiskSpaceUtil {
    enum class DownloadDiskSpaceResult {
        /** There is enough disk space, continue with the download */
        FITS_ON_DISK,
        NOT_ENOUGH_DISK_SPACE,

        /** We don't have enough info to validate that the download will fit on disk */
        NOT_ENOUGH_INFORMATION,
    }

    /**
     * Validates whether a download should continue preventing it from overflowing disk space.
     * We estimate the download total size based on the percentage of the download that has been completed
     * and the total bytes downloaded which can change over time.
     */
    fun calculateDownloadDiskSpaceResult(
        download: Download,
        freeSpace: Long
    ): DownloadDiskSpaceResult {
        // Extrapolates the full size from progress, e.g. 200 MB at 25% gives 200 / 0.25 = 800 MB.
        // Zero or negative bytes or percentage leave it at 0.
        val totalDownloadSize =
            if (download.bytesDownloaded > 0 && download.percentDownloaded > 0) download.bytesDownloaded / (download.percentDownloaded / 100.0) else 0.0
        return if (totalDownloadSize > 0) {
            val downloadLeftSize = totalDownloadSize - download.bytesDownloaded
            // With 800 MB total and 200 MB done, more than 600 MB must be free; exactly equal free
            // space counts as not enough.
            if (freeSpace > downloadLeftSize) {
                DownloadDiskSpaceResult.FITS_ON_DISK
            } else {
                DownloadDiskSpaceResult.NOT_ENOUGH_DISK_SPACE
            }
        } else {
            DownloadDiskSpaceResult.NOT_ENOUGH_INFORMATION
        }
    }
}
