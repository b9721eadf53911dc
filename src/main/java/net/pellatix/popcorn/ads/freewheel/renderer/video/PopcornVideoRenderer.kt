/*
 * Plays a video ad creative inside the slot's base view as an IRenderer that the ad SDK drives
 * through load, start, pause, resume, stop and dispose. load reads timeout and click settings,
 * picks the best-fit rendition and records the asset URL and ids that make up the cache key. It
 * then calls preload, which creates the PopcornVideoAdView and, after a short delay, downloads the
 * asset into a process-wide disk cache, with at most two downloads running at once. start attaches
 * the view on the main thread and loads the asset under the same cache key. A 500 ms poller turns
 * playhead readings into start, quartile, progress, skip and timeout events, while an atomic state
 * value gates the lifecycle calls.
 */
package net.pellatix.popcorn.ads.freewheel.renderer.video

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import androidx.media3.database.DatabaseProvider
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheEvictor
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import okhttp3.OkHttpClient
import java.io.File
import java.io.InterruptedIOException
import java.net.URI
import java.net.URISyntaxException
import java.util.concurrent.atomic.AtomicInteger
import tv.freewheel.ad.AdInstance
import tv.freewheel.ad.CreativeRendition
import tv.freewheel.ad.interfaces.IConstants
import tv.freewheel.ad.interfaces.ISlot
import tv.freewheel.renderers.interfaces.IRenderer
import tv.freewheel.renderers.interfaces.IRendererContext
import tv.freewheel.renderers.temporal.VideoAdRenditionSelector
import tv.freewheel.utils.DisplayUtils
import tv.freewheel.utils.Logger
import tv.freewheel.utils.URIUtil
import tv.freewheel.utils.handler.RepeatingHandler
import tv.freewheel.utils.renderer.ParamParser
import tv.freewheel.utils.renderer.RendererVolumeDelegate

/**
 * Per-renderer fields hold playback counters and ids for one ad, while the companion holds cache
 * objects that every renderer in the process shares.
 */
class PopcornVideoRenderer : IRenderer {

        companion object {
            /**
             * 90 * 1024 * 1024 = 94,371,840 bytes, the size above which the evictor removes least
             * recently used entries.
             */
            private const val AD_CACHE_SIZE: Long = 90L * 1024L * 1024L
            /**
             * preload takes a permit around each CacheWriter.cache call, so a third concurrent
             * download waits until one of the two running ones finishes.
             */
            val cacheSemaphore = Semaphore(2) // Only allow 2 caches at once
            /**
             * Each preload waits this long before downloading; cancelling the job during the wait
             * means no bytes are fetched.
             */
            private const val AD_CACHE_DELAY_MS = 750L

            /**
             * These four are set only by initCache and never reset; cacheDataSourceFactory must be
             * non-null before preload runs, or preload fails the ad.
             */
            private var exoDatabaseProvider: DatabaseProvider? = null
            private var leastRecentlyUsedCacheEvictor: CacheEvictor? = null
            private var cache: Cache? = null
            var cacheDataSourceFactory: CacheDataSource.Factory? = null

            /**
             * Values held by internalState: stop moves STARTED to STOPPED, dispose moves either
             * one to DISPOSED, and only STARTED allows playhead, duration, pause and resume.
             */
            private const val STATE_STARTED = 0
            private const val STATE_STOPPED = 1
            private const val STATE_DISPOSED = 2


            /**
             * Prepare the cache and respective data source factory for use, or do nothing if it is already initialized.
             */
            fun initCache(context: Context, okHttpClient: OkHttpClient) {
                // Each object is built only while null, so later calls keep the first context's
                // cache folder and the first OkHttpClient.
                if (leastRecentlyUsedCacheEvictor == null) {
                    leastRecentlyUsedCacheEvictor = LeastRecentlyUsedCacheEvictor(AD_CACHE_SIZE)
                }
                if (exoDatabaseProvider == null) {
                    exoDatabaseProvider = StandaloneDatabaseProvider(context.applicationContext)
                }
                // Media3 allows only one SimpleCache per folder at a time, so a single static
                // instance is kept; it needs the evictor and provider built above, which is why
                // the non-null assertions hold.
                if (cache == null) {
                    cache = SimpleCache(
                        File(context.applicationContext.cacheDir, "popcorn_ad_cache"),
                        leastRecentlyUsedCacheEvictor!!,
                        exoDatabaseProvider!!
                    )
                }

                // Reads are served from the cache first, and missing bytes are fetched through
                // OkHttp.
                if (cacheDataSourceFactory == null) {
                    cacheDataSourceFactory = CacheDataSource.Factory()
                        .setCache(cache!!)
                        .setUpstreamDataSourceFactory(OkHttpDataSource.Factory(okHttpClient))
                }
            }
        }

        /**
         * Taken from rendererContext in load; any use before load throws
         * UninitializedPropertyAccessException.
         */
        lateinit var constants: IConstants
        private lateinit var rendererContext: IRendererContext
        private var slot: ISlot? = null
        private var videoAdView: PopcornVideoAdView? = null
        private val logger = Logger.getLogger(this)
        private var volumeDelegate: RendererVolumeDelegate? = null
        private var pollingQuartileHandler: RepeatingHandler? = null
        /**
         * Count of quartile events already dispatched, from 0 to 4; sendQuartiles only raises it,
         * so each event fires at most once.
         */
        private var quartilesSent = 0
        /**
         * Rendition duration recorded in load, used when getDuration gives no positive value; -1
         * means unknown.
         */
        private var estimatedDuration = -1.0
        private var repeatingQuartileRunnable: Runnable? = null
        /**
         * These four values are set in load and joined into cacheKey.
         */
        private var assetUrl: String? = null
        private var creativeId: Int? = null
        private var replicaId: String? = null
        private var renditionId: Int? = null

        /**
         * Main-looper handler, used to post view changes and the loaded event.
         */
        private val handler = Handler(Looper.getMainLooper())

        /**
         * Playhead in seconds at the previous poll, compared with the next reading to detect a
         * stall.
         */
        private var lastPlayheadTime = 0.0
        /**
         * Number of 500 ms polls allowed without a positive playhead; with the default 10,000 ms
         * this is 20.
         */
        private var timeoutCountBeforeStart = 0
        /**
         * Number of stalled polls allowed; derived in load the same way as the pre-start count.
         */
        private var timeoutCountForAdFreeze = 0.0
        /**
         * When true, clicks are left to the player and onAdViewClicked dispatches nothing.
         */
        private var clickHandledByPlayer = false

        private var skippableStateChangedFired = false

        /**
         * Set by pause and resume; while true, stalls are not counted and onAdViewMediaPrepared
         * does not start playback.
         */
        private var isPaused = false
        /**
         * Consecutive polls in which the playhead advanced less than 0.1 s.
         */
        private var freezeCount = 0
        /**
         * Consecutive polls with no positive playhead; any positive reading resets it to 0.
         */
        private var impressionCountBeforeStart = 0
        /**
         * Defaults of 10 s each, replaced in load by positive parameter values.
         */
        private var timeoutMillisecondsBeforeStart = 10 * 1000.0
        private var timeoutMillisecondsForAdFreeze = 10 * 1000.0
        /**
         * compareAndSet makes each transition happen once, even if stop and dispose arrive
         * together.
         */
        private val internalState: AtomicInteger = AtomicInteger(STATE_STARTED)

        /**
         * Makes EVENT_AD_STARTED fire once per start; start clears it.
         */
        private var defaultImpressionSent = false

        private var checkRedirectUrl = false


        /**
         * Coroutine running the delayed cache download; it is cancelled by a new preload, by start
         * and by dispose.
         */
        private var preloadJob: Job? = null
        /**
         * Runs on each poll where an unpaused playhead barely moved. With a count of 20, calls 1
         * to 20 raise freezeCount to 20 and call 21 fails the ad, about 10.5 s into a stall; the
         * counter then restarts at 0.
         */
        private fun checkAndFailIfFreeze() {

            if (freezeCount >= timeoutCountForAdFreeze) {
                logger.warn("ad content is unexpected paused for ${timeoutMillisecondsForAdFreeze}ms, just fail!")
                freezeCount = 0
                val info = Bundle()
                info.putString(constants.INFO_KEY_ERROR_CODE(), constants.ERROR_TIMEOUT())
                info.putString(
                    constants.INFO_KEY_ERROR_INFO(),
                    "ad content is unexpected paused for ${timeoutMillisecondsForAdFreeze / 1000.0}s"
                )
                onRendererFailed()
            } else {
                freezeCount++
            }
        }

        /**
         * Runs on each poll without a positive playhead. With a count of 20, the 21st such poll in
         * a row fails the ad; the counter itself is reset only by a poll with a positive playhead.
         */
        private fun checkAndFailIfTimeout() {
            if (impressionCountBeforeStart >= timeoutCountBeforeStart) {
                logger.warn("ad content can not start in ${timeoutMillisecondsBeforeStart}ms, just fail!")
                val info = Bundle()
                info.putString(constants.INFO_KEY_ERROR_CODE(), constants.ERROR_TIMEOUT())
                info.putString(
                    constants.INFO_KEY_ERROR_INFO(),
                    "ad content can not start in ${(timeoutMillisecondsBeforeStart / 1000.0).toInt()}s"
                )
                onRendererFailed()
            } else {
                impressionCountBeforeStart++
            }

        }

        /**
         * Joins the values with no separator, and a null id prints as "null": for example "a.mp4",
         * 12, 3 and null give "a.mp4123null". preload and start use the same key, so the view
         * reads what preload wrote. Throws while assetUrl is unset.
         */
        private val cacheKey: String
            get() {
                val assetUrl = assetUrl
                    ?: throw IllegalStateException("Trying to read cacheKey but no assetUrl has been set")
                return listOf(assetUrl, creativeId, renditionId, replicaId).joinToString("")
            }

        private fun onAdPaused() {
            logger.debug("onAdPaused")
            rendererContext.dispatchEvent(constants.EVENT_AD_PAUSE())
        }

        private fun onAdResumed() {
            logger.debug("onAdResumed")
            rendererContext.dispatchEvent(constants.EVENT_AD_RESUME())
        }

        /**
         * preload posts this after creating the view. It stops the poller that load started, so
         * pre-start timeouts are not counted while waiting for start; LOADED is dispatched only if
         * the view exists.
         */
        private fun onAdViewLoaded() {
            logger.debug("onAdViewLoaded")
            stopQuartilePoller()
            videoAdView?.apply {
                rendererContext.dispatchEvent(constants.EVENT_AD_LOADED())
            }
        }

        /**
         * Reached from onAdViewMediaPrepared once the view starts; starting the poller does
         * nothing if one is already running.
         */
        private fun onAdViewStart() {
            logger.debug("onAdViewStart")
            val adInstance = (rendererContext.adInstance as AdInstance)
            adInstance.adjustOffsetWithRendererDuration()
            startQuartileImpressionAndTimeoutPoller()
        }

        /**
         * Runs every poll. It feeds the start-timeout and freeze checks, dispatches STARTED once,
         * then sends quartiles, progress and the skip event once a duration is known.
         */
        private fun onQuartilePollCallback() {
            val playhead = getPlayheadTime()
            // A non-positive reading covers both "not yet playing" and any non-STARTED state,
            // because getPlayheadTime returns -1 then.
            if (playhead <= 0) {
                logger.debug("playhead <= 0")
                checkAndFailIfTimeout()
                return
            }
            if (!isPaused) {
                // Less than 0.1 s of progress over a 500 ms poll counts as a stall; for example
                // 3.00 to 3.05.
                if (playhead - lastPlayheadTime < 0.1) {
                    checkAndFailIfFreeze()
                } else {
                    freezeCount = 0
                }
            }

            impressionCountBeforeStart = 0
            lastPlayheadTime = playhead

            if (!defaultImpressionSent) {
                rendererContext.dispatchEvent(constants.EVENT_AD_STARTED())
                defaultImpressionSent = true
            }

            // Falls back to the rendition's estimated duration; if neither is positive, no
            // quartiles or progress are sent on this poll.
            var duration = getDuration()
            if (duration <= 0) {
                duration = if (estimatedDuration > 0) estimatedDuration else -1.0
            }

            // For example, playhead 7.6 s of 30 s gives 0.253, which sends the first quartile.
            if (duration > 0) {
                sendQuartiles(playhead / duration)
                (rendererContext.adInstance as AdInstance).sendProgress(playhead)
                processSkippableStateChangedEvent(playhead)
            } else {
                logger.debug("unknown duration")
            }
        }

        /**
         * Shared ending for every failure path: polling stops and the ad is reported as stopped.
         */
        private fun onRendererFailed() {
            stopQuartilePoller()
            rendererContext.dispatchEvent(constants.EVENT_AD_STOPPED())
        }

        /**
         * Must run after load has set assetUrl and the cache ids, and after initCache, because it
         * reads both.
         */
        private fun preload() {
            logger.debug("preload")

            try {
                // A null base throws here and is handled by the catch below, which fails the ad.
                val base: View? = slot?.base
                if (base == null) {
                    throw RuntimeException("video display base is null, maybe forget to call registerVideoDisplay()?")
                } else {
                    val context = base.context
                    videoAdView = PopcornVideoAdView(context, this)
                    // Posted, so the LOADED event runs later on the main looper rather than inside
                    // this call.
                    handler.post { onAdViewLoaded() }

                    // We need to have an assetUrl already at this point
                    val assetUrl =
                        assetUrl ?: throw java.lang.IllegalArgumentException("No assetUrl available")
                    val dataSourceFactory = cacheDataSourceFactory
                        ?: throw java.lang.IllegalStateException("Trying to cache an asset without a cache")

                    // Uses the same key that start passes to loadAd, so both refer to one cache
                    // entry.
                    val dataSpec = DataSpec.Builder()
                        .setKey(cacheKey)
                        .setUri(Uri.parse(assetUrl))
                        .build()

                    // Cancel old preload action.
                    preloadJob?.cancel()
                    // A fresh MainScope is created each time, but the body runs on the IO
                    // dispatcher; the stored Job is the only handle for cancelling it.
                    preloadJob = MainScope().launch(Dispatchers.IO) {
                        logger.debug("Waiting $AD_CACHE_DELAY_MS ms before preloading $cacheKey")
                        delay(AD_CACHE_DELAY_MS)
                        logger.debug("Delay before preloading completed for $cacheKey")

                        // Cancelling the job triggers cacheWriter.cancel, which interrupts the
                        // blocking cache call; that surfaces as the InterruptedIOException caught
                        // below.
                        suspendCancellableCoroutine<Unit> { continuation ->
                            val cacheWriter = CacheWriter(dataSourceFactory.createDataSource(), dataSpec, null, null)
                            // Cancelling the preload job also stops the running download
                            continuation.invokeOnCancellation { cacheWriter.cancel() }
                            try {
                                // runBlocking is needed because withPermit suspends, and this
                                // lambda is not a suspend context.
                                runBlocking {
                                    logger.debug("Request to start preloading for cacheKey $cacheKey and url $assetUrl")
                                    cacheSemaphore.withPermit {
                                        logger.debug("Going to start preloading for cacheKey $cacheKey and url $assetUrl")

                                        cacheWriter.cache() // This is where the actual data download happens

                                        logger.debug("Done preloading for cacheKey $cacheKey and url $assetUrl")
                                    }
                                }
                            } catch (e: InterruptedIOException) {
                                // Download errors are only logged; they do not fail the ad.
                                logger.warn("Failed to preload, preload was interrupted", e)
                            } catch (e: Exception) {
                                logger.warn("Failed to preload", e)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Setup errors, such as a missing base, URL or cache factory, end the ad through
                // onRendererFailed.
                logger.debug("Failed to preload")
                val info = Bundle()
                info.putString(constants.INFO_KEY_ERROR_CODE(), constants.ERROR_UNKNOWN())
                info.putString(constants.INFO_KEY_ERROR_INFO(), e.message)

                onRendererFailed()
            }
        }

        /**
         * A skipOffset of -1 means the ad is not skippable. Otherwise the event fires once, on the
         * first poll at or past the offset; for example, offset 5 and playhead 5.2.
         */
        private fun processSkippableStateChangedEvent(playheadTime: Double) {
            val adInstance = rendererContext.adInstance as AdInstance
            if (adInstance.skipOffset != -1 && playheadTime >= adInstance.skipOffset) {
                if (!skippableStateChangedFired) {
                    adInstance.dispatchEvent(
                        "skippableStateChanged",
                        hashMapOf(
                            "skippableState" to true
                        )
                    )
                    skippableStateChangedFired = true
                }
            }
        }

        /**
         * Passing 1.0 sends, in order, each of the four events not yet sent.
         */
        private fun sendMissingQuartiles() {
            logger.debug("sendMissingQuartiles")
            sendQuartiles(1.0)
        }

        /**
         * Thresholds are checked in order, so one call can send several events: a jump from 0.2 to
         * 0.8 sends first quartile, midpoint and third quartile together. Completion fires at 0.99
         * rather than at exactly 1.0.
         */
        private fun sendQuartiles(position: Double) {
            if (position >= 0.25 && quartilesSent < 1) {
                logger.debug("sendQuartiles $position")
                rendererContext.dispatchEvent(constants.EVENT_AD_FIRST_QUARTILE())
                quartilesSent = 1
            }

            if (position >= 0.50 && quartilesSent < 2) {
                logger.debug("sendQuartiles $position")
                rendererContext.dispatchEvent(constants.EVENT_AD_MIDPOINT())
                quartilesSent = 2
            }

            if (position >= 0.75 && quartilesSent < 3) {
                logger.debug("sendQuartiles $position")
                rendererContext.dispatchEvent(constants.EVENT_AD_THIRD_QUARTILE())
                quartilesSent = 3
            }

            if (position >= 0.99 && quartilesSent < 4) {
                logger.debug("sendQuartiles $position")
                rendererContext.dispatchEvent(constants.EVENT_AD_COMPLETE())
                quartilesSent = 4
            }
        }

        /**
         * The guard keeps one poller per renderer; the poll counts computed in load assume the 500
         * ms timing passed here.
         */
        private fun startQuartileImpressionAndTimeoutPoller() {
            logger.debug("startQuartileImpressionAndTimeoutPoller")
            if (pollingQuartileHandler != null) {
                logger.debug("Polling Quartile Handler exists, not creating again")
                return
            }

            repeatingQuartileRunnable = Runnable { onQuartilePollCallback() }
            pollingQuartileHandler = RepeatingHandler()
            pollingQuartileHandler!!.postRepeated(repeatingQuartileRunnable, 500, 500)
        }

        /**
         * Clearing both fields lets a later start or resume create a new poller.
         */
        private fun stopQuartilePoller() {
            logger.debug("stopQuartilePoller")
            if (pollingQuartileHandler != null) {
                pollingQuartileHandler?.removeRepeating(repeatingQuartileRunnable)
                repeatingQuartileRunnable = null
                pollingQuartileHandler = null
            }
        }

        /**
         * The job cancel and poller stop run in any state; the view is torn down only on the first
         * transition into DISPOSED.
         */
        override fun dispose() {
            preloadJob?.cancel()
            preloadJob = null
            stopQuartilePoller()

            if (internalState.compareAndSet(STATE_STARTED, STATE_DISPOSED) ||
                internalState.compareAndSet(STATE_STOPPED, STATE_DISPOSED)
            ) {

                logger.debug("dispose")
                val videoAdView = videoAdView
                if (videoAdView != null) {
                    if (volumeDelegate != null) volumeDelegate!!.dispose()
                    volumeDelegate = null
                    val videoAdContainer = slot?.base
                    videoAdView.dispose()
                    // Removal is posted to the main looper and reads this.videoAdView when it
                    // runs; the container is captured before the post.
                    handler.post {
                        this.videoAdView?.visibility = View.GONE
                        videoAdContainer?.removeView(this.videoAdView)
                        this.videoAdView = null
                    }
                }
            } else {
                logger.warn("dispose in incorrect state")
            }
        }

        /**
         * Throws until preload has created the view.
         */
        override fun getAdView(): View {
            return videoAdView
                ?: throw IllegalStateException("Requested adView but no videoAdView has been created yet")
        }

        /**
         * Milliseconds to seconds, e.g. 30000 becomes 30.0; no view, a non-positive duration or a
         * non-STARTED state gives -1.0.
         */
        override fun getDuration(): Double =
            if (internalState.get() != STATE_STARTED) {
                logger.warn("getDuration in incorrect state")
                -1.0
            } else {
                videoAdView?.duration?.takeIf { it > 0 }?.toDouble()?.div(1000)
                    ?: -1.0
            }

        override fun getFriendlyObstructions(): List<View>? = null

        override fun getModuleInfo(): Map<String, String> {
            return hashMapOf(
                constants.INFO_KEY_MODULE_TYPE() to IConstants.ModuleType.RENDERER.toString(),
                constants.INFO_KEY_MODULE_NAME() to PopcornVideoRenderer::class.java.name,
                constants.INFO_KEY_REQUIRED_SDK_VERSION() to "6.46.0-d76fcbd1-202112070222"
            )
        }

        /**
         * Same millisecond-to-second conversion; -1.0 when there is no view or the renderer is not
         * STARTED.
         */
        override fun getPlayheadTime(): Double {
            return if (internalState.get() != STATE_STARTED) {
                logger.warn("getPlayheadTime in incorrect state")
                -1.0
            } else {
                val videoAdView = videoAdView
                videoAdView?.playheadTime?.toDouble()?.div(1000) ?: -1.0
            }
        }

        /**
         * constants and slot are set first because every later step, including the failure paths,
         * uses them.
         */
        override fun load(rendererContext: IRendererContext) {
            logger.debug("load")
            this.rendererContext = rendererContext

            constants = rendererContext.constants
            slot = rendererContext.adInstance.slot

            val timeoutBeforeStart = rendererContext.getParameter("timeoutMillisecondsBeforeStart")
            val timeoutForAdFreeze = rendererContext.getParameter("renderer.video.playbackUnexpectedPauseTimeout")
            if (timeoutBeforeStart != null) {
                val timeout = timeoutBeforeStart.toString()
                    .toDouble()
                if (timeout > 0) {
                    timeoutMillisecondsBeforeStart = timeout
                }
            }

            if (timeoutForAdFreeze != null) {
                val timeout = timeoutForAdFreeze.toString().toDouble()
                if (timeout > 0) {
                    timeoutMillisecondsForAdFreeze = timeout
                }
            }

            // Timeouts become poll counts at 500 ms each: 10,000 gives 20, 750 gives 1 because
            // toInt truncates 1.5, and anything under 500 gives 0, so the first qualifying poll
            // fails.
            timeoutCountBeforeStart = (timeoutMillisecondsBeforeStart / 500).toInt()
            timeoutCountForAdFreeze = (timeoutMillisecondsForAdFreeze / 500).toInt().toDouble()


            val params = ParamParser(rendererContext, "")
            val activity = rendererContext.activity
            // On Android TV, click events are disabled and left to the player.
            if (activity != null && DisplayUtils.isAndroidTV(activity)) {
                clickHandledByPlayer = true
                rendererContext.setSupportedAdEvent(constants.EVENT_AD_CLICK(), false)
            } else {
                // When click detection is on (the default), the renderer handles clicks itself.
                clickHandledByPlayer =
                    !params.parseBoolean(constants.PARAMETER_CLICK_DETECTION(), true)
                rendererContext.setSupportedAdEvent(constants.EVENT_AD_CLICK(), true)
            }

            checkRedirectUrl = params.parseBoolean("renderer.video.checkRedirectURL", false)

            // A null rendition fails the ad before any URL or poller is set up.
            val rendition = VideoAdRenditionSelector(rendererContext).bestFitRendition

            if (rendition == null) {
                val info = Bundle()
                info.putString(constants.INFO_KEY_ERROR_CODE(), constants.ERROR_NULL_ASSET())
                info.putString(constants.INFO_KEY_ERROR_INFO(), "No asset")

                onRendererFailed()
            } else {
                logger.debug("Best fit rendition: $rendition")

                rendererContext.adInstance.setActiveCreativeRendition(rendition)
                estimatedDuration = rendition.duration

                rendererContext.setSupportedAdEvent(constants.EVENT_AD_QUARTILE(), true)
                rendererContext.setSupportedAdEvent(constants.EVENT_AD_MUTE(), true)
                rendererContext.setSupportedAdEvent(constants.EVENT_AD_UNMUTE(), true)
                rendererContext.setSupportedAdEvent(constants.EVENT_AD_PAUSE(), true)
                rendererContext.setSupportedAdEvent(constants.EVENT_AD_RESUME(), true)

                // A missing asset URL becomes "", which URI parses as relative, so it takes the
                // not-absolute failure path below.
                val originalAssetUrl = rendition.primaryCreativRenditionAsset?.url ?: ""
                assetUrl = originalAssetUrl
                creativeId = (rendererContext.adInstance as? AdInstance)?.creative?.creativeId
                renditionId = rendition.id
                replicaId = (rendition as? CreativeRendition)?.replicaId

                try {
                    logger.debug("assetUrl passed in: $originalAssetUrl")
                    // The URI is used only to validate; assetUrl keeps the original string.
                    val assetUrlAsUri = URI(originalAssetUrl)
                    if (!assetUrlAsUri.isAbsolute) {
                        val info = Bundle()
                        info.putString(constants.INFO_KEY_ERROR_CODE(), constants.ERROR_NULL_ASSET())
                        info.putString(constants.INFO_KEY_ERROR_INFO(), "original assetUrl: $originalAssetUrl")
                        onRendererFailed()
                    } else {
                        logger.debug("converted to URI: $assetUrlAsUri")

                        // The poller starts before preload, whose posted onAdViewLoaded stops it
                        // again until start.
                        startQuartileImpressionAndTimeoutPoller()

                        preload()
                    }
                } catch (e: URISyntaxException) {
                    // On a parse error, URIUtil's repaired string replaces assetUrl, and a null
                    // result fails the ad.
                    assetUrl = URIUtil.getFixedString(originalAssetUrl)
                    logger.debug("assetUrl fixed: $assetUrl")
                    if (assetUrl == null) {
                        val info = Bundle()
                        info.putString(constants.INFO_KEY_ERROR_CODE(), constants.ERROR_NULL_ASSET())
                        info.putString(constants.INFO_KEY_ERROR_INFO(), "original assetUrl: $originalAssetUrl, fixed assetUrl: $assetUrl")
                        onRendererFailed()
                    } else {
                        startQuartileImpressionAndTimeoutPoller()

                        preload()
                    }
                }
            }
        }

        /**
         * On natural completion, any quartiles still unsent and COMPLETE are dispatched before
         * STOPPED.
         */
        fun onAdVideoViewComplete() {
            logger.debug("onAdVideoViewComplete")
            stopQuartilePoller()
            sendMissingQuartiles()
            rendererContext.dispatchEvent(constants.EVENT_AD_STOPPED())
        }

        fun onAdVideoViewError(info: Bundle) {
            logger.debug("onAdVideoViewError: " + info.getString(constants.INFO_KEY_ERROR_INFO()))
            onRendererFailed()
        }

        fun onAdViewBuffered(start: Boolean) {
            rendererContext.dispatchEvent(
                if (start) constants.EVENT_AD_BUFFERING_END() else constants.EVENT_AD_BUFFERING_START()
            )
        }

        /**
         * A click is reported only when the renderer, not the player, handles clicks.
         */
        fun onAdViewClicked() {
            logger.debug("onAdViewClicked, clickHandleByPlayer ${clickHandledByPlayer}")
            if (!clickHandledByPlayer) {
                rendererContext.dispatchEvent(constants.EVENT_AD_CLICK())
            }
        }

        /**
         * While paused, the view is prepared but not started; resume calls start on it later.
         */
        fun onAdViewMediaPrepared() {
            logger.debug("onAdViewMediaPrepared. Renderer paused ${isPaused}")

            videoAdView?.apply {
                if (!isPaused) {
                    start()
                    onAdViewStart()
                }
            }
        }

        /**
         * The poller is stopped so paused time does not count as a freeze; isPaused is set only if
         * the view exists.
         */
        override fun pause() {
            if (internalState.get() != STATE_STARTED) {
                logger.warn("pause in incorrect state")
                return
            }
            logger.debug("pause")
            stopQuartilePoller()
            val videoAdView = videoAdView
            videoAdView?.apply {
                isPaused = true
                pause()
                onAdPaused()
            }
        }

        /**
         * If the slot's base view changed, the ad view is moved to the new base, paused for the
         * move and started again.
         */
        override fun resize() {
            val videoAdView = videoAdView ?: return
            val parent = videoAdView.parent as FrameLayout? ?: return
            if (parent != slot?.base) {
                logger.debug("video display base changed")
                videoAdView.pause()
                parent.removeView(videoAdView)
                slot?.base?.addView(videoAdView)
                videoAdView.start()
            }
        }

        /**
         * The poller restarts even when there is no view, which brings back freeze and timeout
         * detection.
         */
        override fun resume() {
            if (internalState.get() != STATE_STARTED) {
                logger.warn("resume in incorrect state")
                return
            }
            logger.debug("resume")
            videoAdView?.apply {
                isPaused = false
                start()
                // Notify listeners of resumed ad
                onAdResumed()
            }

            // Start the freeze detection again
            startQuartileImpressionAndTimeoutPoller()

        }

        /**
         * The delegate is created in start, so calls before start are ignored; setting the current
         * volume again changes and reports nothing.
         */
        override fun setVolume(volume: Float) {
            logger.debug("Set volume to $volume")

            val videoAdView = this.videoAdView ?: run {
                logger.debug("video ad view is null, ignore")
                return
            }

            val volumeDelegate = this.volumeDelegate ?: run {
                logger.debug("volumeDelegate is null, ignore")
                return
            }

            if (videoAdView.volume == volume) {
                return
            } else {
                this.videoAdView?.volume = volume
                volumeDelegate.onAdVolumeChanged(volume)
            }
        }
        /**
         * Expects load to have set assetUrl and preload to have created the view.
         */
        override fun start() {
            logger.debug("start")

            // Clearing this lets the first poll with a positive playhead dispatch STARTED.
            defaultImpressionSent = false

            startQuartileImpressionAndTimeoutPoller()
            val videoAdContainer: ViewGroup? = slot?.base
            // If load found no usable URL, start returns here with the poller already running.
            val url = assetUrl ?: return
            // Cancel old preload action.
            preloadJob?.cancel()
            // The view is attached and loaded on the main looper; loadAd gets cacheKey so it can
            // use the bytes that preload cached.
            handler.post {
                videoAdContainer?.addView(videoAdView)
                videoAdView?.apply {
                    bringToFront()
                    requestFocus()
                    loadAd(url, cacheKey)
                    start()
                }
            }
            // The volume is applied right away, before the posted attach block has run.
            videoAdView?.apply {
                volume = rendererContext.getInitialAdVolume()
            }
            volumeDelegate = RendererVolumeDelegate(rendererContext)
        }

        /**
         * Only STARTED can move to STOPPED; afterwards playhead and duration return -1 and pause
         * and resume are refused.
         */
        override fun stop() {
            if (!internalState.compareAndSet(STATE_STARTED, STATE_STOPPED)) {
                logger.warn("stop in incorrect state")
            } else {
                logger.debug("stop")
                stopQuartilePoller()
                videoAdView?.apply {
                    stop()
                }
                rendererContext.dispatchEvent(constants.EVENT_AD_STOPPED())
            }
        }
    }
