/*
 * Reports how much storage the downloads take and how much is left on the app's storage.
 */
package be.pellatix.lfvp.download.presentation

import android.content.Context
import be.pellatix.lfvp.download.domain.DownloadStatus
import be.pellatix.lfvp.download.domain.LfvpDownload

/**
 * Bytes taken by the stored downloads and bytes still free on the app's storage.
 */
data class OccupiedSpace(val occupied: Long, val free: Long)

class DownloadsStorageInfoProvider(private val context: Context) {

    fun occupiedSpace(downloads: List<LfvpDownload>): OccupiedSpace {
        // Only finished and expired downloads count. Other states add 0, so an empty list gives 0
        // bytes occupied.
        val occupied = downloads.sumOf { download ->
            when (val status = download.downloadStatus) {
                is DownloadStatus.Finished -> status.size
                is DownloadStatus.Expired -> status.size
                else -> 0L
            }
        }
        // usableSpace of the files directory, which the File API reports as 0 when it cannot be
        // determined.
        return OccupiedSpace(occupied, context.filesDir.usableSpace)
    }
}
