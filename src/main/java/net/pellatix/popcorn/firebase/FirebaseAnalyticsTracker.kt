/*
 * Turns player, ad, cast and download callbacks from the Analytics.Tracker interface into named
 * analytics events, each carrying a Bundle of parameters. Playback callbacks go through the
 * private log helper, which asks toBundle for a bundle and drops the event when the view has no
 * player or no video. Download and player-error events build their own bundle from bundleFactory
 * and are always sent. On every path the per-event extras are added first, then onLogEvent may
 * inspect or edit the bundle, then the bundle and event name go to firebaseAnalytics and a debug
 * line is written through logger.
 */
package net.pellatix.popcorn.firebase

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Bundle
import androidx.annotation.AnyThread
import androidx.annotation.MainThread
import androidx.annotation.VisibleForTesting
import com.google.firebase.analytics.FirebaseAnalytics
import net.pellatix.popcorn.ads.AdsProvider
import net.pellatix.popcorn.download.domain.Download
import net.pellatix.popcorn.download.domain.DownloadPopcornData
import net.pellatix.popcorn.download.domain.DownloadRequest
import net.pellatix.popcorn.exception.PopcornException
import net.pellatix.popcorn.info.PageInformation
import net.pellatix.popcorn.info.UserInformation
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.Player.Video
import net.pellatix.popcorn.tracking.Analytics

/**
 * Performs tracking and reporting of playback events to the Firebase reporting library.
 *
 * @property context some kind of [Context] object
 * @property firebaseAnalytics the [FirebaseAnalytics] object
 * @property logger the [Logger] object
 */
@AnyThread
open class FirebaseAnalyticsTracker(
        context: Context,
        private val firebaseAnalytics: FirebaseAnalytics,
        private val logger: Logger,
        private val isTv: Boolean = (context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager)?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION,
        private val bundleFactory: () -> Bundle = { Bundle() }
) : Analytics.Tracker {
    /**
     * Creates an instance from a [Context].
     *
     * @param context The context
     */
    constructor(
            context: Context,
            logger: Logger
    ) : this(
            context,
            FirebaseAnalytics.getInstance(context),
            logger
    )

    // Looked up once at construction and read on every event that carries player information, to
    // turn the music-stream volume into a ratio.
    private val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    // The video, type and start position are not added; the bundle is built from the view's
    // current player and video, so nothing is logged if either is still null.
    override fun onReady(view: Analytics.View, video: Player.Video, type: Video.Type, startPosition: Double) {
        log(EVENT_VIDEO_LOADED, view)
    }

    // BUFFERING produces no event, so a stall does not appear in the reported events, while each
    // of the other five states maps to its own event name.
    override fun onStateChanged(view: Analytics.View, playing: Boolean, state: Analytics.Tracker.VideoState) {
        when (state) {
            Analytics.Tracker.VideoState.BUFFERING -> Unit
            Analytics.Tracker.VideoState.STARTED -> log(EVENT_VIDEO_STARTED, view)
            Analytics.Tracker.VideoState.RESUMED -> log(EVENT_VIDEO_RESUMED, view)
            Analytics.Tracker.VideoState.PAUSED -> log(EVENT_VIDEO_PAUSED, view)
            Analytics.Tracker.VideoState.STOP -> log(EVENT_VIDEO_STOPPED, view)
            Analytics.Tracker.VideoState.ENDED -> log(EVENT_VIDEO_ENDED, view)
        }
    }

    override fun onLiveBroadcastStarted(view: Analytics.View) {
        log(EVENT_LIVE_BROADCAST_STARTED, view)
    }

    override fun onLiveBroadcastEnded(view: Analytics.View) {
        log(EVENT_LIVE_BROADCAST_ENDED, view)
    }

    override fun onDestroyPlayer(view: Analytics.View, player: Player) {
        // no-op
    }

    override fun onSeekingChanged(view: Analytics.View, seeking: Boolean, start: Double, position: Double) {
        // Only report when seeking has stopped, we can report the seek position and the duration of the seek.
        if (!seeking) {
            // The block runs after toBundle, so the seek position written here replaces the player
            // position that addVideoInformation stored under the same VIDEO_POSITION key.
            log(EVENT_VIDEO_SEEKED, view) {
                addSeekInformation(start, position)
            }
        }
    }

    override fun onSkipMarker(view: Analytics.View, marker: Video.Info.Marker) {
        log(EVENT_SKIP_MARKER, view) {
            // Only the marker's type string is sent; the event still needs a player and a video on
            // the view to be logged.
            putString(VIDEO_MARKER, marker.type)
        }
    }

    // The new fullscreen flag is not passed on; PLAYER_FULLSCREEN is read from view.isFullScreen
    // when the bundle is built.
    override fun onFullScreenChanged(view: Analytics.View, fullScreen: Boolean) {
        log(EVENT_FULLSCREEN_CHANGED, view)
    }

    override fun onPlayRequested(view: Analytics.View, video: Video) {
        log(EVENT_VIDEO_PLAY_REQUESTED, view)
    }

    // The volume argument is not used; PLAYER_VOLUME is recomputed from AudioManager and the
    // player's mute flag when the bundle is built.
    override fun onVolumeChanged(view: Analytics.View, volume: Int) {
        log(EVENT_VOLUME_CHANGED, view)
    }

    // Only exact multiples of ten from 10 to 90 have an event; any other value, for example 25, 0
    // or 100, maps to null and nothing is logged.
    override fun onPercentageViewed(view: Analytics.View, percentage: Int) {
        val event: String? = when (percentage) {
            10 -> EVENT_VIDEO_VIEWED_PERCENTAGE_10
            20 -> EVENT_VIDEO_VIEWED_PERCENTAGE_20
            30 -> EVENT_VIDEO_VIEWED_PERCENTAGE_30
            40 -> EVENT_VIDEO_VIEWED_PERCENTAGE_40
            50 -> EVENT_VIDEO_VIEWED_PERCENTAGE_50
            60 -> EVENT_VIDEO_VIEWED_PERCENTAGE_60
            70 -> EVENT_VIDEO_VIEWED_PERCENTAGE_70
            80 -> EVENT_VIDEO_VIEWED_PERCENTAGE_80
            90 -> EVENT_VIDEO_VIEWED_PERCENTAGE_90
            else -> null
        }

        if (event != null) {
            log(event, view)
        }
    }

    override fun onLivePulse(view: Analytics.View) {
        log(EVENT_LIVE_PULSE, view)
    }

    // Goes through logPlayerErrorEvent rather than log, so an error is reported even when the view
    // has no player or video.
    override fun onPlayerError(view: Analytics.View, error: PopcornException) {
        logPlayerErrorEvent(view, error)
    }

    override fun onAdStarted(view: Analytics.View, id: String, adBreakId: String, position: Double) {
        log(EVENT_AD_STARTED, view)
    }

    // None of the ad break arguments are added; ad fields come from the player's current state via
    // addAdsInformation, and only while player.isPlayingAds is true.
    override fun onAdBreakStarted(view: Analytics.View, id: String, position: Double, duration: Double, index: Int, type: AdsProvider.AdBreakType) {
        log(EVENT_AD_BREAK_STARTED, view)
    }

    override fun onAdRequestFailed(view: Analytics.View, reason: Throwable) {
        log(EVENT_AD_REQUEST_FAILED, view) {
            // Bundle.putString accepts null, so a Throwable without a message stores a null value
            // under this key instead of omitting it.
            putString(PLAYER_ERROR_MSG, reason.message)
        }
    }

    override fun onAdEnded(view: Analytics.View, id: String, adBreakId: String) {
        log(EVENT_AD_ENDED, view)
    }

    override fun onAdBreakEnded(view: Analytics.View, id: String, type: AdsProvider.AdBreakType?) {
        log(EVENT_AD_BREAK_ENDED, view)
    }

    override fun onAdClicked(view: Analytics.View, link: String) {
        log(EVENT_AD_CLICKED, view)
    }

    override fun onLoadingChanged(view: Analytics.View, loading: Boolean) {
        // Not reported
    }

    override fun onCastingChanged(view: Analytics.View, casting: Boolean) {
        // The flag picks between two event names, so one callback reports both the start and the
        // end of casting.
        log(if (casting) EVENT_CHROMECAST_STARTED else EVENT_CHROMECAST_ENDED, view)
    }

    override fun onSeekToLive(view: Analytics.View) {
        log(EVENT_LIVESTREAM_TO_LIVE, view)
    }

    override fun onSeekToStart(view: Analytics.View) {
        log(EVENT_LIVESTREAM_TO_START, view)
    }

    // Download events have no Analytics.View, so they never depend on player or video state and
    // are sent even when no playback is active.
    override fun onDownloadStarted(download: Download.Downloading) {
        logDownloadEvent(download.request, download.popcornData, EVENT_DOWNLOAD_STARTED)
    }

    override fun onDownloadResumed(download: Download.Downloading) {
        logDownloadEvent(download.request, download.popcornData, EVENT_DOWNLOAD_CONTINUE)
    }

    override fun onDownloadCompleted(download: Download.Completed) {
        logDownloadEvent(download.request, download.popcornData, EVENT_DOWNLOAD_COMPLETED)
    }

    override fun onDownloadFailed(download: Download.Failed) {
        logDownloadEvent(download.request, download.popcornData, EVENT_DOWNLOAD_WARNING) {
            // The failure reason is stored through toString, so any reason type can be sent as
            // text.
            putString(DOWNLOAD_FAILURE_REASON, download.failureReason.toString())
        }
    }

    // Inline with a receiver lambda, so callers add their extras directly onto the bundle. Order
    // matters: the extras are written first, onLogEvent then sees and may change them, and only
    // afterwards is the bundle handed over with the event name. An IllegalArgumentException from
    // addPageInformation propagates out of this call and the event is not sent.
    private inline fun log(eventName: String, view: Analytics.View, block: Bundle.() -> Unit = {}) {
        val bundleOrNull = view.toBundle()
        if (bundleOrNull != null) {
            block(bundleOrNull)

            onLogEvent(bundleOrNull)

            firebaseAnalytics.a(bundleOrNull, eventName)
            // Lists every key and value of the bundle that was sent, so the debug log shows
            // exactly which parameters went with each event.
            log("$eventName was logged, bundle contains [${bundleOrNull.keySet().joinToString(", ") { "$it = ${bundleOrNull.get(it)}}" }}]")
        } else {
            // Reached when toBundle returns null, meaning the view had no player or no video at
            // the time of the callback.
            log("Not logging event $eventName")
        }
    }

    /**
     * Override to inspect or edit a [Bundle] before an event is logged. Only invoked for a valid bundle (i.e. playback context is available)
     * @param bundle the [Bundle] that will be logged
     */
    @MainThread
    open fun onLogEvent(bundle: Bundle) = Unit

    // Both positions are truncated toward zero by toInt before the subtraction result is stored;
    // start 12.7 and position 45.2 give 12, 45 and a duration of 32, taken from 32.5. A backwards
    // seek gives a negative duration.
    @VisibleForTesting
    internal fun Bundle.addSeekInformation(start: Double, position: Double): Bundle {
        return apply {
            putInt(VIDEO_SEEKING_START_POSITION, start.toInt())
            putInt(VIDEO_POSITION, position.toInt())
            putInt(VIDEO_SEEKED_DURATION, (position - start).toInt())
        }
    }

    // Adds the fields shared by playback and error events; the timestamp is whole seconds, so
    // 5,500 milliseconds becomes 5.
    @VisibleForTesting
    internal fun Bundle.addVideoPlayerInformation(view: Analytics.View, player: Player): Bundle {
        return apply {
            putString(PLAYER_VERSION, "1.20.0")
            putString(PLAYER_DEVICE, if (isTv) PLAYER_DEVICE_ANDROID_TV else PLAYER_DEVICE_ANDROID)

            putString(PLAYER_SESSION_ID, player.sessionId)
            putBoolean(PLAYER_FULLSCREEN, view.isFullScreen)
            putLong(PLAYER_TIMESTAMP, System.currentTimeMillis() / 1000)

            // Volume is a ratio between 0 and 1 of the music stream, multiplied by 0 when the
            // player is muted; a stream volume of 6 out of 15 gives 0.4, or 0 while muted. If
            // AudioManager throws, the key is left out instead of failing the event.
            val volume = try {
                (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) * (if (player.isMuted) 0f else 1f)
            } catch (exception: Exception) {
                null
            }
            if (volume != null) {
                putFloat(PLAYER_VOLUME, volume)
            }
        }
    }

    // Movie, channel and program helpers have the same shape: the title is written only when
    // present, while the id is always written under its own key.
    @VisibleForTesting
    internal fun Bundle.addMovieInformation(info: Video.Metadata): Bundle {
        return apply {
            info.title?.let { putString(MOVIE_TITLE, it) }
            putString(MOVIE_ID, info.id)
        }
    }

    @VisibleForTesting
    internal fun Bundle.addChannelInformation(info: Video.Metadata): Bundle {
        return apply {
            info.title?.let { putString(CHANNEL_TITLE, it) }
            putString(CHANNEL_ID, info.id)
        }
    }

    @VisibleForTesting
    internal fun Bundle.addProgramInformation(info: Video.Metadata): Bundle {
        return apply {
            info.title?.let { putString(PROGRAM_TITLE, it) }
            putString(PROGRAM_ID, info.id)
        }
    }

    // Builds the video part of the bundle; player may be null here, as it is for the error event,
    // in which case duration can only come from the video itself and the position is omitted.
    @VisibleForTesting
    internal fun Bundle.addVideoInformation(player: Player?, video: Video): Bundle {
        return apply {
            putString(VIDEO_ID, video.identifier)

            val title = video.metadata.title
            if (title != null) {
                putString(VIDEO_TITLE, title)
            }

            val type = video.metadata.videoType
            if (type != null) {
                putString(VIDEO_TYPE, type)
            }

            // A positive video duration wins; a duration of 0 or below falls back to the player's
            // duration, and if the player is null as well the key is left out.
            val duration = if (video.duration > 0) {
                video.duration.toInt()
            } else player?.duration?.toInt()
            duration?.let { putInt(VIDEO_DURATION, it) }

            player?.position?.let { putInt(VIDEO_POSITION, it.toInt()) }
            // A negative availability is treated as unknown and not written, so 0 and above are
            // sent as given.
            if (video.metadata.availability >= 0) {
                putInt(VIDEO_AVAILABILITY, video.metadata.availability)
            }
            // Program and channel metadata use their own key families, so both can sit in the same
            // bundle next to the video's own title and id.
            video.metadata.program?.let { addProgramInformation(it) }
            video.metadata.channel?.let { addChannelInformation(it) }
            // Movie keys are added only when the video type string equals VIDEO_TYPE_MOVIE
            // exactly, repeating the video's title and id under the movie keys.
            if (video.metadata.videoType == VIDEO_TYPE_MOVIE) {
                addMovieInformation(video.metadata)
            }
        }
    }

    // Only called while the player reports it is playing ads. Durations that truncate to 0 or
    // below are left out instead of being sent as zero.
    @VisibleForTesting
    internal fun Bundle.addAdsInformation(player: Player): Bundle {
        return apply {
            if (player.currentAdBreakDuration.toInt() > 0) putInt(VIDEO_AD_BREAK_DURATION, player.currentAdBreakDuration.toInt())
            if (player.currentAdDuration.toInt() > 0) putInt(VIDEO_AD_DURATION, player.currentAdDuration.toInt())
            player.currentAdId?.let { putString(VIDEO_AD_ID, it) }
            // The player's break index starts at 0, so the first break is reported as 1; the ad
            // index inside the break is sent unchanged.
            putInt(VIDEO_AD_BREAK_INDEX, player.currentAdBreakIndex + 1) // Start indexing ad breaks with 1
            player.currentAdBreakType?.let {
                putString(VIDEO_AD_BREAK_TYPE, when (it) {
                    AdsProvider.AdBreakType.PREROLL -> VIDEO_AD_BREAK_TYPE_PREROLL
                    AdsProvider.AdBreakType.MIDROLL -> VIDEO_AD_BREAK_TYPE_MIDROLL
                    AdsProvider.AdBreakType.PAUSE_MIDROLL -> VIDEO_AD_BREAK_TYPE_PAUSE_MIDROLL
                })
            }
            putInt(VIDEO_AD_INDEX, player.currentAdIndexInAdBreak)
        }
    }

    // The login flag is always written; the screen name only when present.
    @VisibleForTesting
    internal fun Bundle.addPageInformation(page: PageInformation): Bundle {
        return apply {
            putBoolean(PAGE_IS_LOGIN_REQUIRED, page.isLoginRequired)
            page.screenName?.let { putString(PAGE_SCREEN_NAME, it) }

            // Extra keys are written after the page fields and, in toBundle, after the video and
            // player fields, so an extra key that matches an existing one replaces that value.
            page.extraTrackingData?.entries?.forEach { (key, value) ->
                // Each value is put with its typed setter; any other type is rejected.
                when (value) {
                    is Int -> putInt(key, value)
                    is Double -> putDouble(key, value)
                    is Float -> putFloat(key, value)
                    is Long -> putLong(key, value)
                    is String -> putString(key, value)
                    is Boolean -> putBoolean(key, value)
                    else -> throw IllegalArgumentException("Unsupported value supplied: ${value::class.simpleName} is not supported")
                }
            }
        }
    }

    // Nothing is added when privacyGateConsent is null, so the consent key is present only when
    // known.
    @VisibleForTesting
    internal fun Bundle.addUserInformation(user: UserInformation): Bundle {
        return apply {
            user.privacyGateConsent?.let { putString(USER_PRIVACY_GATE_CONSENT, it) }
        }
    }

    // The bundle comes from bundleFactory rather than toBundle, and it carries only request and
    // download data plus the version and device fields, with no session, position or volume.
    private fun logDownloadEvent(
            request: DownloadRequest,
            data: DownloadPopcornData?,
            eventName: String,
            block: Bundle.() -> Unit = {}
    ) {
        firebaseAnalytics.a(
                bundleFactory().apply {
                    putString(VIDEO_ID, request.assetId)
                    if (data != null) {
                        data.videoTitle?.let { putString(VIDEO_TITLE, it) }
                        data.videoType?.let { putString(VIDEO_TYPE, it) }
                        data.programId?.let { putString(PROGRAM_ID, it) }
                        data.programTitle?.let { putString(PROGRAM_TITLE, it) }
                        // As in addVideoInformation, a movie download repeats its asset id and
                        // title under the movie keys.
                        if (data.videoType == VIDEO_TYPE_MOVIE) {
                            putString(MOVIE_ID, request.assetId)
                            data.videoTitle?.let { putString(MOVIE_TITLE, it) }
                        }
                    }
                    putString(PLAYER_VERSION, "1.20.0")
                    putString(PLAYER_DEVICE, if (isTv) PLAYER_DEVICE_ANDROID_TV else PLAYER_DEVICE_ANDROID)

                    // Extras from the caller run before onLogEvent, so an override sees the
                    // failure reason of a failed download.
                    block(this)

                    onLogEvent(this)
                },
                eventName
        )
        log("$eventName was logged")
    }

    // Unlike log, this needs no player or video: each section is added only when its source on the
    // view is non-null, so an error during setup is still reported with version, device, error and
    // source fields.
    private fun logPlayerErrorEvent(
            view: Analytics.View,
            error: PopcornException
    ) {
        firebaseAnalytics.a(
                bundleFactory().apply {
                    putString(PLAYER_VERSION, "1.20.0")
                    putString(PLAYER_DEVICE, if (isTv) PLAYER_DEVICE_ANDROID_TV else PLAYER_DEVICE_ANDROID)
                    // The error id key is filled with the exception message, and the message key
                    // with its full toString, which normally includes the class name too.
                    putString(PLAYER_ERROR_ID, error.message)
                    putString(PLAYER_ERROR_MSG, error.toString())
                    putString(VIDEO_PLAYBACK_SOURCE, if (view.offline) VIDEO_OFFLINE else VIDEO_ONLINE)
                    view.pageInformation?.let { addPageInformation(it) }
                    view.userInformation?.let { addUserInformation(it) }
                    view.video?.let { addVideoInformation(view.player, it) }
                    view.player?.let {
                        addVideoPlayerInformation(view, it)
                        if (it.isPlayingAds) addAdsInformation(it)
                    }

                    onLogEvent(this)
                },
                EVENT_ERROR
        )
        log("${EVENT_ERROR} was logged")
    }

    // Returns null unless both player and video are set, which is how log decides to skip an
    // event. Player fields are written first, then video fields, then source, page, user and ad
    // fields, so later writes win on any shared key.
    @VisibleForTesting
    open fun Analytics.View.toBundle(): Bundle? {
        val player = player
        val video = video
        return if (player != null && video != null) {
            Bundle()
                    .addVideoPlayerInformation(this, player)
                    .addVideoInformation(player, video)
                    .apply {
                        // The offline flag of the view selects one of two fixed source values for
                        // every playback event.
                        putString(VIDEO_PLAYBACK_SOURCE, if (offline) VIDEO_OFFLINE else VIDEO_ONLINE)
                        pageInformation?.let { addPageInformation(it) }
                        userInformation?.let { addUserInformation(it) }

                        if (player.isPlayingAds) {
                            addAdsInformation(player)
                        }
                    }
        } else null
    }

    // Public so that subclasses and the helpers here share one debug channel under TAG.
    fun log(message: String) {
        logger.d(TAG, message)
    }

    // Event names and parameter keys sent with each bundle. Several keys are shared between
    // playback, error and download events, so renaming one changes it everywhere it is used.
    companion object {
        internal const val TAG = "FATracker"
        internal const val EVENT_VIDEO_LOADED = "videoplayer_loaded"
        internal const val EVENT_VIDEO_STARTED = "videoplayer_started"
        internal const val EVENT_VIDEO_PLAY_REQUESTED = "videoplayer_play"
        internal const val EVENT_VIDEO_ENDED = "videoplayer_ended"
        internal const val EVENT_VIDEO_PAUSED = "videoplayer_pause"
        internal const val EVENT_VIDEO_RESUMED = "videoplayer_resume"
        internal const val EVENT_VIDEO_STOPPED = "videoplayer_stop"
        internal const val EVENT_VIDEO_SEEKED = "videoplayer_seeked"
        internal const val EVENT_VIDEO_VIEWED_PERCENTAGE_10 = "videoplayer_viewed_10"
        internal const val EVENT_VIDEO_VIEWED_PERCENTAGE_20 = "videoplayer_viewed_20"
        internal const val EVENT_VIDEO_VIEWED_PERCENTAGE_30 = "videoplayer_viewed_30"
        internal const val EVENT_VIDEO_VIEWED_PERCENTAGE_40 = "videoplayer_viewed_40"
        internal const val EVENT_VIDEO_VIEWED_PERCENTAGE_50 = "videoplayer_viewed_50"
        internal const val EVENT_VIDEO_VIEWED_PERCENTAGE_60 = "videoplayer_viewed_60"
        internal const val EVENT_VIDEO_VIEWED_PERCENTAGE_70 = "videoplayer_viewed_70"
        internal const val EVENT_VIDEO_VIEWED_PERCENTAGE_80 = "videoplayer_viewed_80"
        internal const val EVENT_VIDEO_VIEWED_PERCENTAGE_90 = "videoplayer_viewed_90"
        internal const val EVENT_FULLSCREEN_CHANGED = "videoplayer_fullscreen_changed"
        internal const val EVENT_VOLUME_CHANGED = "videoplayer_volume_changed"
        internal const val EVENT_SKIP_MARKER = "videoplayer_skip_marker"
        internal const val EVENT_LIVE_BROADCAST_STARTED = "videoplayer_broadcast_started"
        internal const val EVENT_LIVE_BROADCAST_ENDED = "videoplayer_broadcast_ended"
        internal const val EVENT_LIVE_PULSE = "videoplayer_livestream_pulse"
        internal const val EVENT_ERROR = "videoplayer_error"
        internal const val EVENT_AD_STARTED = "videoplayer_ad_started"
        internal const val EVENT_AD_CLICKED = "videoplayer_ad_clicked"
        internal const val EVENT_AD_BREAK_STARTED = "videoplayer_adbreak_started"
        internal const val EVENT_AD_REQUEST_FAILED = "videoplayer_adrequest_failed"
        internal const val EVENT_AD_ENDED = "videoplayer_ad_ended"
        internal const val EVENT_AD_BREAK_ENDED = "videoplayer_adbreak_ended"
        internal const val EVENT_CHROMECAST_STARTED = "videoplayer_chromecast_started"
        internal const val EVENT_CHROMECAST_ENDED = "videoplayer_chromecast_ended"
        internal const val EVENT_LIVESTREAM_TO_START = "videoplayer_livestream_to_start"
        internal const val EVENT_LIVESTREAM_TO_LIVE = "videoplayer_livestream_to_live"
        internal const val EVENT_DOWNLOAD_STARTED = "download_started"
        internal const val EVENT_DOWNLOAD_CONTINUE = "download_continue"
        internal const val EVENT_DOWNLOAD_COMPLETED = "download_completed"
        internal const val EVENT_DOWNLOAD_WARNING = "download_warning"

        internal const val USER_PRIVACY_GATE_CONSENT = "user_privacy"

        internal const val PLAYER_VERSION = "playerVersion"
        internal const val PLAYER_SESSION_ID = "videoplayer_session_id"
        internal const val PLAYER_FULLSCREEN = "videoplayer_fullscreen"
        internal const val PLAYER_TIMESTAMP = "videoplayer_timestamp"
        internal const val PLAYER_DEVICE = "videoplayer_playback_device"
        internal const val PLAYER_DEVICE_ANDROID = "Android"
        internal const val PLAYER_DEVICE_ANDROID_TV = "Android TV"
        internal const val PLAYER_ERROR_ID = "videoplayer_error_id"
        internal const val PLAYER_ERROR_MSG = "videoplayer_error_message"
        internal const val PLAYER_VOLUME = "videoplayer_volume"

        internal const val VIDEO_ID = "video_id"
        internal const val VIDEO_TITLE = "video_title"
        internal const val VIDEO_TYPE = "video_type"
        internal const val VIDEO_AVAILABILITY = "video_availability"
        internal const val VIDEO_DURATION = "video_duration"
        internal const val VIDEO_POSITION = "video_position"
        internal const val VIDEO_MARKER = "video_marker"
        internal const val VIDEO_SEEKING_START_POSITION = "video_seeking_start_position"
        internal const val VIDEO_SEEKED_DURATION = "video_seeked_duration"
        internal const val VIDEO_AD_BREAK_DURATION = "video_adbreak_duration"
        internal const val VIDEO_AD_DURATION = "video_ad_duration"
        internal const val VIDEO_AD_ID = "video_ad_id"
        internal const val VIDEO_AD_BREAK_INDEX = "video_adbreak_index"
        internal const val VIDEO_AD_BREAK_TYPE = "video_adbreak_type"
        internal const val VIDEO_AD_BREAK_TYPE_PREROLL = "preroll"
        internal const val VIDEO_AD_BREAK_TYPE_MIDROLL = "midroll"
        internal const val VIDEO_AD_BREAK_TYPE_PAUSE_MIDROLL = "pause_midroll"
        internal const val VIDEO_AD_INDEX = "video_ad_index"
        internal const val DOWNLOAD_FAILURE_REASON = "download_warning"

        internal const val CHANNEL_TITLE = "channel_title"
        internal const val CHANNEL_ID = "channel_id"
        internal const val PROGRAM_TITLE = "program_title"
        internal const val PROGRAM_ID = "program_id"
        internal const val MOVIE_TITLE = "movie_title"
        internal const val MOVIE_ID = "movie_id"
        /**
         * Compared by exact string equality with metadata.videoType and
         * DownloadPopcornData.videoType to decide whether movie keys are added.
         */
        internal const val VIDEO_TYPE_MOVIE = "movie"

        /**
         * The key takes one of the two values that follow, chosen from the view's offline flag.
         */
        internal const val VIDEO_PLAYBACK_SOURCE = "videoplayer_playback_source"
        internal const val VIDEO_OFFLINE = "local"
        internal const val VIDEO_ONLINE = "stream"

        internal const val VIDEO_AD_TITLE = "video_ad_title"

        internal const val PAGE_IS_LOGIN_REQUIRED = "videoplayer_login_required"
        internal const val PAGE_SCREEN_NAME = "screen_name"
    }
}
