package net.pellatix.popcorn.download

import net.pellatix.popcorn.download.domain.Download

/**
 * Told of the downloads of a [DownloadManager]; every callback has an empty default.
 */
interface DownloadManagerListener {
    fun onDownloadStarted(download: Download.Downloading) {}
    fun onDownloadResumed(download: Download.Downloading) {}
    fun onDownloadCompleted(download: Download.Completed) {}
    fun onDownloadFailed(download: Download.Failed) {}
}
