/*
 * Exposes the current download status of one requested asset as LiveData, refreshed only while it
 * has active observers. While active it listens to both the ExoPlayer download manager and the
 * app's own download manager, and every event whose id matches the request's asset id calls
 * updateValue. updateValue reads the status from the app manager on the main dispatcher, posts it
 * when it differs, and schedules the shared runnable through the handler so that in-progress
 * downloads are polled and finished ones are checked again for expiry. Going inactive unregisters
 * both listeners and drops any scheduled refresh.
 */
package net.pellatix.popcorn.player.exoplayer.download

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.pellatix.popcorn.download.Download
import net.pellatix.popcorn.download.DownloadManagerListener
import androidx.media3.exoplayer.offline.DownloadManager
import net.pellatix.popcorn.player.Player

/**
 * The default handler runs on the creating thread's looper, or on the main looper when that thread
 * has none.
 */
internal class DownloadLiveData(
    private val exoDownloadManager: DownloadManager,
    private val popcornDownloadManager: ExoPlayerDownloadManager,
    private val request: net.pellatix.popcorn.download.DownloadManager.Request,
    private val handler: Handler = Handler(Looper.myLooper() ?: Looper.getMainLooper()),
) : LiveData<Download>(),
    DownloadManager.Listener,
    DownloadManagerListener {

    /**
     * Holds the most recent refresh coroutine so that a new update can cancel one still running.
     */
    private var updateJob: Job? = null

    /**
     * The same instance is used for postDelayed and removeCallbacks, so it must stay a single
     * stored value for removal to match.
     */
    internal val runnable = Runnable { updateValue() }

    override fun onActive() {
        super.onActive()
        if (Log.isLoggable("PopcornDownloadManager", Log.DEBUG)) {
            Log.d("PopcornDownloadManager", "DownloadLiveData of ${request.assetId} is active")
        }
        exoDownloadManager.addListener(this)
        popcornDownloadManager.addListener(this)
        // Reads the status right after registering, so new observers get a value without waiting
        // for an event.
        updateValue()
    }

    override fun onInactive() {
        super.onInactive()
        if (Log.isLoggable("PopcornDownloadManager", Log.DEBUG)) {
            Log.d("PopcornDownloadManager", "DownloadLiveData of ${request.assetId} is inactive")
        }
        exoDownloadManager.removeListener(this)
        popcornDownloadManager.removeListener(this)
        // Without this, a pending delayed refresh would keep firing after every observer has gone.
        handler.removeCallbacks(runnable)
    }

    override fun onDownloadChanged(
        downloadManager: DownloadManager,
        download: net.pellatix.popcorn.exoplayer2.offline.Download,
        finalException: Exception?,
    ) {
        // Events for other downloads are ignored; only this request's asset id triggers a refresh.
        if (download.request.id == request.assetId) {
            if (Log.isLoggable("PopcornDownloadManager", Log.DEBUG)) {
                Log.d("PopcornDownloadManager", "Download of ${request.assetId} has changed")
            }
            updateValue()
        }
    }

    override fun onDownloadRemoved(
        downloadManager: DownloadManager,
        download: net.pellatix.popcorn.exoplayer2.offline.Download,
    ) {
        if (download.request.id == request.assetId) {
            if (Log.isLoggable("PopcornDownloadManager", Log.DEBUG)) {
                Log.d("PopcornDownloadManager", "Download of ${request.assetId} has been removed")
            }
            updateValue()
        }
    }

    override fun onDownloadStarted(video: Player.Video) {
        super.onDownloadStarting(video)
        if (video.identifier == request.assetId) {
            if (Log.isLoggable("PopcornDownloadManager", Log.DEBUG)) {
                Log.d("PopcornDownloadManager", "Download of ${request.assetId} has started")
            }
            updateValue()
        }
    }

    override fun onDownloadStarting(video: Player.Video) {
        super.onDownloadStarting(video)
        if (video.identifier == request.assetId) {
            if (Log.isLoggable("PopcornDownloadManager", Log.DEBUG)) {
                Log.d("PopcornDownloadManager", "Download of ${request.assetId} is starting")
            }
            updateValue()
        }
    }

    override fun onDownloadRemoving(video: Player.Video) {
        super.onDownloadRemoving(video)
        if (video.identifier == request.assetId) {
            if (Log.isLoggable("PopcornDownloadManager", Log.DEBUG)) {
                Log.d("PopcornDownloadManager", "Download of ${request.assetId} is now removing")
            }
            updateValue()
        }
    }

    override fun onDownloadsDeleted(videos: List<Player.Video>) {
        super.onDownloadsDeleted(videos)
        // A bulk deletion refreshes once if any of the deleted videos matches this asset.
        if (videos.any { it.identifier == request.assetId }) {
            if (Log.isLoggable("PopcornDownloadManager", Log.DEBUG)) {
                Log.d("PopcornDownloadManager", "Download of ${request.assetId} has been removed")
            }
            updateValue()
        }
    }

    override fun onDownloadFailed(
        video: Player.Video,
        failureReason: Int?,
    ) {
        super.onDownloadFailed(video, failureReason)
        if (video.identifier == request.assetId) {
            if (Log.isLoggable("PopcornDownloadManager", Log.DEBUG)) {
                Log.d("PopcornDownloadManager", "Download of ${request.assetId} failed")
            }
            updateValue()
        }
    }

    /**
     * Each call cancels the previous job first, so overlapping events lead to at most one
     * coroutine continuing with its refresh.
     */
    internal fun updateValue(): Job {
        updateJob?.cancel()

        return CoroutineScope(Dispatchers.Main).launch {
            // Clearing the queued runnable before rescheduling keeps a single refresh loop rather
            // than stacking one per event.
            handler.removeCallbacks(runnable)
            if (Log.isLoggable("PopcornDownloadManager", Log.DEBUG)) {
                Log.d("PopcornDownloadManager", "value is updated")
            }
            val download = popcornDownloadManager.getDownload(request)
            // postValue hands the value to the main thread later, so value may still be the old
            // one while a post is pending.
            if (value != download) {
                postValue(download)
            }

            // Keep refreshing while a download is in progress, and check a finished
            // download again once the manager asks for an expiry check.
            if (hasActiveObservers()) {
                // For example, a Started download is read again every 1000 ms, while a Finished
                // one with shouldCheckForExpiryIn of 5000 is read again once after 5000 ms. Other
                // states schedule nothing.
                when (download) {
                    is Download.Started, is Download.Starting -> {
                        if (Log.isLoggable("PopcornDownloadManager", Log.DEBUG)) {
                            Log.d("PopcornDownloadManager", "DownloadLiveData of ${request.assetId} is requesting update in $STARTED_REFRESH_IN_MS ms")
                        }
                        handler.postDelayed(runnable, STARTED_REFRESH_IN_MS)
                    }
                    is Download.Finished -> {
                        download.shouldCheckForExpiryIn?.let {
                            handler.postDelayed(runnable, it.toLong())
                        }
                    }
                    else -> Unit
                }
            }
        }.also { updateJob = it }
    }

    override fun postValue(value: Download?) {
        super.postValue(value)
    }

    companion object {
        /**
         * Polling interval in milliseconds used while a download is Started or Starting.
         */
        internal const val STARTED_REFRESH_IN_MS = 1_000L
    }
}
