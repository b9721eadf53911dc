/*
 * Reduces each download to its asset id and a state string, keeping input order; paused shares
 * INITIATED with downloading, and expired shares COMPLETED.
 */
package net.pellatix.popcorn.download.util

import net.pellatix.popcorn.download.domain.Download
import net.pellatix.popcorn.entity.DownloadStateSummary

object DefaultDownloadSummarizer : DownloadSummarizer {

    override fun summarize(
        downloads: List<Download>,
    ) = downloads.mapNotNull { download ->
        val state = when (download) {
            is Download.Starting -> "INITIATING"
            is Download.Downloading -> "INITIATED"
            is Download.Paused -> "INITIATED"
            is Download.Completed -> "COMPLETED"
            is Download.Failed -> "FAILED"
            is Download.Expired -> "COMPLETED"
            is Download.Removing -> return@mapNotNull null
        }

        DownloadStateSummary(download.request.assetId, state)
    }
}
