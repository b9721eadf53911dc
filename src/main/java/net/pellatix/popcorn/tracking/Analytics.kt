/*
 * Declares both sides of the player's analytics: the event calls the video player views make, and
 * the Tracker callbacks that each back end implements. Views pass themselves as View, so a tracker
 * reads the player, video, page and user details as they are when the event happens. Tracker
 * callbacks have empty bodies, so a back end overrides only what it needs. In AnalyticsImpl, some
 * Tracker callbacks such as onReady, onSeekingChanged and onLiveBroadcastStarted have no Analytics
 * method of their own and are derived from other events.
 */
package net.pellatix.popcorn.tracking

import net.pellatix.popcorn.ads.AdsProvider
import net.pellatix.popcorn.download.domain.Download
import net.pellatix.popcorn.exception.PopcornException
import net.pellatix.popcorn.info.PageInformation
import net.pellatix.popcorn.info.UserInformation
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.state.VideoState

/**
 * Receives the events of the video player views and hands them to the registered [Tracker]s.
 */
interface Analytics {

    /**
     * The video player view an event comes from.
     */
    interface View {
        /**
         * These are nullable along with video, page and user information, so trackers must handle
         * any of them being absent.
         */
        val player: Player?
        val video: Player.Video?
        val pageInformation: PageInformation?
        val userInformation: UserInformation?
        val isFullScreen: Boolean
        val offline: Boolean
    }

    /**
     * One analytics back end; every callback has an empty default.
     */
    interface Tracker {

        /**
         * This is the tracker's own state set, separate from the player state that
         * Analytics.onPlayerStateChanged receives. AnalyticsImpl maps IDLE to STOPPED and
         * COMPLETED to ENDED.
         */
        enum class VideoState {
            READY,
            STARTED,
            PLAYING,
            PAUSED,
            RESUMED,
            BUFFERING,
            ENDED,
            STOP,
            STOPPED,
        }

        /**
         * AnalyticsImpl calls this only when the view has a video. The video is taken from
         * view.video.
         */
        fun onPlayRequested(view: View, video: Player.Video) {}
        fun onVideoLoad(view: View, video: Player.Video, player: Player) {}
        /**
         * AnalyticsImpl sends this once per playback, on the first READY after a play request or
         * player destruction. It comes before the matching onStateChanged(READY).
         */
        fun onReady(view: View, video: Player.Video, type: Player.Video.Type, startPosition: Double) {}
        /**
         * VideoState here is the Tracker enum. AnalyticsImpl calls this only when the state
         * differs from the previous one.
         */
        fun onStateChanged(view: View, playWhenReady: Boolean, state: VideoState) {}
        fun onLoadingChanged(view: View, loading: Boolean) {}
        fun onDestroyPlayer(view: View, player: Player) {}
        /**
         * Each tracker gets this and then onSeekingChanged(true) with the same start and position.
         */
        fun onSeekStarted(view: View, start: Double, position: Double, wasPlaying: Boolean) {}
        fun onSeekConfirmed(view: View, start: Double, position: Double) {}
        /**
         * This is the flag form of the seek events: true right after onSeekStarted, and false
         * right after onSeekConfirmed.
         */
        fun onSeekingChanged(view: View, seeking: Boolean, start: Double, position: Double) {}
        fun onSeekToLive(view: View) {}
        fun onSeekToStart(view: View) {}
        fun onSkipMarker(view: View, marker: Player.Video.Info.Marker) {}
        fun onFullScreenChanged(view: View, fullScreen: Boolean) {}
        fun onCastingChanged(view: View, casting: Boolean) {}
        fun onVolumeChanged(view: View, volume: Int) {}
        fun onVideoSizeChanged(view: View, width: Int, height: Int) {}
        fun onPercentageViewed(view: View, percentage: Int) {}
        fun onLivePulse(view: View) {}
        /**
         * AnalyticsImpl sends these right after onBroadcastStarted or onBroadcastEnded, without
         * the broadcast.
         */
        fun onLiveBroadcastStarted(view: View) {}
        fun onLiveBroadcastEnded(view: View) {}
        fun onBroadcastStarted(view: View, broadcast: Player.Broadcast) {}
        fun onBroadcastEnded(view: View, broadcast: Player.Broadcast) {}
        fun onPlayerError(view: View, error: PopcornException) {}
        fun onAdRequestFailed(view: View, reason: Throwable) {}
        fun onAdBreakStarted(view: View, id: String, position: Double, duration: Double, index: Int, type: AdsProvider.AdBreakType) {}
        /**
         * The type is nullable here, but AnalyticsImpl always passes the non-null type that
         * Analytics.onAdBreakEnded receives.
         */
        fun onAdBreakEnded(view: View, id: String, type: AdsProvider.AdBreakType?) {}
        fun onAdStarted(view: View, id: String, adBreakId: String, duration: Double) {}
        fun onAdEnded(view: View, id: String, adBreakId: String) {}
        fun onAdClicked(view: View, link: String) {}
        /**
         * Download events take no View, so trackers get no player, page or user context with them.
         */
        fun onDownloadStarted(download: Download.Downloading) {}
        fun onDownloadResumed(download: Download.Downloading) {}
        fun onDownloadCompleted(download: Download.Completed) {}
        fun onDownloadFailed(download: Download.Failed) {}
    }

    /**
     * This is registration; AnalyticsImpl delivers events to trackers in the order they were
     * added.
     */
    fun addTracker(tracker: Tracker)
    fun removeTracker(tracker: Tracker)

    /**
     * This takes no video; AnalyticsImpl reads view.video and notifies nobody when it is null,
     * though it still resets its state.
     */
    fun onPlayRequested(view: View)
    fun onVideoLoad(view: View, video: Player.Video, player: Player)
    /**
     * This is the player's state type, not Tracker.VideoState. AnalyticsImpl drops repeats of the
     * same state before mapping it.
     */
    fun onPlayerStateChanged(view: View, playWhenReady: Boolean, state: net.pellatix.popcorn.state.VideoState)
    fun onLoadingChanged(view: View, isLoading: Boolean)
    fun onDestroyPlayer(view: View, player: Player)
    fun onSeekStarted(view: View, start: Double, position: Double, wasPlaying: Boolean)
    fun onSeekConfirmed(view: View, start: Double, position: Double)
    fun onSeekToLive(view: View)
    fun onSeekToStart(view: View)
    fun onSkipMarker(view: View, marker: Player.Video.Info.Marker)
    fun onFullScreenChanged(view: View, isFullScreen: Boolean)
    fun onCastingChanged(view: View, isCasting: Boolean)
    fun onVideoSizeChanged(view: View, width: Int, height: Int)
    fun onPercentageViewed(view: View, percentage: Int)
    fun onLivePulse(view: View)
    fun onBroadcastStarted(view: View, broadcast: Player.Broadcast)
    fun onBroadcastEnded(view: View, broadcast: Player.Broadcast)
    fun onPlayerError(view: View, exception: PopcornException)
    fun onAdRequestFailed(view: View, reason: Throwable)
    /**
     * For the tracker, adBreakId becomes id, cuePoint becomes position, and numberOfAds is passed
     * as index.
     */
    fun onAdBreakStarted(view: View, adBreakId: String, cuePoint: Double, duration: Double, numberOfAds: Int, adBreakType: AdsProvider.AdBreakType)
    fun onAdBreakEnded(view: View, adBreakId: String, adBreakType: AdsProvider.AdBreakType)
    fun onAdStarted(view: View, adId: String, adBreakId: String, duration: Double)
    fun onAdEnded(view: View, adId: String, adBreakId: String)
    fun onAdClicked(view: View, link: String)
    fun onDownloadStarted(download: Download.Downloading)
    fun onDownloadResumed(download: Download.Downloading)
    fun onDownloadCompleted(download: Download.Completed)
    fun onDownloadFailed(download: Download.Failed)
}
