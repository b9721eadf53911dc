/*
 * Coordinates offline downloads between the app's DownloadRepository and media3's DownloadManager.
 * download stores a Starting entry and returns it; a background start then loads the download
 * configuration and, for Widevine, an offline licence, stores Downloading and hands the DASH URL
 * to PopcornDownloadService under the same id. media3 then calls onDownloadChanged, which maps
 * each exo state onto the stored entry one change at a time and tells listeners of completions and
 * failures. The process shares one instance, made by invoke, whose cache the player reads through
 * offlineDataSourceFactory and offlineVideo.
 */
package net.pellatix.popcorn.player.exoplayer.download

import android.content.Context
import android.net.Uri
import androidx.media3.common.MimeTypes
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.dash.DashUtil
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.OfflineLicenseHelper
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest as ExoDownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.Requirements
import java.io.File
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import net.pellatix.popcorn.butter.download.ButterDownloadVideoLoadParametersFactory
import net.pellatix.popcorn.datasource.DownloadDataSource
import net.pellatix.popcorn.download.DownloadManagerListener
import net.pellatix.popcorn.download.DownloadRepository
import net.pellatix.popcorn.download.domain.Download
import net.pellatix.popcorn.download.domain.DownloadNetworkPolicy
import net.pellatix.popcorn.download.domain.DownloadPopcornData
import net.pellatix.popcorn.download.domain.DownloadRequest
import net.pellatix.popcorn.download.domain.DownloadedSubtitle
import net.pellatix.popcorn.download.exception.InsufficientSpaceRemainingException
import net.pellatix.popcorn.download.exception.MaxAmountDownloadsAccountException
import net.pellatix.popcorn.download.exception.MaxAmountDownloadsVideoException
import net.pellatix.popcorn.download.util.DefaultDownloadSummarizer
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.exoplayer.download.license.WidevineLicenseInfoExtractor
import net.pellatix.popcorn.player.exoplayer.drm.PopcornDrmProviderFactory
import net.pellatix.popcorn.logging.LogTree
import okhttp3.OkHttpClient
import androidx.media3.exoplayer.offline.Download as ExoDownload

/**
 * Downloads videos with media3's [DownloadManager]: asks the download configuration of the asset,
 * hands its DASH stream to the exo manager through [PopcornDownloadService] and keeps each download's state in the
 * [DownloadRepository], telling its listeners as downloads start, complete or fail.
 */
class ExoPlayerDownloadManager private constructor(
    private val context: Context,
    private val exoDownloadManager: DownloadManager,
    private val cache: Cache,
    private val upstream: OkHttpDataSource.Factory,
    private val downloadRepository: DownloadRepository,
    private val downloadDataSource: DownloadDataSource,
    private val videoLoadParametersFactory: ButterDownloadVideoLoadParametersFactory,
    private val logTree: LogTree,
) : net.pellatix.popcorn.download.DownloadManager, DownloadManager.Listener {

    /**
     * Notifications iterate a snapshot, so listeners may be added or removed during one; adding
     * the same listener twice keeps one entry.
     */
    private val listeners = CopyOnWriteArraySet<DownloadManagerListener>()
    /**
     * Work runs on IO threads; the supervisor keeps one failed job from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    // Download changes are stored one at a time, in the order they arrive.
    private val changeLock = Mutex()

    init {
        // Registered at construction, so every change media3 reports reaches onDownloadChanged.
        exoDownloadManager.addListener(this)
    }

    override fun addListener(listener: DownloadManagerListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: DownloadManagerListener) {
        listeners.remove(listener)
    }

    fun setDownloadNetworkPolicy(policy: DownloadNetworkPolicy) {
        val network = when (policy) {
            DownloadNetworkPolicy.UNMETERED_ONLY -> Requirements.NETWORK_UNMETERED
            DownloadNetworkPolicy.ALLOW_METERED_CONNECTIONS -> Requirements.NETWORK
        }
        // The new requirements hold only the network flag, replacing any others set before.
        exoDownloadManager.requirements = Requirements(network)
    }

    /**
     * Stores the download as starting and gives it back (its id keys what the caller stores of it, such as the
     * metadata its subtitles belong to); then [start]s it.
     */
    suspend fun download(request: DownloadRequest): Download {
        val createdAt = System.currentTimeMillis()
        // The created and updated timestamps start equal; the random UUID also becomes the exo
        // download id.
        val starting = Download.Starting(UUID.randomUUID().toString(), request, createdAt, createdAt)
        downloadRepository.insert(arrayOf(starting))
        // start runs after this returns, so the caller gets the Starting entry before any failure
        // or progress is stored.
        scope.launch { start(starting) }
        return starting
    }

    /**
     * Asks the download configuration (with the state of the downloads the device holds) and, for a DRM stream, its
     * offline licence, and starts the download; a refused configuration or licence stores it as failed.
     */
    private suspend fun start(starting: Download.Starting) {
        val request = starting.request
        val createdAt = starting.createdAtTimestamp
        val video = try {
            // The summary of every stored download goes with the request; any exception, including
            // the space and download-limit ones failureReason knows, stores a failure.
            val states = DefaultDownloadSummarizer.summarize(downloadRepository.getAll())
            downloadDataSource.loadDownload(videoLoadParametersFactory.create(request), states)
        } catch (e: Exception) {
            logTree.e(TAG, "Download configuration of ${request.assetId} failed", e)
            return fail(starting, failureReason(e))
        }
        // Only the first DASH URL stream is downloaded; a video with only MP4 streams fails here.
        val stream = video.streams.filterIsInstance<Player.Video.Stream.URL>()
            .firstOrNull { it.type == Player.Video.Stream.Type.DASH }
            ?: return fail(starting, Download.Failed.FailureReason.Other("No DASH stream to download"))
        // A DRM stream is downloaded with its offline licence: a licence the server refuses fails the download.
        val drmKey = try {
            // Null for a stream without Widevine info, which then downloads with no key.
            stream.drm?.widevine?.let { offlineLicence(stream.url, it) }
        } catch (e: Exception) {
            logTree.e(TAG, "Offline licence of ${request.assetId} failed", e)
            return fail(starting, failureReason(e))
        }
        val downloading = Download.Downloading(
            id = starting.id,
            request = request,
            createdAtTimestamp = createdAt,
            updatedAtTimestamp = System.currentTimeMillis(),
            sizeOnDisk = 0,
            drmKey = drmKey,
            licenseUrl = stream.drm?.widevine?.licenseUrl,
            subtitles = video.subtitles.map { DownloadedSubtitle(it.language, it.url) },
            popcornData = DownloadPopcornData(
                videoId = video.metadata.id ?: request.assetId,
                videoType = video.metadata.videoType,
                videoTitle = video.metadata.title,
                programId = video.metadata.program?.id,
                programTitle = video.metadata.program?.title,
                legalTags = video.metadata.legalTags.toSet(),
            ),
            progress = 0.0,
        )
        // The Downloading entry is stored before the service gets the request, so the service's
        // first change finds the DRM key, subtitles and data it copies.
        downloadRepository.update(starting.id) { downloading }
        // The exo request id is the stored download's id, which is how onDownloadChanged and
        // onDownloadRemoved find the entry.
        val exoRequest = ExoDownloadRequest.Builder(starting.id, Uri.parse(stream.url))
            .setMimeType(MimeTypes.APPLICATION_MPD)
            .build()
        // false: the service is not started as a foreground service.
        DownloadService.sendAddDownload(context, PopcornDownloadService::class.java, exoRequest, false)
        listeners.forEach { it.onDownloadStarted(downloading) }
    }

    /**
     * Removes the download's files and its stored state.
     */
    suspend fun delete(id: String) {
        // removeDownload only queues the removal in media3; the stored entry is deleted now, and
        // onDownloadRemoved deletes the same id again when media3 is done.
        exoDownloadManager.removeDownload(id)
        downloadRepository.delete(id)
    }

    /**
     * The video of the asset's finished download, its stream read through [offlineDataSourceFactory]; null when the
     * device holds no finished download of it (an expired licence is no finished download). A stream with a licence
     * server keeps it: the player asks it for the licence.
     */
    suspend fun offlineVideo(assetId: String, startPosition: Double): Player.Video? {
        // Only the first completed download of the asset counts; any others are ignored.
        val completed = downloadRepository.getByAssetId(assetId).filterIsInstance<Download.Completed>().firstOrNull() ?: return null
        // The URL comes from media3's download index, read on an IO thread; a download the index
        // lacks gives null.
        val request = withContext(Dispatchers.IO) { exoDownloadManager.downloadIndex.getDownload(completed.id) }?.request ?: return null
        // Only the licence URL is kept, so the player sets up DRM with it as for an online stream.
        val drm = completed.licenseUrl?.let { Player.Video.Stream.URL.DRM(widevine = Player.Video.Stream.URL.DRM.Info(it)) }
        val data = completed.popcornData
        return Player.Video(
            identifier = assetId,
            assetId = assetId,
            streams = listOf(Player.Video.Stream.URL(Player.Video.Stream.Type.DASH, request.uri.toString(), drm)),
            subtitles = completed.subtitles.map { Player.Video.Subtitle(it.language, it.fileUrl) },
            metadata = Player.Video.Info(
                id = data.videoId,
                title = data.videoTitle,
                videoType = data.videoType,
                program = data.programId?.let { Player.Video.Metadata(it, data.programTitle) },
                legalTags = data.legalTags.toList(),
            ),
            startPosition = startPosition,
        )
    }

    /**
     * Reads the downloaded streams from the downloads' cache; what the cache lacks comes from [upstream] and is not
     * kept.
     */
    fun offlineDataSourceFactory(upstream: DataSource.Factory): DataSource.Factory =
        CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(upstream).setCacheWriteDataSinkFactory(null)

    override fun onDownloadChanged(downloadManager: DownloadManager, download: ExoDownload, finalException: Exception?) {
        // UNDISPATCHED runs the coroutine in the calling thread up to the lock, so changes queue
        // on the fair Mutex in the order media3 sends them; the store itself then runs on IO.
        scope.launch(start = CoroutineStart.UNDISPATCHED) { changeLock.withLock { withContext(Dispatchers.IO) {
            val now = System.currentTimeMillis()
            val updated = downloadRepository.update(download.request.id) { stored ->
                val onDisk = stored as? Download.DownloadOnDisk ?: return@update stored
                when (download.state) {
                    // A completed entry keeps the expiry it has; otherwise the expiry is read from
                    // its DRM key, and is null without a key.
                    ExoDownload.STATE_COMPLETED -> Download.Completed(
                        onDisk.id, onDisk.request, onDisk.createdAtTimestamp, now, download.bytesDownloaded,
                        onDisk.drmKey, onDisk.licenseUrl, onDisk.subtitles, onDisk.popcornData,
                        played = false,
                        licenseExpiryTimestamp = (onDisk as? Download.Completed)?.licenseExpiryTimestamp
                            ?: onDisk.drmKey?.let { WidevineLicenseInfoExtractor.extractLicenseExpiryInfoFromKey(it)?.licenseExpiryTimestamp },
                    )
                    // Without a final exception the reason is Other with the message Download
                    // failed.
                    ExoDownload.STATE_FAILED -> Download.Failed(
                        onDisk.id, onDisk.request, onDisk.createdAtTimestamp, now,
                        failureReason(finalException ?: Exception("Download failed")), onDisk.popcornData,
                    )
                    // Queued and restarting count as downloading; percentDownloaded is negative
                    // while unknown, so it becomes 0.0, and 42.5 becomes 0.425.
                    ExoDownload.STATE_QUEUED, ExoDownload.STATE_DOWNLOADING, ExoDownload.STATE_RESTARTING -> Download.Downloading(
                        onDisk.id, onDisk.request, onDisk.createdAtTimestamp, now, download.bytesDownloaded,
                        onDisk.drmKey, onDisk.licenseUrl, onDisk.subtitles, onDisk.popcornData,
                        progress = download.percentDownloaded.coerceAtLeast(0f) / 100.0,
                    )
                    // media3 stops a download when a stop reason is set; it is stored as paused by
                    // the user.
                    ExoDownload.STATE_STOPPED -> Download.Paused(
                        onDisk.id, onDisk.request, onDisk.createdAtTimestamp, now, download.bytesDownloaded,
                        onDisk.drmKey, onDisk.licenseUrl, onDisk.subtitles, onDisk.popcornData,
                        progress = download.percentDownloaded.coerceAtLeast(0f) / 100.0,
                        pauseReason = Download.Paused.PauseReason.USER,
                    )
                    else -> stored
                }
            }
            // Listeners hear of a change only after it is stored, and only of completions and
            // failures; progress and pauses are only stored.
            when (updated) {
                is Download.Completed -> listeners.forEach { it.onDownloadCompleted(updated) }
                is Download.Failed -> listeners.forEach { it.onDownloadFailed(updated) }
                else -> Unit
            }
        } } }
    }

    override fun onDownloadRemoved(downloadManager: DownloadManager, download: ExoDownload) {
        // Runs once media3 has finished removing the download, also for removals not made by
        // delete.
        scope.launch { downloadRepository.delete(download.request.id) }
    }

    /**
     * The offline licence (its key set id) of a DRM stream, asked of its licence server through the stream's DRM
     * provider with the DRM data its manifest names.
     */
    private fun offlineLicence(url: String, info: Player.Video.Stream.URL.DRM.Info): ByteArray {
        // Only the first period of the manifest is searched, for the first representation with DRM
        // data; the manifest and the licence are fetched in blocking calls, which start makes on
        // an IO thread.
        val period = DashUtil.loadManifest(upstream.createDataSource(), Uri.parse(url)).getPeriod(0)
        val format = period.adaptationSets.flatMap { it.representations }.map { it.format }.firstOrNull { it.drmInitData != null }
            ?: error("The manifest of $url names no DRM data")
        // A provider with no callback, as no player plays during a download.
        val drmSessionManager =
            PopcornDrmProviderFactory.createDrmSessionManager(PopcornDrmProviderFactory.createDrmProvider(info, null), info, upstream)
        val helper = OfflineLicenseHelper(drmSessionManager, DrmSessionEventListener.EventDispatcher())
        // The helper is released even when the licence request throws, and the exception goes on
        // to start.
        return try {
            helper.downloadLicense(format)
        } finally {
            helper.release()
        }
    }

    private suspend fun fail(starting: Download.Starting, reason: Download.Failed.FailureReason) {
        // A failure before downloading has no popcorn data yet.
        val failed = Download.Failed(
            starting.id, starting.request, starting.createdAtTimestamp, System.currentTimeMillis(), reason, null,
        )
        downloadRepository.update(starting.id) { failed }
        listeners.forEach { it.onDownloadFailed(failed) }
    }

    /**
     * Known limits keep their counts; any other exception becomes Other with its message, or its
     * class name when it has none.
     */
    private fun failureReason(e: Exception): Download.Failed.FailureReason = when (e) {
        is InsufficientSpaceRemainingException -> Download.Failed.FailureReason.InsufficientSpace
        is MaxAmountDownloadsAccountException -> Download.Failed.FailureReason.MaxAmountDownloadsAccount(e.maxAmountDownloads)
        is MaxAmountDownloadsVideoException -> Download.Failed.FailureReason.MaxAmountDownloadsVideo(e.maxAmountDownloads)
        else -> Download.Failed.FailureReason.Other(e.message ?: e.javaClass.name)
    }

    companion object {
        private const val TAG = "PopcornDownloadManager"

        /**
         * Volatile, so the unsynchronized read in invoke sees a fully made manager.
         */
        @Volatile
        private var instance: ExoPlayerDownloadManager? = null

        /**
         * The exo manager of the process's download manager, for [PopcornDownloadService].
         */
        fun getManager(context: Context): DownloadManager =
            (instance ?: error("ExoPlayerDownloadManager is not created yet in ${context.packageName}")).exoDownloadManager

        /**
         * The process's download manager, for the player's offline playback; null before the downloads module made it.
         */
        fun get(): ExoPlayerDownloadManager? = instance

        /**
         * One manager a process: its files live in one cache folder that only one cache may open.
         */
        operator fun invoke(
            context: Context?,
            okHttpClient: OkHttpClient,
            downloadRepository: DownloadRepository,
            downloadDataSource: DownloadDataSource,
            videoLoadParametersFactory: ButterDownloadVideoLoadParametersFactory,
            logTree: LogTree,
        ): ExoPlayerDownloadManager = instance ?: synchronized(this) {
            // Checked again under the lock, so two racing first calls make one manager; once made,
            // later calls return it and ignore their arguments.
            instance ?: run {
                val appContext = context!!.applicationContext
                val databaseProvider = StandaloneDatabaseProvider(appContext)
                // NoOpCacheEvictor never evicts, so downloads stay in the folder until removed.
                val cache = SimpleCache(File(appContext.filesDir, "popcorn_downloads"), NoOpCacheEvictor(), databaseProvider)
                val upstream = OkHttpDataSource.Factory(okHttpClient)
                // media3 runs downloads on a pool of two threads.
                val exoDownloadManager = DownloadManager(
                    appContext,
                    databaseProvider,
                    cache,
                    upstream,
                    Executors.newFixedThreadPool(2),
                )
                // The cache and upstream given here are the ones offlineDataSourceFactory and
                // offlineLicence use.
                ExoPlayerDownloadManager(appContext, exoDownloadManager, cache, upstream, downloadRepository, downloadDataSource, videoLoadParametersFactory, logTree)
                    .also { instance = it }
            }
        }
    }
}
