/*
 * Exposes the app's list of downloads as LiveData, rebuilding it from the media3 download index, a
 * special-status repository and a metadata DAO. Callbacks from the DownloadManager and from the
 * app's own download listener call updateValue. updateValue cancels the last tracked job, loads
 * and maps the data on the IO dispatcher, and posts the list only if it changed. While observed,
 * it schedules itself again through the handler, either every second for starting or started
 * downloads or at the earliest expiry check of a finished one. onActive registers the listener and
 * onInactive removes it together with any pending refresh.
 */
package net.pellatix.popcorn.player.exoplayer.download

import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.pellatix.popcorn.download.Download
import net.pellatix.popcorn.download.DownloadManagerListener
import androidx.media3.exoplayer.offline.Download as ExoDownload
import androidx.media3.exoplayer.offline.DownloadCursor
import androidx.media3.exoplayer.offline.DownloadManager
import net.pellatix.popcorn.extension.pmapNotNull
import net.pellatix.popcorn.player.Player.Video
import net.pellatix.popcorn.player.exoplayer.download.database.metadata.DownloadMetadataDao
import net.pellatix.popcorn.player.exoplayer.download.database.status.DownloadSpecialStatus
import net.pellatix.popcorn.player.exoplayer.download.database.status.DownloadSpecialStatusConverter
import net.pellatix.popcorn.player.exoplayer.download.database.status.DownloadSpecialStatusRepository

import java.util.concurrent.CancellationException


/**
 * The handler defaults to the creating thread's looper, or the main looper if that thread has
 * none. When removeInvalidDownloads is false, unmappable downloads are only dropped from the list
 * and stay in the DownloadManager.
 */
internal class DownloadsLiveData(
    private val downloadManager: DownloadManager,
    private val downloadSpecialStatusRepo: DownloadSpecialStatusRepository,
    private val downloadMetadataDao: DownloadMetadataDao,
    private val exoPlayerToPopcornDownloadMapper: ExoPlayerToPopcornDownloadMapper,
    private val handler: Handler = Handler(Looper.myLooper() ?: Looper.getMainLooper()),
    /**
     * use this to change the source for downloads
     */
    private val downloadsSequenceProvider: () -> Sequence<ExoDownload> = {
        downloadManager.downloadIndex.getDownloads().iterator().asSequence()
    },
    /**
     * Decides whether download that could not be mapped from an entity to download should be removed
     */
    private val removeInvalidDownloads: Boolean = true,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : LiveData<List<Download>>(), DownloadManager.Listener, DownloadManagerListener {

    // This single instance is posted for scheduled refreshes, so removeCallbacks(runnable) can
    // cancel any pending one by identity.
    @VisibleForTesting
    internal val runnable = Runnable { updateValue() }

    private var updateJob: Job? = null
    // A forced job is not stored in updateJob, so the next call cannot cancel it and it always
    // runs to completion. A normal job is stored, so a newer call replaces it.
    internal fun updateValue(force: Boolean = false): Job {
        updateJob?.cancel()

        val job = CoroutineScope(Dispatchers.Main).launch {
            // Any refresh that was already scheduled is dropped, because this run schedules its
            // own follow-up below.
            handler.removeCallbacks(runnable)
            if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
                Log.d(LOG_TAG, "DownloadsLiveData is updating values...")
            }

            val list = getDownloads()
            val refreshIn = getShouldRefreshIn(list)
            if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
                Log.d(LOG_TAG, "... list has ${list.size} and is refreshing in: $refreshIn")
            }

            // The new list is compared with the current value by equality, so an unchanged list
            // does not notify observers again.
            if (list != value) {
                postValue(list)
            }

            // A follow-up runs only while someone observes, so an inactive instance stops polling
            // after its last run.
            if (refreshIn != null && hasActiveObservers()) {
                handler.postDelayed(runnable, refreshIn)
            }
        }
        updateJob = if (!force) {
            job
        } else {
            null
        }
        return job
    }

    // Takes the smallest delay over all downloads and skips nulls. For example, one Started
    // download (1000) and one Finished download with shouldCheckForExpiryIn 5000 give 1000. A list
    // with neither kind, or an empty list, gives null, and no refresh is scheduled.
    private fun getShouldRefreshIn(downloads: List<Download>): Long? {
        return downloads.fold<Download, Long?>(null) { timestamp, download ->
            val next = when (download) {
                is Download.Started,
                is Download.Starting -> STARTED_REFRESH_IN_MS
                is Download.Finished -> download.shouldCheckForExpiryIn
                else -> null
            }
            when {
                timestamp == null -> next
                next == null -> timestamp
                else -> minOf(timestamp, next)
            }
        }
    }

    // Widens postValue to public. The value is still delivered on the main thread, and if several
    // values are posted before delivery, only the last one reaches observers.
    public override fun postValue(value: List<Download>?) {
        super.postValue(value)
    }

    override fun onActive() {
        super.onActive()
        if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
            Log.d(LOG_TAG, "DownloadsLiveData is active")
        }
        // The listener is registered only while the LiveData has active observers. The refresh
        // right after it covers any changes made while inactive.
        downloadManager.addListener(this)
        updateValue()
    }

    override fun onInactive() {
        super.onInactive()
        if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
            Log.d(LOG_TAG, "DownloadsLiveData is inactive")
        }
        downloadManager.removeListener(this)
        // Cancels any scheduled refresh. A job that is already running can still post one more
        // value.
        handler.removeCallbacks(runnable)
    }

    override fun onInitialized(downloadManager: DownloadManager) {
        updateValue()
    }

    // Forced, so a later callback cannot cancel the run that picks up the new Starting status.
    override fun onDownloadStarting(video: Video) {
        updateValue(force = true)
    }

    override fun onDownloadFailed(video: Video, failureReason: Int?) {
        updateValue()
    }

    override fun onDownloadRemoved(downloadManager: DownloadManager, download: ExoDownload) {
        updateValue()
    }

    override fun onDownloadRemoving(video: Video) {
        updateValue()
    }

    override fun onDownloadChanged(
        downloadManager: DownloadManager,
        download: ExoDownload,
        finalException: Exception?
    ) {
        updateValue()
    }

    override fun onIdle(downloadManager: DownloadManager) {
        updateValue()
    }

    // Reads the download index and the special statuses in parallel. It then maps each download to
    // an app-level Download and appends entries for assets that have a status but no download in
    // the index.
    suspend fun getDownloads() = withContext(ioDispatcher) {
        val downloads = async { downloadsSequenceProvider().toList() }
        val statuses = async { downloadSpecialStatusRepo.getDownloadSpecialStatuses() }

        // awaitAll returns results in argument order, so index 0 holds the downloads and index 1
        // holds the statuses. The two casts depend on that order.
        val results = awaitAll(downloads, statuses)
        @Suppress("UNCHECKED_CAST")
        val exoDownloads = results[0] as List<ExoDownload>
        @Suppress("UNCHECKED_CAST")
        val specialStatuses = results[1] as List<DownloadSpecialStatus>

        // Collects the ids from both sources into one list, so an asset with both a download and a
        // status appears twice. The DAO is queried once, and not at all when the list is empty.
        val metadataLookupIds =
            specialStatuses.mapTo(exoDownloads.mapTo(mutableListOf()) { it.request.id }) { it.id }
        val metadataEntities =
            if (metadataLookupIds.isEmpty()) listOf() else downloadMetadataDao.getDownloadsMetadata(
                metadataLookupIds
            )

        // A null result from the block is dropped, so removed or invalid downloads do not appear
        // in the list.
        val popcornDownloads = exoDownloads.pmapNotNull { download ->
            try {
                val metadataEntity = metadataEntities.find { it.assetId == download.request.id }
                val specialStatus = specialStatuses.find { it.id == download.request.id }

                // Attempt to read legacy ExtraInfo from download request
                // If it is invalid AND there is no new metadata that could be used to recover the info, this download is invalid
                val mapped = kotlin.run {
                    // If the request data holds no legacy extra and no metadata row exists,
                    // error() throws. The catch below then logs the download and may remove it.
                    val extraInfo = ExtraInfo.fromByteArray(download.request.data)
                    if (extraInfo.extra == null && metadataEntity == null) {
                        error("This download has no legacy metadata and no new metadata and is therefore invalid")
                    }
                    // A special status takes precedence over the media3 state. Removed hides the
                    // entry, Removing and FailedToStart build their own app states, and every
                    // other case goes to the mapper.
                    when (specialStatus) {
                        is DownloadSpecialStatus.Removed -> null
                        is DownloadSpecialStatus.Removing -> Download.Removing(
                            download.request.id,
                            extraInfo.assetType,
                            metadataEntity,
                            extraInfo.extra
                        )
                        is DownloadSpecialStatus.FailedToStart -> Download.Error(
                            specialStatus.id,
                            extraInfo.assetType,
                            DownloadSpecialStatusConverter.extractFailedToStartThrowable(
                                specialStatus
                            ),
                            metadata = metadataEntity
                        )
                        else -> exoPlayerToPopcornDownloadMapper.mapExoDownloadToPopcornDownload(
                            download,
                            metadataEntity
                        )
                    }
                }

                mapped
            } catch (ce: CancellationException) {
                // Skip if the coroutine has been cancelled
                null
            } catch (e: Exception) {
                if (Log.isLoggable(LOG_TAG, Log.ERROR)) {
                    Log.e(
                        LOG_TAG,
                        "Failed to find metadata or map exoDownload to popcornDownload",
                        e
                    )
                }
                // The invalid download is removed from the DownloadManager itself, not just left
                // out of this list.
                if (removeInvalidDownloads) {
                    downloadManager.removeDownload(download.request.id)
                }
                null
            }
        }.toMutableList()

        // Also add entries for downloads that were not yet started if they have associated metadata
        specialStatuses
            .filter { status -> popcornDownloads.none { download -> download.assetId == status.id } }
            .forEach { status ->
                metadataEntities.find { it.assetId == status.id }?.let { metadata ->
                    when (status) {
                        is DownloadSpecialStatus.StartedButNotFinished -> Download.Starting(
                            status.id,
                            metadata.butterParams.assetType,
                            status.addedTimestamp,
                            0f,
                            0L,
                            metadata
                        )
                        is DownloadSpecialStatus.FailedToStart -> Download.Error(
                            status.id,
                            metadata.butterParams.assetType,
                            DownloadSpecialStatusConverter.extractFailedToStartThrowable(status),
                            metadata
                        )
                        else -> null
                    }?.let { converted ->
                        popcornDownloads.add(converted)
                    }
                }
            }

        // These downloads keep the order of the index, with the status-only entries after them.
        popcornDownloads
    }

    companion object {
        private const val LOG_TAG = "PopcornDownloadManager"

        @VisibleForTesting
        internal const val STARTED_REFRESH_IN_MS = 1000L

        /**
         * This is a single-pass adapter. The cursor is closed once hasNext returns false, so the
         * iterator cannot be restarted.
         */
        internal fun DownloadCursor.iterator(): Iterator<ExoDownload> {
            return object : Iterator<ExoDownload> {
                override fun hasNext(): Boolean {
                    val result = when {
                        // A fresh cursor sits before the first row, so the first hasNext moves it
                        // there. An empty cursor returns false and gets closed.
                        isBeforeFirst -> moveToFirst()
                        isAfterLast -> false
                        else -> true
                    }
                    if (!result) {
                        close()
                    }
                    return result
                }

                /**
                 * Reads the current row and then advances. hasNext must be called before the first
                 * next, because next does not move a cursor that is still before the first row.
                 */
                override fun next(): ExoDownload {
                    val download = download
                    moveToNext()
                    return download
                }
            }
        }
    }
}
