/*
 * Callbacks for download lifecycle events, each receiving the affected video; every method has an
 * empty default body, so implementers override only the events they handle.
 */
package net.pellatix.popcorn.downloadold

import net.pellatix.popcorn.player.Player

interface OldDownloadManagerListener {

    fun onDownloadStarting(video: Player.Video) {}

    fun onDownloadStarted(video: Player.Video) {}

    fun onDownloadCompleted(video: Player.Video) {}

    fun onDownloadContinued(video: Player.Video) {}

    fun onDownloadRemoving(video: Player.Video) {}

    fun onDownloadFailed(video: Player.Video, failureReason: Int?) {}

    fun onDownloadsDeleted(videos: List<Player.Video>) {}
}
