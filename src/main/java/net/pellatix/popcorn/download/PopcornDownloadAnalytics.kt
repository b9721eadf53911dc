/*
 * Forwards download lifecycle callbacks from the DownloadManagerListener interface to Analytics,
 * one call per event, with no state or filtering of its own.
 */
package net.pellatix.popcorn.download

import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.tracking.Analytics

/**
 *  Handles the analytic events for the [Download] operations and redirects them
 *  to the [Analytics].
 */
class PopcornDownloadAnalytics constructor(
    private val analytics: Analytics
) : DownloadManagerListener  {

    override fun onDownloadCompleted(video: Player.Video) {
        analytics.onDownloadCompleted(video)
    }

    override fun onDownloadContinued(video: Player.Video) {
        analytics.onDownloadContinue(video)
    }

    /**
     * A failure is reported to analytics as a warning, and the reason code is passed on as is,
     * even when it is null.
     */
    override fun onDownloadFailed(video: Player.Video, failureReason: Int?) {
        analytics.onDownloadWarning(video, failureReason)
    }

    override fun onDownloadStarted(video: Player.Video) {
        analytics.onDownloadStarted(video)
    }
}
