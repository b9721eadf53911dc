/*
 * Turns Popcorn player and download callbacks into named analytics events and logs them through
 * FirebaseAnalyticsEventTracker. Each handled callback starts from a parameter map holding the
 * factory's default extras (createEventParams), adds a screen name and player or download
 * properties, then logs an AnalyticsEvent. Player properties are rebuilt on every call from the
 * Analytics.View by toPlayerProps, which also reads the Context for device volume and form factor.
 * The only shared state is previousVideoState: onStateChanged reads it to skip repeated buffering
 * events, and onDestroyPlayer and onSeekConfirmed reset it. Ad, casting, fullscreen, loading,
 * video-load and video-size callbacks have empty bodies.
 */
package be.pellatix.lfvp.analytics.popcorn

import android.content.Context
import be.pellatix.lfvp.analytics.AnalyticsEvent
import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.analytics.gen.DownloadProps
import be.pellatix.lfvp.analytics.newLinkedMapFor
import be.pellatix.lfvp.analytics.gen.PlaybackDevice
import be.pellatix.lfvp.analytics.gen.PlaybackSource
import be.pellatix.lfvp.analytics.gen.PlayerProps
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.libs.common.R
import net.pellatix.popcorn.ads.AdsProvider
import net.pellatix.popcorn.download.domain.Download
import net.pellatix.popcorn.exception.PopcornException
import net.pellatix.popcorn.extension.getDeviceVolume
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.tracking.Analytics

class PopcornAnalyticsEventTracker(
    private val context: Context,
    private val analyticsEventTracker: FirebaseAnalyticsEventTracker
) : Analytics.Tracker {

    companion object {
        /**
         * Joins the non-null parts with single spaces in a fixed order: program title, "S" plus
         * season, "E" plus episode, asset title. For example, (2, 5, "Show", "Pilot") gives "Show
         * S2 E5 Pilot", and (null, 3, null, "Pilot") gives "E3 Pilot". When all four are null the
         * result is an empty string.
         */
        @JvmStatic
        fun formatAssetTitle(
            seasonOrder: Int?,
            episodeOrder: Int?,
            programTitle: String?,
            assetTitle: String?
        ): String =
            listOf(
                programTitle,
                seasonOrder?.let { "S$it" },
                episodeOrder?.let { "E$it" },
                assetTitle,
            )
                .filterNotNull().joinToString(" ")
    }

    /**
     * Holds the last state passed to onStateChanged, or null before the first state and after a
     * reset. A null value makes the next BUFFERING count as a resume.
     */
    private var previousVideoState: Analytics.Tracker.VideoState? = null

    override fun onAdBreakEnded(view: Analytics.View, id: String, type: AdsProvider.AdBreakType?) {
    }

    override fun onAdBreakStarted(
        view: Analytics.View,
        id: String,
        budget: Double,
        epoch: Double,
        opportunities: Int,
        type: AdsProvider.AdBreakType
    ) {
    }

    override fun onAdClicked(view: Analytics.View, link: String) {
    }

    override fun onAdEnded(view: Analytics.View, id: String, adBreakId: String) {
    }

    override fun onAdRequestFailed(view: Analytics.View, reason: Throwable) {
    }

    override fun onAdStarted(view: Analytics.View, id: String, adBreakId: String, duration: Double) {
    }

    override fun onBroadcastEnded(view: Analytics.View, broadcast: Player.Broadcast) {
        // Falls back to "player" when the view has no page information or no screen name. Every
        // handler that logs a screen name uses the same fallback.
        val screenName = view.pageInformation?.screenName ?: "player"
        val playerProps = view.toPlayerProps()
        logPlayerEvent("videoplayer_broadcast_ended", screenName, playerProps)
    }

    override fun onBroadcastStarted(view: Analytics.View, broadcast: Player.Broadcast) {
        val screenName = view.pageInformation?.screenName ?: "player"
        val playerProps = view.toPlayerProps()
        logPlayerEvent("videoplayer_broadcast_started", screenName, playerProps)
    }

    override fun onCastingChanged(view: Analytics.View, casting: Boolean) {
    }

    override fun onDestroyPlayer(view: Analytics.View, player: Player) {
        // Clearing the state keeps a new player's first state from being compared with the
        // destroyed player's last one.
        previousVideoState = null
    }

    override fun onDownloadCompleted(download: Download.Completed) {
        logDownloadEvent("download_completed", download.request.assetId)
    }

    override fun onDownloadFailed(download: Download.Failed) {
        // Failures are logged under "download_warning" and not through logDownloadEvent, because
        // this event carries the failure reason's string form as an extra parameter.
        val reason = download.failureReason.toString()
        val downloadProps = DownloadProps(download.request.assetId, false)
        val params = createEventParams()
        params["download_warning"] = reason
        downloadProps.applyIncludedProperties(params)
        analyticsEventTracker.logEvent(AnalyticsEvent("download_warning", params))
    }

    override fun onDownloadResumed(download: Download.Downloading) {
        logDownloadEvent("download_resumed", download.request.assetId)
    }

    override fun onDownloadStarted(download: Download.Downloading) {
        logDownloadEvent("download_started", download.request.assetId)
    }

    override fun onFullScreenChanged(view: Analytics.View, fullscreen: Boolean) {
    }

    override fun onLivePulse(view: Analytics.View) {
        val screenName = view.pageInformation?.screenName ?: "player"
        val playerProps = view.toPlayerProps()
        logPlayerEvent("videoplayer_livestream_pulse", screenName, playerProps)
    }

    override fun onLoadingChanged(view: Analytics.View, loading: Boolean) {
    }

    override fun onPercentageViewed(view: Analytics.View, percentViewed: Int) {
        val screenName = view.pageInformation?.screenName ?: "player"
        val playerProps = view.toPlayerProps()
        // Only the exact values 10, 20, …, 90 map to an event. Any other value, such as 25 or 100,
        // returns without logging. The screen name and player props are built before this check
        // either way.
        val eventName = when (percentViewed) {
            10 -> "videoplayer_viewed_10"
            20 -> "videoplayer_viewed_20"
            30 -> "videoplayer_viewed_30"
            40 -> "videoplayer_viewed_40"
            50 -> "videoplayer_viewed_50"
            60 -> "videoplayer_viewed_60"
            70 -> "videoplayer_viewed_70"
            80 -> "videoplayer_viewed_80"
            90 -> "videoplayer_viewed_90"
            else -> null
        } ?: return
        logPlayerEvent(eventName, screenName, playerProps)
    }

    override fun onPlayRequested(view: Analytics.View, video: Player.Video) {
        val screenName = view.pageInformation?.screenName ?: "player"
        val playerProps = view.toPlayerProps()
        logPlayerEvent("videoplayer_play", screenName, playerProps)
    }

    override fun onPlayerError(view: Analytics.View, error: PopcornException) {
        // The exception's message, which can be null, serves as the error id, and its toString()
        // serves as the error message.
        val errorId = error.message
        val errorMessage = error.toString()
        val screenName = view.pageInformation?.screenName ?: "player"
        val playerProps = view.toPlayerProps()
        val params = createEventParams()
        params["videoplayer_error_id"] = errorId
        params["videoplayer_error_message"] = errorMessage
        params["screen_name"] = screenName
        playerProps.applyIncludedProperties(params)
        analyticsEventTracker.logEvent(AnalyticsEvent("videoplayer_error", params))
    }

    override fun onReady(view: Analytics.View, video: Player.Video, type: Player.Video.Type, duration: Double) {
        val screenName = view.pageInformation?.screenName ?: "player"
        val playerProps = view.toPlayerProps()
        logPlayerEvent("videoplayer_loaded", screenName, playerProps)
    }

    /**
     * A confirmed seek is logged through the tracker's logPlayerSeekedEvent instead of
     * logPlayerEvent.
     */
    override fun onSeekConfirmed(view: Analytics.View, position: Double, target: Double) {
        val screenName = view.pageInformation?.screenName ?: "player"
        val playerProps = view.toPlayerProps()
        analyticsEventTracker.logPlayerSeekedEvent(screenName, playerProps)
        // Clearing the state means buffering right after a seek logs "videoplayer_resume", even
        // when the player was already buffering before the seek.
        previousVideoState = null
    }

    override fun onSeekToLive(view: Analytics.View) {
        val screenName = view.pageInformation?.screenName ?: "player"
        val playerProps = view.toPlayerProps()
        logPlayerEvent("videoplayer_livestream_to_live", screenName, playerProps)
    }

    /**
     * Logs the same seeked event as onSeekConfirmed but leaves previousVideoState unchanged.
     */
    override fun onSeekToStart(view: Analytics.View) {
        val screenName = view.pageInformation?.screenName ?: "player"
        val playerProps = view.toPlayerProps()
        analyticsEventTracker.logPlayerSeekedEvent(screenName, playerProps)
    }

    override fun onSkipMarker(view: Analytics.View, marker: Player.Video.Info.Marker) {
        val markerType = marker.type
        val screenName = view.pageInformation?.screenName ?: "player"
        val playerProps = view.toPlayerProps()
        val params = createEventParams()
        // The marker's type goes into the "video_marker" parameter, next to the screen name and
        // player props.
        params["video_marker"] = markerType
        params["screen_name"] = screenName
        playerProps.applyIncludedProperties(params)
        analyticsEventTracker.logEvent(AnalyticsEvent("videoplayer_skip_marker", params))
    }

    override fun onStateChanged(view: Analytics.View, ready: Boolean, state: Analytics.Tracker.VideoState) {
        val screenName = view.pageInformation?.screenName ?: "player"
        val playerProps = view.toPlayerProps()
        // READY and STOPPED produce no event. PLAYING, PAUSED and ENDED each map to one fixed
        // event name.
        val eventName = when (state) {
            Analytics.Tracker.VideoState.READY -> null
            Analytics.Tracker.VideoState.PLAYING -> "videoplayer_started"
            Analytics.Tracker.VideoState.BUFFERING -> {
                // A run of buffering callbacks logs only once. For example, PLAYING then BUFFERING
                // logs "videoplayer_resume", and a second BUFFERING right after logs nothing.
                when (previousVideoState) {
                    Analytics.Tracker.VideoState.BUFFERING -> null

                    else -> "videoplayer_resume"
                }
            }

            Analytics.Tracker.VideoState.PAUSED -> "videoplayer_pause"
            Analytics.Tracker.VideoState.STOPPED -> null
            Analytics.Tracker.VideoState.ENDED -> "videoplayer_ended"
            else -> null
        }
        if (eventName != null) {
            logPlayerEvent(eventName, screenName, playerProps)
        }

        // The state is recorded even when no event was logged, so READY or STOPPED followed by
        // BUFFERING still counts as a resume.
        previousVideoState = state
    }

    override fun onVideoLoad(view: Analytics.View, video: Player.Video, player: Player) {
    }

    override fun onVideoSizeChanged(view: Analytics.View, width: Int, height: Int) {
    }

    override fun onVolumeChanged(view: Analytics.View, volume: Int) {
        val screenName = view.pageInformation?.screenName ?: "player"
        val playerProps = view.toPlayerProps()
        logPlayerEvent("videoplayer_volume_changed", screenName, playerProps)
    }

    // New event parameter map, pre-filled with the factory's default extras.
    private fun createEventParams(): LinkedHashMap<String, Any?> {
        val analyticsEventFactory = analyticsEventTracker.analyticsEventFactory
        return newLinkedMapFor(analyticsEventFactory)
    }

    /**
     * Shared by most player handlers. It writes screen_name into the map before the player props
     * are applied to it.
     */
    private fun logPlayerEvent(eventName: String, screenName: String, playerProps: PlayerProps) {
        val params = createEventParams()
        params["screen_name"] = screenName
        playerProps.applyIncludedProperties(params)
        analyticsEventTracker.logEvent(AnalyticsEvent(eventName, params))
    }

    /**
     * Shared by the started, resumed and completed download callbacks. Unlike player events, these
     * carry no screen name.
     */
    private fun logDownloadEvent(eventName: String, assetId: String) {
        val downloadProps = DownloadProps(assetId, false)
        val params = createEventParams()
        downloadProps.applyIncludedProperties(params)
        analyticsEventTracker.logEvent(AnalyticsEvent(eventName, params))
    }

    /**
     * Rebuilds every player property from the view's current player and video each time it is
     * called. A missing player or video gives null or default values instead of failing.
     */
    private fun Analytics.View.toPlayerProps(): PlayerProps {
        // A stream counts as live exactly when the video metadata names a channel.
        val isLive = video?.metadata?.channel != null
        val playerSessionId = player?.sessionId
        val fullscreen = isFullScreen
        val volume: Float = when {
            // A muted player reports volume 0 whatever the device volume is.
            player?.isMuted == true -> 0.0f
            else -> context.getDeviceVolume()
        }
        // Devices with a smallest width of 600dp or more count as tablets
        val formFactor = when {
            // The TV resource flag is checked first, so a TV whose smallest width is 600dp or more
            // is still classed as TV.
            context.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
            context.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
            else -> FormFactorType.PHONE
        }
        // Tablets and phones both report PLAYBACK_DEVICE ANDROID; only TV differs.
        val device = when (formFactor) {
            FormFactorType.TV -> PlaybackDevice.ANDROID_TV
            else -> PlaybackDevice.ANDROID
        }
        val source = when (offline) {
            true -> PlaybackSource.LOCAL
            false -> PlaybackSource.STREAM
        }
        // For on-demand video, position and duration go into these current* fields and default to
        // 0 when there is no player. For live video they are null, and playerPosition and
        // playerDuration carry the values instead.
        val currentDuration = when (isLive) {
            true -> null
            false -> player?.contentDuration?.toLong() ?: 0L
        }
        val currentPosition = when (isLive) {
            true -> null
            false -> player?.contentPosition?.toLong() ?: 0L
        }
        // The channel id wins for live streams. Otherwise the video's own identifier is used.
        val programId = video?.metadata?.channel?.id ?: video?.identifier
        // Uses the channel title for live streams, otherwise a title built by formatAssetTitle. It
        // is null only when there is no channel title and no metadata.
        val programName = video?.metadata?.channel?.title
            ?: video?.metadata?.let { assetMetaData ->
                formatAssetTitle(
                    assetMetaData.episode?.season?.order,
                    assetMetaData.episode?.order,
                    assetMetaData.program?.title,
                    assetMetaData.title
                )
            }
        // The EPG fields come from the broadcast currently airing and are null when there is none.
        val epgId = player?.currentBroadcast?.id
        val epgName = player?.currentBroadcast?.title
        val playerDuration = when (isLive) {
            true -> player?.contentDuration?.toLong()
            false -> null
        }
        val playerPosition = when (isLive) {
            true -> player?.contentPosition?.toLong()
            false -> null
        }
        // Arguments are passed by position, so this order must follow the PlayerProps constructor.
        // Several neighbours share a type, such as the Long? position and duration pairs, so
        // swapping them would still compile but put the values in the wrong fields.
        return PlayerProps(
            playerSessionId,
            fullscreen,
            volume,
            device,
            source,
            currentPosition,
            currentDuration,
            isLive,
            programId,
            programName,
            epgId,
            epgName,
            playerPosition,
            playerDuration,
        )

    }

}
