/*
 * Adapts a third-party video SDK to the BasePlayer contract. load hands the work to
 * JalvilixAsyncLoader, which runs actualLoad on a pool thread while holding SDK_LOCK; actualLoad
 * builds the config and SDK object in initJalvilix and requests the video once the SDK reports
 * SDK_READY, and the loader then attaches the view on the main thread. SDK callbacks come back
 * through two listener proxies into the On*Listener methods here, which update position, duration,
 * live, DVR and ad state and emit VideoState changes on the handler's looper. The currentAd and
 * currentAdBreak setters fire ad start and end events on each change. Errors go through
 * warnPlayerException, which delays each report by one second and drops it if another report
 * arrives first.
 */
package net.pellatix.popcorn.player.jalvilix

import android.annotation.SuppressLint
import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.jalvilix.androidsdk.integration.JalvilixSDKException
import com.jalvilix.androidsdk.integration.f0_2
import com.jalvilix.androidsdk.integration.i0_2
import com.jalvilix.androidsdk.integration.m0_2
import com.jalvilix.androidsdk.integration.p0_2
import com.jalvilix.androidsdk.integration.p_2
import com.jalvilix.androidsdk.integration.r0_2
import com.jalvilix.androidsdk.integration.t0_2
import com.jalvilix.androidsdk.integration.w0_2
import com.google.android.gms.cast.framework.CastContext

import java.lang.ref.WeakReference

import kotlin.math.abs
import kotlin.math.min
import kotlin.random.Random

import ky.c2_2

import mr.b_2
import mr.d_2

import net.pellatix.popcorn.ads.AdsProvider
import net.pellatix.popcorn.ads.ImpressionHelper
import net.pellatix.popcorn.jalvilix.R
import net.pellatix.popcorn.entity.Broadcast
import net.pellatix.popcorn.entity.VideoResolution
import net.pellatix.popcorn.exception.Code
import net.pellatix.popcorn.exception.Owner
import net.pellatix.popcorn.exception.PopcornException
import net.pellatix.popcorn.extension.unwrap
import net.pellatix.popcorn.info.PageInformation
import net.pellatix.popcorn.info.PlaybackConfiguration
import net.pellatix.popcorn.info.UserInformation
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.BasePlayer
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.PlayerCapabilities
import net.pellatix.popcorn.player.jalvilix.ads.AdBreak
import net.pellatix.popcorn.player.jalvilix.ads.GoogleAdvertising
import net.pellatix.popcorn.player.jalvilix.exceptions.JalvilixPlayerExceptionMapper
import net.pellatix.popcorn.player.jalvilix.listener.JalvilixAdsListener
import net.pellatix.popcorn.player.jalvilix.listener.JalvilixChromecastConnectionListener
import net.pellatix.popcorn.player.jalvilix.listener.JalvilixDataListenerProxy
import net.pellatix.popcorn.player.jalvilix.listener.JalvilixErrorListener
import net.pellatix.popcorn.player.jalvilix.listener.JalvilixProgramListener
import net.pellatix.popcorn.player.jalvilix.listener.JalvilixVideoListener
import net.pellatix.popcorn.player.jalvilix.listener.JalvilixVideoListenerProxy
import net.pellatix.popcorn.player.featureflags.PopcornFeatureFlags
import net.pellatix.popcorn.state.ActivityState
import net.pellatix.popcorn.state.VideoState

import org.json.JSONObject

import pr.k_2

/**
 * Implements every SDK callback interface itself, so the listener wrappers built in
 * jalvilixVideoListener and jalvilixDataListener can call straight back into this instance.
 */
class JalvilixPlayer(
    private val playerExceptionMapper: JalvilixPlayerExceptionMapper,
    private val logger: Logger,
    private val impressionHelper: ImpressionHelper = ImpressionHelper(logger),
) : BasePlayer(), JalvilixVideoListener.OnVideoChangedListener, JalvilixAdsListener.OnAdsListener,
    JalvilixErrorListener.OnErrorListener, JalvilixProgramListener.OnProgramChangedListener,
    JalvilixChromecastConnectionListener.OnChromecastConnectionChangedListener {

    companion object {
        const val TAG = "JalvilixPlayer"
        const val JALVILIX_GELOBLOCKED_TKX_EXCEPTION_CODE = 383

        /**
         * Shared by all instances: actualLoad in the loader and the release thread in destroy both
         * take it, so a release cannot overlap a load and two loads cannot overlap.
         */
        private val SDK_LOCK = Any()
        /**
         * Seconds used by currentTimeIsNotNearLivePoint as the allowed offset of currentTime.
         */
        private const val DURATION_TWO_SEGMENTS = 8.0

        const val FREEWHEEL_USER_ID = "ml_userid"
        const val FREEWHEEL_GDPR_CONSENT = "ml_gdprconsent"

        const val FREEWHEEL_GOOGLE_ADS_ID = "ml_google_advertising_id"
        const val FREEWHEEL_PVRN = "fw_pvrn"
        const val FREEWHEEL_VPRN = "fw_vprn"

        const val FREEWHEEL_APPLE_ADVERTISING_ID = "ml_apple_advertising_id"
        const val FREEWHEEL_APPLE_VENDOR_ID = "ml_apple_vendor_id"
        const val FREEWHEEL_APPLE_ATTS = "ml_apple_atts"

        /**
         * Window in milliseconds used by warnPlayerException; only the last exception of a burst
         * that arrives within this window reaches the base class.
         */
        private const val SWALLOW_REPEAT_EXCEPTIONS_TIMEOUT = 1_000L

        /**
         * Null when the video has no Jalvilix stream; canPlay relies on this.
         */
        val Player.Video.firstSupportedStream: Player.Video.Stream.Jalvilix?
            get() = streams.firstOrNull { it is Player.Video.Stream.Jalvilix } as? Player.Video.Stream.Jalvilix
    }

    /**
     * Lets a caller inject an existing SDK object, a config and the factory that destroy uses to
     * create its release thread, instead of having initJalvilix build them during load.
     */
    constructor(
        sdk: t0_2,
        config: i0_2?,
        impressionHelper: ImpressionHelper,
        playerExceptionMapper: JalvilixPlayerExceptionMapper,
        logger: Logger,
        threadFactory: (Runnable) -> Thread = { Thread(it) },
    ) : this(playerExceptionMapper, logger, impressionHelper) {
        this.config = config
        this.sdk = sdk
        this.threadFactory = threadFactory
    }

    override val engineName: String = "Jalvilix/Akta"
    override val engineVersion: String = "6.6.2"

    private var sdk: t0_2? = null

    private var config: i0_2? = null

    private var activityState: ActivityState? = null

    /**
     * Created in init and set to null in destroy; actualLoad and the loader's onPostExecute both
     * dereference it with !!, so they fail if destroy has already run.
     */
    override var view: k_2? = null
        internal set

    override val bufferType: Player.BufferType
        get() = Player.BufferType.ONLINE

    override val canRecoverFromDestroyedView: Boolean = false

    /**
     * Each change reports the end of the previous ad and the start of the new one, so assigning
     * the same ad twice sends no duplicate events. An ad with no adBreakId is treated as a one-ad
     * break whose id is the ad's own id. For example, going from ad A (no break) to ad B (in break
     * X) sends onAdEnded(A, A), onAdBreakEnded(A, type), then onAdStarted(B, X, duration).
     */
    internal var currentAd: AdBreak.Ad? = null
        set(value) {
            if (field == value) {
                return
            }

            val previousAd = field
            if (previousAd != null) {
                val adBreakId = previousAd.adBreakId
                if (adBreakId != null) {
                    onAdEnded(previousAd.id, adBreakId)
                } else {
                    onAdEnded(previousAd.id, previousAd.id)
                    // Closes the synthetic break that the start branch below opened for this
                    // break-less ad; the type falls back to MIDROLL when no real break is set.
                    onAdBreakEnded(
                        previousAd.id,
                        currentAdBreak?.type ?: AdsProvider.AdBreakType.MIDROLL
                    )
                }
            }

            field = value

            if (value != null) {
                val adBreakId = value.adBreakId
                if (adBreakId != null) {
                    onAdStarted(value.id, adBreakId, value.duration)
                } else {
                    // An ad without an ad break is reported as its own single-ad break
                    onAdBreakStarted(
                        value.id,
                        position,
                        value.duration,
                        1,
                        deduceAdType(position)
                    )
                    onAdStarted(value.id, value.id, value.duration)
                }
            }
        }

    /**
     * Works like currentAd: the old break is ended before the new one is started, and assigning
     * null only ends the old break.
     */
    internal var currentAdBreak: AdBreak? = null
        set(value) {
            if (field == value) {
                return
            }

            val previousAdBreak = field
            if (previousAdBreak != null) {
                onAdBreakEnded(
                    previousAdBreak.id, field?.type ?: AdsProvider.AdBreakType.MIDROLL
                )
            }

            field = value

            if (value != null) {
                onAdBreakStarted(
                    value.id,
                    value.position,
                    value.duration,
                    value.numberOfAds,
                    value.type
                )
            }
        }

    private var threadFactory: (Runnable) -> Thread = { Thread(it) }

    /**
     * Uses the break's duration, then the current ad's duration when no break is set, and -1.0
     * when neither exists.
     */
    override val currentAdBreakDuration: Double
        get() = if (currentAdBreak != null) {
            currentAdBreak!!.duration
        } else if (currentAd != null) {
            currentAd!!.duration
        } else {
            -1.0
        }

    override val currentAdBreakIndex: Int
        get() = if (currentAdBreak != null) {
            currentAdBreak!!.index
        } else {
            0
        }

    override val currentAdBreakNumberOfAds: Int
        get() = if (currentAdBreak != null) {
            currentAdBreak!!.numberOfAds
        } else {
            0
        }

    /**
     * Ad playhead written by onAdPlayhead; set back to -1.0 when isPlayingAds becomes false.
     */
    override var currentAdBreakPosition = -1.0
        internal set

    /**
     * With no break set, the type comes from the content position: at position 0 or less it counts
     * as PREROLL, otherwise MIDROLL.
     */
    override val currentAdBreakType: AdsProvider.AdBreakType
        get() = currentAdBreak?.type ?: deduceAdType(position)

    override val currentAdClickThroughUrl: String?
        get() = if (currentAd != null) {
            currentAd!!.clickThroughUrl
        } else {
            null
        }

    override val currentAdDuration: Double
        get() = if (currentAd != null) {
            currentAd!!.duration
        } else {
            0.0
        }

    override val currentAdId: String?
        get() = if (currentAd != null) {
            currentAd!!.id
        } else {
            null
        }

    override val currentAdIndexInAdBreak: Int
        get() = if (currentAd != null) {
            currentAd!!.index
        } else {
            0
        }

    /**
     * Counts the original cue points at or before the current position. For example, cue points
     * [0, 300, 600] at position 450 give 2. Without cue points the result is 0.
     */
    override val currentPartId: Int
        get() {
            var count = 0
            if (originalCuePoints != null) {
                for (cuePoint in originalCuePoints!!) {
                    if (cuePoint <= position) {
                        count++
                    }
                }
            }
            return count
        }

    /**
     * Replaced on each onAdBreaksLoaded; originalCuePoints keeps the first list, and both are
     * cleared when a new load starts.
     */
    override var cuePoints: DoubleArray? = null
        internal set

    internal var originalCuePoints: DoubleArray? = null

    internal var pageInformation: PageInformation? = null

    override var duration = 0.0
        internal set

    override var position = 0.0
        internal set

    /**
     * DVR window start and length, taken from the video in actualLoad and updated by
     * onBroadcastChanged. onVideoPlayhead uses them to map live time to position, and startOver
     * needs dvrStart.
     */
    internal var dvrStart: Long? = null

    internal var dvrDuration: Double? = null

    internal var googleAdsId: String? = null

    /**
     * Set when the SDK reports STARTED; onVideoPlayhead only trusts SDK positions for restart-TV
     * streams after this becomes true.
     */
    override var hasPlaybackSessionStarted = false

    override var hasPosition = false
        internal set

    override var height = 0
        private set

    override var width = 0
        private set

    /**
     * Events fire only when the value changes. Leaving buffering reports RESUMED only when the
     * player is ready, playing and not in an ad, so buffering during ads or before preparation
     * never emits a resume.
     */
    override var isBuffering = false
        internal set(value) {
            if (field == value) {
                return
            }
            field = value

            if (value) {
                warnListeners { onLoadingChanged(true) }
                onPlayerStateChanged(isPlaying, position, VideoState.BUFFERING)
            } else {
                warnListeners { onLoadingChanged(false) }
                if (isReady && isPlaying && !isPlayingAds) {
                    onPlayerStateChanged(isPlaying, position, VideoState.RESUMED)
                }
            }
        }

    override var isCasting = false
        internal set

    private var isDestroyed = false

    override var isEnded = false
        internal set

    override var isLiveStream = false
        internal set

    override var isPaused = false
        internal set

    override var isPlaying = false
        internal set

    /**
     * Setting this to false clears currentAd and then currentAdBreak, and their setters fire the
     * matching end events in that order before the flag itself changes.
     */
    override var isPlayingAds = false
        internal set(value) {
            if (field == value) {
                return
            }
            if (!value) {
                currentAd = null
                currentAdBreak = null
                currentAdBreakPosition = -1.0
            }
            field = value
        }

    override var isReady = false
        internal set

    override var isRestartTV = false
        internal set

    /**
     * Both proxies take the handler, so listener callbacks arrive on its looper rather than on
     * whatever thread the SDK uses.
     */
    private val jalvilixVideoListener = JalvilixVideoListenerProxy(
        handler,
        setOf<JalvilixVideoListenerProxy.Listener>(
            JalvilixVideoListener(this),
            JalvilixAdsListener(this),
            JalvilixChromecastConnectionListener(this)
        )
    )

    private val jalvilixDataListener = JalvilixDataListenerProxy(
        handler,
        setOf<JalvilixDataListenerProxy.Listener>(
            JalvilixErrorListener(this),
            JalvilixProgramListener(this, logger)
        )
    )

    /**
     * Computed once per player instance and sent as the FreeWheel page-view random value on every
     * load.
     */
    private val pageViewRandom = abs(Random(System.currentTimeMillis()).nextInt())

    /**
     * Bound to the main looper and used only for delayed exception reports; clearing it cancels
     * any report that is still pending.
     */
    private val swallowMultipleExceptionsHandler = Handler(Looper.getMainLooper())

    private fun configureDRM(config: i0_2) {
        // Places a securityLevel entry of L3 into the config before the video is requested.
        config.H.g = mapOf("securityLevel" to "L3")
    }

    internal fun configureAds(
        config: i0_2,
        video: Player.Video,
        userInformation: UserInformation,
    ) {
        val ads = video.ads
        if (ads != null) {
            when (ads.provider) {
                // The !! assumes a FreeWheel provider always carries its freewheel config; any
                // other provider leaves the ad settings untouched.
                AdsProvider.Provider.FREEWHEEL -> enableJalvilixFreewheel(config, ads.freewheel!!, userInformation)
                else -> Unit
            }
        }
    }

    private fun currentTimeIsNotNearLivePoint(currentTime: Long): Boolean {
        // Compares toSeconds of the current wall-clock millis with currentTime, using
        // DURATION_TWO_SEGMENTS as the offset; onVideoPlayhead treats a false result as being at
        // the live point.
        return toSeconds(System.currentTimeMillis()) - currentTime < -DURATION_TWO_SEGMENTS
    }

    private fun deduceAdType(position: Double): AdsProvider.AdBreakType {
        return if (position <= 0) {
            AdsProvider.AdBreakType.PREROLL
        } else {
            AdsProvider.AdBreakType.MIDROLL
        }
    }

    private fun setFreewheelSiteSection(
        config: i0_2,
        freewheelConfig: AdsProvider.FreewheelConfig,
    ) {
        // Without a site section id nothing is written, and the value is only set when
        // config.o.j() returns true.
        val siteSectionId = freewheelConfig.siteSectionId ?: return

        if (config.o.j()) {
            config.o.k(p_2.site_section_id.toString(), siteSectionId)
        }
    }

    /**
     * Runs on the loader's background thread while holding SDK_LOCK. A missing Jalvilix stream or
     * view throws here, and the loader reports it as PlayerInitFailed.
     */
    internal fun actualLoad(
        video: Player.Video,
        pageInformation: PageInformation,
        userInformation: UserInformation,
        enableChromecast: Boolean,
    ) {
        logger.d(TAG, "Loading video : $video")
        duration = video.duration
        // Drops any exception report still waiting from a previous video so it is not delivered
        // after the new load starts.
        swallowMultipleExceptionsHandler.removeCallbacksAndMessages(null)
        audioFocusHandler?.abandonFocus()
        audioFocusHandler = null
        // Emits loading and BUFFERING right away; the flag is only cleared again by PREPARED or by
        // an SDK buffering callback.
        isBuffering = true
        this.pageInformation = pageInformation

        val jalvilix = video.firstSupportedStream!!
        stream = jalvilix

        isRestartTV = video.isRestartTVStream
        val context = view!!.context
        // The first lambda runs synchronously inside initJalvilix before the config is stored. The
        // second runs later, when the SDK's event callback reports SDK_READY.
        initJalvilix(context, jalvilix, { config ->
            configureDRM(config)
            configureAds(config, video, userInformation)
            enableOpenMeasure(config)
            config.f.S(f0_2.moat).l(false)
            if (enableChromecast) {
                PopcornFeatureFlags.enableChromecast
            }
            config.F!!
        }, { sdk ->
            adsProvider = null
            // Resets the ads provider for the new session before the video is requested.
            config?.let { it.H.d = true }
            val videoRequest = r0_2()
            val playbackOptions = videoRequest.e
            playbackOptions.b = video.autoPlay
            playbackOptions.a = video.startPosition.toLong()
            // Calls F when the stream has no token and G with the token otherwise; both get the
            // request carrying autoPlay and the start position truncated to whole units.
            if (jalvilix.token.isBlank()) {
                sdk.b.F(
                    jalvilix.video, p0_2.VIDEO_TYPE_MCP, videoRequest
                )
            } else {
                sdk.b.G(
                    jalvilix.video, p0_2.VIDEO_TYPE_MCP, videoRequest, jalvilix.token
                )
            }
            isLiveStream = video.isLiveStream
            position = video.startPosition

            dvrStart = video.dvr?.start

            dvrDuration = video.dvr?.duration

            // Autoplay is honoured only while the activity is RESUMED, or when no activity state
            // has been reported yet. A video loaded while paused stays stopped until play is
            // requested.
            isPlayRequested = if (activityState != null) {
                video.autoPlay && activityState == ActivityState.RESUMED
            } else {
                video.autoPlay
            }
            if (!isPlayRequested) {
                sdk.b.J()
                // Stops the underlying player
                val jalvilixVideo = sdk.b
                val tag = d_2.i
                c2_2.p(tag, "JalvilixSDK::stop: ")
                if (jalvilixVideo.h == null) {
                    c2_2.r(tag, "Player is not initialized")
                } else {
                    jalvilixVideo.f.g(b_2.STOP, null, null)
                }
            }
            // Runs only after the request above, so listeners are told about the player once the
            // video has been handed to the SDK.
            onPlayerCreated()
        })
    }

    override fun actualPause() {
        sdk?.let {
            it.b?.J()
        }
    }

    override fun actualPlay() {
        sdk?.let {
            it.b?.let { jalvilixVideo ->
                // Resumes the underlying player
                val tag = d_2.i
                c2_2.p(tag, "JalvilixSDK::resume:")
                val player = jalvilixVideo.h
                if (player == null) {
                    c2_2.r(tag, "Player is not initialized")
                } else {
                    player.r()
                }
            }
        }
    }

    /**
     * Live streams ignore seeks. Other targets are capped one unit before the end: with duration
     * 120, a seek to 150 becomes 119. The local position is updated right away instead of waiting
     * for the next playhead callback.
     */
    override fun actualSeek(position: Double) {
        if (isLiveStream) return
        var p = position
        if (p > duration - 1) {
            p = duration - 1
        }
        sdk?.let {
            it.b?.K(p.toFloat())
        }
        this.position = p
        warnListeners { onPositionDiscontinuity() }
    }

    /**
     * Unlike actualSeek, this also marks buffering and tells listeners about the jump to live; the
     * new position only arrives with later playhead callbacks.
     */
    override fun actualSeekToLivePosition() {
        sdk?.let {
            it.b?.let { jalvilixVideo ->
                jalvilixVideo.D()
                // Resumes the underlying player
                val tag = d_2.i
                c2_2.p(tag, "JalvilixSDK::resume:")
                val player = jalvilixVideo.h
                if (player == null) {
                    c2_2.r(tag, "Player is not initialized")
                } else {
                    player.r()
                }
                isBuffering = true
                warnListeners {
                    onSeekToLive()
                    onPositionDiscontinuity()
                }
            }
        }
    }

    override fun canPlay(video: Player.Video): Boolean {
        return video.firstSupportedStream != null
    }

    override suspend fun canPlayOffline(assetId: String?): Boolean {
        // stub on purpose, JalvilixPlayer is not yet integrated with offline playback
        return false
    }

    /**
     * Cancels the pending load and clears the config's friendly-obstruction list synchronously,
     * then releases the SDK on a new thread from threadFactory. That thread waits on SDK_LOCK, so
     * it runs after any actualLoad in progress, and isDestroyed stops a second release until
     * initJalvilix builds a new SDK.
     */
    @SuppressLint("StaticFieldLeak")
    override fun destroy() {
        super.destroy()

        view = null

        // With cancel(true), the loader's onPostExecute is skipped, so the view is not attached
        // after this point.
        task?.cancel(true)

        synchronized(SDK_LOCK) {
            try {
                config?.F?.a = ArrayList()
            } catch (e: Throwable) {
                warnPlayerException(
                    PopcornException(
                        Owner.AKTA_PLAYER,
                        Code.Playback.AktaFailedToReleaseFriendlyObstructionViews,
                        cause = e
                    )
                )
            }
        }

        stream = null

        threadFactory(Runnable {
            synchronized(SDK_LOCK) {
                if (!isDestroyed) {
                    try {
                        sdk?.a()
                        // Only set after a successful release, so a failed release is reported and
                        // may be retried by a later destroy.
                        isDestroyed = true
                    } catch (e: Throwable) {
                        // Reported through the debounced warnPlayerException, which posts to the
                        // main looper, so calling it from this worker thread is allowed.
                        warnPlayerException(
                            PopcornException(
                                Owner.AKTA_PLAYER,
                                Code.Playback.AktaFailedToReleasePlayer,
                                cause = e
                            )
                        )
                    }
                }
            }
        }).start()
    }

    /**
     * Enables the FreeWheel plugin and writes its parameters. A negative network id and null url,
     * asset or profile values are skipped. Missing user id, consent and Google ads id are sent as
     * empty strings, and the Apple keys are always sent empty on this platform.
     */
    internal fun enableJalvilixFreewheel(
        config: i0_2,
        ads: AdsProvider.FreewheelConfig,
        userInformation: UserInformation
    ) {
        config.f.P(f0_2.freewheel)
        setFreewheelSiteSection(config, ads)

        val adParameters = config.o

        if (ads.networkId >= 0) {
            adParameters.k(p_2.network_id.toString(), ads.networkId.toString())
        }

        val url = ads.url
        if (url != null) {
            adParameters.k(p_2.server_url.toString(), url)
        }

        val assetId = ads.assetId
        if (assetId != null) {
            adParameters.k(p_2.video_asset_id.toString(), assetId)
        }

        val profileId = ads.profileId
        if (profileId != null) {
            adParameters.k(p_2.profile_id.toString(), profileId)
        }

        adParameters.q(FREEWHEEL_USER_ID, userInformation.idForAdvertising ?: "")
        adParameters.q(FREEWHEEL_GDPR_CONSENT, userInformation.gdprConsent ?: "")

        adParameters.q(FREEWHEEL_GOOGLE_ADS_ID, googleAdsId ?: "") // Google advertising ID

        adParameters.q(FREEWHEEL_APPLE_ADVERTISING_ID, "") // iOS-only feature
        adParameters.q(FREEWHEEL_APPLE_VENDOR_ID, "") // iOS-only feature
        adParameters.q(FREEWHEEL_APPLE_ATTS, "") // iOS-only feature

        adParameters.q(FREEWHEEL_PVRN, pageViewRandom.toString())
        // Uses the absolute hash of the session id, or 0 when there is no session.
        adParameters.q(FREEWHEEL_VPRN, Math.abs(sessionId?.hashCode() ?: 0).toString())
    }

    internal fun enableOpenMeasure(config: i0_2) {
        config.f.P(f0_2.openmeasurement)

        val openMeasurement = config.z
        openMeasurement.e = "6.6.2"
        openMeasurement.f = "jalvilix"
        // Copies the friendly obstruction views into a new list, so later changes to the source
        // list do not reach the config; destroy replaces it with an empty list.
        val map = ArrayList(friendlyObstructionViews ?: emptyList())
        config.F.a = map
    }

    /**
     * The loader currently running; load and destroy cancel it before starting anything else.
     */
    private var task: JalvilixAsyncLoader? = null

    /**
     * Reports no duration while the live edge is being watched, even if the SDK gave a positive
     * value.
     */
    override val hasDuration: Boolean
        get() = duration > 0 && !isCurrentlyLive

    /**
     * Returns 0.0 when no SDK or SDK video object exists, for example before load or after
     * release.
     */
    override fun getOTSForPosition(position: Double): Double {
        val sdk: t0_2? = this.sdk
        val ots: Double = if (sdk?.b != null) {
            sdk.b.B(position)
        } else {
            0.0
        }
        logger.d(TAG, "[getOTSForPosition] position: $position --> ots : $ots")
        return ots
    }

    override fun getViewPortHeight(): Int {
        return if (view != null) {
            view!!.height
        } else {
            0
        }
    }

    override fun getViewPortWidth(): Int {
        return if (view != null) {
            view!!.width
        } else {
            0
        }
    }

    /**
     * The view is built from the unwrapped context, and some of the SDK layout's built-in children
     * are removed before it is returned.
     */
    override fun init(inflater: LayoutInflater, parent: FrameLayout): View {
        val view = k_2(parent.context.unwrap())
        this.view = view
        removeUIHack(view)
        return view
    }

    internal fun initJalvilix(
        context: Context,
        jalvilix: Player.Video.Stream.Jalvilix,
        onConfigCreated: (i0_2) -> Unit,
        onReady: (t0_2) -> Unit,
    ) {
        // Reads the Google advertising id here so enableJalvilixFreewheel, called from
        // onConfigCreated below, can send it.
        googleAdsId = GoogleAdvertising.getId(context)
        val applicationContext = context.applicationContext
        val accessKey = jalvilix.accessKey
        val localSettings = JSONObject()
        // The stream's own configuration URL takes precedence over the packaged resource URL.
        val overrideConfigUrl = jalvilix.configurationUrl
            ?: context.getString(R.string.jalvilix_configuration_url)

        // Builds a new static config when none exists, when the access key differs (ignoring
        // case), or when the second field check fails. Otherwise the existing config is reused
        // with new local settings and a templated URL based on overrideConfigUrl.
        if (i0_2.J == null || !i0_2.J.a.equals(accessKey, true) || !i0_2.J.b.equals(
                "",
                true
            )
        ) {
            i0_2.J =
                i0_2(applicationContext, accessKey, localSettings, overrideConfigUrl)
        } else {
            i0_2.g(localSettings)
            i0_2.J.c = "$overrideConfigUrl/anvacks/{{ANVACK}}?apikey={{API_KEY}}"
        }

        // Throws if the static config cannot be obtained; actualLoad lets the exception reach the
        // loader, which reports it as PlayerInitFailed.
        val config = i0_2.e()
            ?: throw IllegalStateException("JalvilixConfig creation failed !")

        onConfigCreated.invoke(config)

        this.config = config

        if (i0_2.e() == null) {
            throw JalvilixSDKException("JalvilixConfig instance cannot be null")
        }
        // The event callback runs onReady on SDK_READY and passes every event to the data proxy.
        // It relies on sdk having been assigned a few lines below before SDK_READY arrives, and it
        // always returns false.
        val newSdk = w0_2(context, jalvilixVideoListener) { event, message, bundle ->
            logger.d(TAG, "Event:$event, Message:$message, Bundle:$bundle")
            if (event == m0_2.SDK_READY) {
                onReady(sdk!!)
            }
            jalvilixDataListener.onDataEvent(event, message, bundle)
            false
        }
        // Stores the new SDK in the static field as well as in this instance, and clears
        // isDestroyed so destroy will release it.
        t0_2.d = newSdk
        sdk = newSdk
        isDestroyed = false
    }

    override fun isMuted(): Boolean {
        // True only when C() returns exactly 0f, the value setStreamMuted passes to M when muting;
        // a null SDK gives false.
        return sdk?.b?.C() == 0.0f
    }

    override fun load(
        video: Player.Video,
        pageInformation: PageInformation,
        userInformation: UserInformation,
        configuration: PlaybackConfiguration?,
    ) {
        // The base class runs first, then any earlier loader is cancelled so only the newest load
        // attaches its view. Loaders run on the shared pool but still take turns on SDK_LOCK.
        super.load(video, pageInformation, userInformation, configuration)

        task?.cancel(true)

        val task = JalvilixAsyncLoader(this, logger)
        task.executeOnExecutor(
            AsyncTask.THREAD_POOL_EXECUTOR, JalvilixAsyncLoader.Params(
                video, pageInformation, userInformation
            )
        )
        this.task = task
    }

    /**
     * Sets the ad flags before assigning the break, so the break-start event is sent while
     * isPlayingAds is already true.
     */
    override fun onAdBreakStarted(adBreak: AdBreak) {
        position = adBreak.position
        isPlaying = true
        isPlayingAds = true
        currentAdBreak = adBreak
        logger.d(TAG, "[onAdBreakStarted] currentAdBreak : $currentAdBreak")
    }

    override fun onAdBreakStopped(id: String) {
        logger.d(TAG, "[onAdBreakStopped] currentAdBreak: $currentAdBreak")
        // Clearing the flag ends the current ad and break through their setters.
        isPlayingAds = false
    }

    /**
     * The clone keeps the first cue point list separate from later reloads; currentPartId counts
     * parts against it.
     */
    override fun onAdBreaksLoaded(cuePoints: DoubleArray) {
        this.cuePoints = cuePoints
        if (originalCuePoints == null) {
            originalCuePoints = cuePoints.clone()
        }
        logger.d(TAG, "[onAdBreaksLoaded] cuePoints : $cuePoints")
    }

    override fun onAdPlayhead(
        subcampaignId: String?,
        id: String,
        playhead: Double,
    ) {
        isPlaying = true
        currentAdBreakPosition = playhead
        logger.d(TAG, "[onAdPlayhead] position: $playhead")
    }

    override fun onAdPlayingStateChanged(
        subcampaignId: String?,
        id: String,
        isPlaying: Boolean,
    ) {
        this.isPlaying = isPlaying
        logger.d(TAG, "[onAdPlayingStateChanged] isPlaying: $isPlaying")
    }

    override fun onAdStarted(ad: AdBreak.Ad) {
        isPlaying = true
        isPlayingAds = true
        // Assigning the ad fires its start event through the setter, and a break-less ad also
        // opens its own single-ad break.
        currentAd = ad
        logger.d(
            TAG,
            "[onAdStarted] currentAdBreak : $currentAdBreak, currentAd: $currentAd"
        )
    }

    override fun onAdStopped(subcampaignId: String?, id: String) {
        logger.d(TAG, "[onAdStopped] currentAd: $currentAd")
    }

    /**
     * Bundle.getInt yields 0 when errorCode is absent, and that 0 is passed to the mapper as is.
     */
    override fun onJalvilixDataEventError(bundle: Bundle) {
        warnListeners {
            this@JalvilixPlayer.warnPlayerException(
                playerExceptionMapper.mapAktaDataEventErrorCodeToPopcornException(
                    bundle.getInt("errorCode")
                )
            )
        }
    }

    /**
     * Updates the DVR window with the metadata, so the next playhead callback maps live time with
     * the new start and length; analytics are kept when the broadcast has none.
     */
    override fun onBroadcastChanged(broadcast: Broadcast) {
        video?.metadata = broadcast.metadata
        val analytics = broadcast.analytics
        if (analytics != null) {
            video?.analytics = analytics
        }
        video?.dvr = broadcast.dvr
        dvrStart = broadcast.dvr?.start
        dvrDuration = broadcast.dvr?.duration
    }

    override fun onChromecastConnectionChanged(isConnected: Boolean) {
        this.isCasting = isConnected
    }

    override fun onDeviceMuted(isMuted: Boolean) {
        if (isMuted) {
            sdk?.let {
                it.b?.I()
            }
        } else {
            sdk?.let {
                it.b?.N()
            }
        }
    }

    /**
     * Does nothing outside an ad; during an ad it submits that ad's click-tracking URLs.
     */
    override fun onOpenAdLink() {
        currentAd?.let {
            impressionHelper.submitUrls(it.clickTrackingUrls)
        }
    }

    /**
     * SDK callbacks can arrive on other threads; this reposts them to the handler's looper so the
     * base class only sees state changes there.
     */
    override fun onPlayerStateChanged(isPlaying: Boolean, position: Double, state: VideoState) {
        if (Looper.myLooper() != handler.looper) {
            handler.post { onPlayerStateChanged(isPlaying, position, state) }
            return
        }
        super.onPlayerStateChanged(isPlaying, position, state)
    }

    override fun onProgramChanged(programId: String, isLive: Boolean) {
        listeners.forEach { listener ->
            listener.onProgramChanged(programId, isLive)
        }
    }

    override fun onVideoBitRateChanged() {
        // no-op
    }

    override fun onVideoBufferingChanged(buffering: Boolean) {
        isBuffering = buffering
    }

    override fun onVideoError(exception: Exception) {
        warnPlayerException(
            playerExceptionMapper.mapThrowableToPlayerException(
                exception
            )
        )
    }

    override fun onVideoInfoChanged(duration: Double) {
        this.duration = duration
    }

    /**
     * Works out the live and start-over flags and the capabilities, then the position. Restart TV
     * uses the SDK position once a session has started. Live uses wall-clock time minus the DVR
     * start, capped at the duration: with dvrStart 1000, currentTime 1600 and dvrDuration 3600 the
     * position is 600. Every other case copies the SDK values.
     */
    override fun onVideoPlayhead(
        isVod: Boolean,
        position: Double,
        duration: Double,
        currentTime: Long?
    ) {
        val isDvrAvailable = dvrStart != null && dvrDuration != null

        // Live by default when the SDK gives no clock time; with a clock time it is live only if
        // currentTimeIsNotNearLivePoint returns false.
        isCurrentlyLive = isLiveStream && (currentTime == null || !currentTimeIsNotNearLivePoint(
            currentTime
        ))

        isCurrentlyStartOver = !isCurrentlyLive && isLiveStream && isDvrAvailable

        capabilities = PlayerCapabilities(
            isCurrentlyStartOver, isDvrAvailable && isCurrentlyLive
        )

        // Kotlin's && binds tighter than ||, so DVR only grants a position when the stream is off
        // the live edge.
        hasPosition = isRestartTV || isVod || !isCurrentlyLive && isDvrAvailable

        if (isRestartTV && hasPlaybackSessionStarted) {
            this.position = position
            this.duration = dvrDuration ?: duration
        } else if (isLiveStream && currentTime != null) {
            this.duration = dvrDuration ?: duration
            this.position = min(this.duration, (currentTime - (dvrStart ?: 0L)).toDouble())
        } else {
            this.position = position
            this.duration = duration
        }

        isEnded = false
        isPlaying = true
        // A content playhead means no ad is playing, so this clears any ad state that was left
        // over and fires its end events.
        isPlayingAds = false
    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
        this.width = width
        this.height = height

        warnListeners { onVideoResolutionChanged(VideoResolution(width, height)) }
    }

    override fun onVideoStateChanged(state: JalvilixVideoListener.VideoState) {
        when (state) {
            // Marking the player ready before clearing isBuffering lets the buffering setter
            // report RESUMED when playback is already running.
            JalvilixVideoListener.VideoState.PREPARED -> {
                isReady = true

                isBuffering = false

                // When play was not requested, J is called on the SDK video object before
                // listeners hear READY.
                if (!isPlayRequested) {
                    sdk?.let {
                        it.b?.J()
                    }
                }

                warnListeners { onRenderedFirstFrame() }

                onPlayerStateChanged(isPlayRequested, position, VideoState.READY)
            }


            JalvilixVideoListener.VideoState.STARTED -> {
                isPlayingAds = false
                isPlaying = true
                isPaused = false
                isEnded = false

                // From here on, onVideoPlayhead takes restart-TV positions from the SDK.
                hasPlaybackSessionStarted = true

                onPlayerStateChanged(true, position, VideoState.STARTED)
            }


            JalvilixVideoListener.VideoState.RESUMED -> {
                isPlaying = true
                isPaused = false
                // While buffering, RESUMED is left to the isBuffering setter, which sends it when
                // buffering ends.
                if (!isBuffering) {
                    onPlayerStateChanged(true, position, VideoState.RESUMED)
                }
            }


            JalvilixVideoListener.VideoState.PAUSED -> {
                isPlaying = false
                isPaused = true
                isCurrentlyLive = false
                // Pauses caused by seeking still update the flags but are not reported as PAUSED.
                if (!isSeeking) {
                    onPlayerStateChanged(false, position, VideoState.PAUSED)
                }
            }


            JalvilixVideoListener.VideoState.ENDED -> {
                // Ends reported while casting or seeking are ignored, so the player stays ready
                // and is not marked complete.
                if (!isCasting && !isSeeking) {
                    isPlaying = false
                    isPaused = false
                    isEnded = true
                    isReady = false

                    onPlayerStateChanged(false, position, VideoState.COMPLETED)
                }
            }
        }
    }

    /**
     * During ads the PAUSED state is emitted here directly after the base class runs; for content
     * the flag is only updated.
     */
    override fun pause() {
        super.pause()
        isPlaying = false
        if (isPlayingAds) {
            onPlayerStateChanged(false, position, VideoState.PAUSED)
        }
    }

    /**
     * Mirrors pause: during ads RESUMED is emitted directly after the base class runs.
     */
    override fun play() {
        super.play()
        isPlaying = true
        if (isPlayingAds) {
            onPlayerStateChanged(true, position, VideoState.RESUMED)
        }
    }

    override suspend fun playOffline(
        assetId: String?,
        autoPlay: Boolean,
        startPosition: Double,
    ): Player.Video {
        // stub on purpose, JalvilixPlayer is not yet integrated with offline playback
        throw IllegalStateException("JalvilixPlayer does not support offline playback (yet)")
    }

    /**
     * RESUMED passes the resume to the SDK object's player, plugins and views, then calls J on the
     * SDK video object. PAUSED clears isPlayRequested before passing the pause to the plugins and
     * player. The state is stored last, and actualLoad uses it to decide autoplay.
     */
    override fun setActivityState(state: ActivityState) {
        when (state) {
            ActivityState.RESUMED -> {
                val sdk = this.sdk
                if (sdk != null) {
                    // Forwards the resume to the SDK's player, plugins and views
                    val sdkImpl = sdk as w0_2
                    c2_2.p(w0_2.t, "JalvilixSDK::onResume:")
                    sdkImpl.b.h?.d()
                    val plugins = sdkImpl.k
                    if (plugins != null) {
                        @Suppress("UNCHECKED_CAST")
                        for (plugin in plugins.a as ArrayList<er.d_2>) {
                            plugin.e()
                        }
                    }
                    val playerView = sdkImpl.a
                    if (playerView != null) {
                        val videoView = playerView.f
                        videoView.invalidate()
                        videoView.requestLayout()
                        val captions = playerView.d
                        captions.invalidate()
                        captions.requestLayout()
                        // Calls a on the captions' a field only when it is set and the captions
                        // text is not empty.
                        if (captions.a != null && captions.e.text.length > 0) {
                            captions.a.a()
                        }
                    }
                }
                this.sdk?.let {
                    it.b?.J()
                }
            }

            ActivityState.PAUSED -> {
                isPlayRequested = false
                val sdk = this.sdk
                if (sdk != null) {
                    // Forwards the pause to the SDK's plugins and player
                    val sdkImpl = sdk as w0_2
                    c2_2.p(w0_2.t, "JalvilixSDK::onPause:")
                    val plugins = sdkImpl.k
                    if (plugins != null) {
                        @Suppress("UNCHECKED_CAST")
                        for (plugin in plugins.a as ArrayList<er.d_2>) {
                            plugin.d()
                        }
                    }
                    sdkImpl.b.h?.b()
                }
            }

            else -> Unit
        }
        this.activityState = state
    }

    override var audioFocusEnabled: Boolean
        get() = false
        set(value) {
            // no-op
        }

    override val bufferedUntil: Double
        get() = 0.0

    override val sourceBitrate: Int?
        get() = null

    override val sourceFramerate: Float?
        get() = null

    /**
     * Only acts during an ad, submitting the expand URLs when going fullscreen and the collapse
     * URLs otherwise.
     */
    override fun setIsFullscreen(isFullscreen: Boolean) {
        currentAd?.let {
            impressionHelper.submitUrls(if (isFullscreen) it.expandTrackingUrls else it.collapseTrackingUrls)
        }
    }

    override fun setStreamMuted(isMuted: Boolean) {
        super.setStreamMuted(isMuted)
        // Sends 0f when muting and 1f otherwise; isMuted reads the result back by comparing C()
        // with 0f.
        sdk?.b?.M(if (isMuted) 0f else 1f)
    }

    /**
     * Does nothing without a known DVR start. Otherwise it passes that start to L, marks buffering
     * and leaves live mode before telling listeners.
     */
    override fun startOver() {
        val startTime = dvrStart
        if (startTime != null) {
            sdk?.let {
                it.b?.L(startTime)
            }
            isBuffering = true

            isCurrentlyLive = false

            warnListeners {
                onSeekToStart()
                onPositionDiscontinuity()
            }
        }
    }

    /**
     * Each call cancels the pending report and schedules this one after
     * SWALLOW_REPEAT_EXCEPTIONS_TIMEOUT, so three errors 200 ms apart produce one report, for the
     * last error, one second after it arrives.
     */
    override fun warnPlayerException(exception: PopcornException) {
        swallowMultipleExceptionsHandler.removeCallbacksAndMessages(null)
        swallowMultipleExceptionsHandler.postDelayed(
            { super.warnPlayerException(exception) },
            SWALLOW_REPEAT_EXCEPTIONS_TIMEOUT
        )
    }

    /**
     * Removes the named children from the SDK view's video frame and from the frame's first child.
     * It assumes that first child is a ViewGroup, and it throws if the frame id is missing.
     */
    private fun removeUIHack(view: k_2) {
        val videoFrame = view.findViewById<ViewGroup>(R.id.jalvilixVideo)
        videoFrame.removeView(videoFrame.findViewById(R.id.jalvilixControlBar))
        videoFrame.removeView(videoFrame.findViewById(R.id.jalvilixCC))
        videoFrame.removeView(videoFrame.findViewById(R.id.adVpaidView))
        videoFrame.removeView(videoFrame.findViewById(R.id.dfpAdContainer))

        val relativeLayout = videoFrame.getChildAt(0) as ViewGroup
        relativeLayout.removeView(relativeLayout.findViewById(R.id.spinningWheel))
        relativeLayout.removeView(relativeLayout.findViewById(R.id.debugArea))
        relativeLayout.removeView(relativeLayout.findViewById(R.id.adFullScreenButton))
        relativeLayout.removeView(relativeLayout.findViewById(R.id.errorText))
        relativeLayout.removeView(relativeLayout.findViewById(R.id.overlayButton))
    }

    /**
     * Keeps the player only through a WeakReference, so a loader that is still running does not
     * keep a released player in memory; each step does nothing once the player has been collected.
     */
    class JalvilixAsyncLoader(
        player: JalvilixPlayer,
        private val logger: Logger,
    ) : AsyncTask<JalvilixAsyncLoader.Params, Unit, Unit?>() {

        private var exception: Throwable? = null

        private val reference = WeakReference(player)
        private val shouldEnableChromecast: Boolean

        /**
         * Runs on the thread that creates the loader, normally the one calling load. Without a
         * view context, Chromecast is assumed to be available.
         */
        init {
            val context = player.view?.context
            shouldEnableChromecast = if (context != null) {
                isChromecastAvailable(context)
            } else {
                true
            }
        }

        private fun isChromecastAvailable(context: Context): Boolean {
            // Treats any throwable from getSharedInstance as Chromecast being unavailable.
            val isChromecastAvailable: Boolean = try {
                CastContext.getSharedInstance(context)
                true
            } catch (e: Throwable) {
                false
            }
            logger.d(TAG, "Chromecast is available: $isChromecastAvailable")
            return isChromecastAvailable
        }

        override fun onPreExecute() {
            reference.get()?.let {
                // Calls a on any previous SDK, as destroy does, before the state is reset for the
                // new load.
                it.sdk?.a()
            }

            reference.get()?.let {
                it.isReady = false
                it.isPlaying = false
                it.isPaused = false
                it.isEnded = false
                it.cuePoints = null
                it.originalCuePoints = null
                it.warnListeners { onLoadingChanged(true) }
            }
        }

        /**
         * The lock serialises this load with destroy's release thread. Any throwable is kept for
         * onPostExecute instead of ending the task.
         */
        override fun doInBackground(vararg params: Params): Unit? {
            return try {
                synchronized(SDK_LOCK) {

                    val param = params.first()

                    reference.get()?.actualLoad(
                        param.video, param.pageInformation, param.userInformation, shouldEnableChromecast
                    )
                }
            } catch (e: Throwable) {
                exception = e
                Unit
            }
        }

        /**
         * A cancelled loader does nothing. A failed load is reported as PlayerInitFailed, and
         * otherwise the view is handed to the SDK video object on the main thread.
         */
        override fun onPostExecute(result: Unit?) {
            if (isCancelled) {
                return
            }

            reference.get()?.let {
                val exception = this.exception
                if (exception != null) {
                    it.warnPlayerException(
                        PopcornException(
                            Owner.AKTA_PLAYER,
                            Code.Playback.PlayerInitFailed,
                            cause = exception
                        )
                    )
                } else {
                    try {
                        val view = it.view!!
                        val sdk = it.sdk!!
                        sdk.b.E(view.context, view)
                    } catch (e: Throwable) {
                        it.warnPlayerException(
                            PopcornException(
                                Owner.AKTA_PLAYER,
                                Code.Playback.AktaVideoApiInitPlayerFailed,
                                cause = e
                            )
                        )
                    }
                }
            }
        }

        /**
         * Bundles the load arguments; doInBackground reads only the first Params passed.
         */
        data class Params(
            val video: Player.Video,
            val pageInformation: PageInformation,
            val userInformation: UserInformation,
        )
    }
}
