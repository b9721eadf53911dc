package net.pellatix.popcorn.player.exoplayer.download

import android.content.Context
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.util.Log
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import net.pellatix.popcorn.player.Player

/**
 * Monitors downloads and pauses those for which the available disk space is less than the amount still missing
 * to complete them. Listeners are notified of downloads paused due to insufficient disk space.
 *
 * @param context context required to get the offline storage path on the device to determine free disk space.
 * @param downloadManager the ExoPlayer downloadmanager to query for download information and to control pausing.
 *
 */
internal class DownloadRemainingSpaceMonitor(
    private val context: Context,
    private val downloadManager: DownloadManager,
    private val handler: Handler = Handler(Looper.myLooper() ?: Looper.getMainLooper()),
    private val downloadProvider: (assetId: String) -> Download? = { assetId ->
        downloadManager.downloadIndex.getDownload(assetId)
    },
    private val calculateFreeSpace: () -> Long = {
        val dir = context.applicationContext.getExternalFilesDir(null)
        val path: String = (dir?.let { dir.path } ?: run { Environment.getExternalStorageDirectory().path })
        val stat = StatFs(path)
        stat.availableBytes
    },
) {

    /**
     * The videos for which downloads should be monitored.
     */
    val videosToMonitor: MutableList<Player.Video> = mutableListOf()

    /**
     * Listeners to notify about downloads paused due to insufficient disk space.
     */
    val listeners: MutableSet<Listener> = mutableSetOf()

    /**
     * Add as listener to receive callbacks on update.
     * @param listener the listener to receive API callbacks for.
     */
    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    /**
     * Removes a single listener if it is present, no event will be fired for removed listener.
     * @param listener the listener to remove.
     */
    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun startMonitoring(video: Player.Video) {
        synchronized(this) {
            // Deduplicates by identifier, so starting the same video twice monitors it once.
            if (videosToMonitor.any { it.identifier == video.identifier }.not()) {
                videosToMonitor.add(video)
            }
        }

        // Checks immediately instead of waiting for the next interval.
        updateAndRepeat()
    }

    fun stopMonitoring(assetId: String) {
        synchronized(this) {
            videosToMonitor.removeAll {
                it.identifier == assetId
            }
            if (videosToMonitor.isEmpty()) {
                // Clears everything posted to this handler, not only this monitor's callbacks.
                handler.removeCallbacksAndMessages(null)
            }
        }
    }

    fun updateAndRepeat() {
        // Cancels the pending pass so only one repeating loop exists when this is called directly.
        handler.removeCallbacksAndMessages(null)

        val iterator = synchronized(this) { videosToMonitor.toList().listIterator() }

        // Free space is read once per pass and only when there is something to check.
        val availableFreeSpace = if (iterator.hasNext()) calculateFreeSpace() else 0L

        while (iterator.hasNext()) {
            val video = iterator.next()
            val download = downloadProvider(video.identifier)
            // Each video is checked once, on the first pass where it shows progress, then dropped.
            // The zero check on percentDownloaded also prevents a division by zero.
            if (download != null &&
                download.bytesDownloaded > 0 &&
                download.percentDownloaded > 0
            ) {
                // Stop monitoring for the av which does have download information
                synchronized(this) { videosToMonitor.remove(video) }

                // This is the projected total size, not the missing bytes. For example, 200 MB at
                // 25% gives 200 / 0.25 = 800 MB in total.
                val bytesMissing = download.bytesDownloaded / (download.percentDownloaded / 100.0)
                log(
                    "Download with id ${video.identifier} has downloaded ${download.bytesDownloaded} bytes and is ${download.percentDownloaded}% completed. Projected total size: ${bytesMissing / 1024 / 1024}MB. We have ${availableFreeSpace / 1024 / 1024}MB free.",
                )

                // Pauses when free space is at or below the bytes still to fetch. In the example
                // that is 800 − 200 = 600 MB, so 600 MB free already pauses.
                if (availableFreeSpace <= bytesMissing - download.bytesDownloaded) {
                    log("Download: Not enough free space remaining to finish this download, pausing download")

                    // Stop reason for insufficient disk space
                    downloadManager.setStopReason(video.identifier, -7)

                    // Listeners are called on the thread running this pass, after the stop reason
                    // has been set.
                    listeners.forEach { listener ->
                        listener.onDownloadPausedDueToInsufficientDiskSpace(video)
                    }
                }
            }
        }

        // Stops repeating once every video has been checked or removed.
        synchronized(this) {
            if (videosToMonitor.isNotEmpty()) {
                handler.postDelayed(::updateAndRepeat, UPDATE_INTERVAL)
            }
        }
    }

    // Unmonitors all videos and drops every callback on the handler.
    fun stopMonitoring() {
        synchronized(this) {
            videosToMonitor.clear()
            handler.removeCallbacksAndMessages(null)
        }
    }

    // Logs only when the tag is enabled at VERBOSE level.
    private fun log(message: String) = if (Log.isLoggable(TAG, Log.VERBOSE)) Log.v(TAG, message) else Unit

    internal interface Listener {
        /**
         * Called whenever a download has been paused due to insufficient disk space.
         * @param video the video of which the download was paused.
         */
        fun onDownloadPausedDueToInsufficientDiskSpace(
            video: Player.Video,
        )
    }

    private companion object {
        private const val TAG = "RemainingSpaceMonitor"

        private const val UPDATE_INTERVAL = 2_000L
    }
}
