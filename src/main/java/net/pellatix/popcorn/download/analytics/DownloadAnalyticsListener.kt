/*
 * Passes each download event it is told of to Analytics, unchanged, once it is added to a
 * DownloadManager.
 */
package net.pellatix.popcorn.download.analytics

import net.pellatix.popcorn.download.DownloadManagerListener
import net.pellatix.popcorn.download.domain.Download
import net.pellatix.popcorn.tracking.Analytics

/**
 * Hands the download events of a download manager to the player's [Analytics].
 */
class DownloadAnalyticsListener(
    private val analytics: Analytics,
) : DownloadManagerListener {
    /**
     * Each override is a single expression that returns what the matching Analytics call returns.
     */
    override fun onDownloadStarted(download: Download.Downloading) = analytics.onDownloadStarted(download)

    override fun onDownloadResumed(download: Download.Downloading) = analytics.onDownloadResumed(download)

    override fun onDownloadCompleted(download: Download.Completed) = analytics.onDownloadCompleted(download)

    override fun onDownloadFailed(download: Download.Failed) = analytics.onDownloadFailed(download)
}
