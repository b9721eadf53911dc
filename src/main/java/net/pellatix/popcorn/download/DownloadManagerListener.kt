package net.pellatix.popcorn.download

import net.pellatix.popcorn.player.Player

/**
 * Told of the downloads of a [DownloadManager]; every callback has an empty default.
 */
interface DownloadManagerListener {
    fun onDownloadStarted(video: Player.Video) {}
    fun onDownloadContinued(video: Player.Video) {}
    fun onDownloadCompleted(video: Player.Video) {}
    fun onDownloadFailed(video: Player.Video, failureReason: Int?) {}
}
