/*
 * Sends each analytics event to every registered tracker, in registration order, using a snapshot
 * of the tracker list. The list is guarded by the object's monitor, while trackers are called
 * outside it. One piece of state, lastState, lets player states reach trackers only when they
 * change. It also turns the first READY after a play request or player destruction into an onReady
 * call. Some events become two tracker callbacks, which each tracker receives back to back.
 */
package net.pellatix.popcorn.tracking

import net.pellatix.popcorn.ads.AdsProvider
import net.pellatix.popcorn.download.domain.Download
import net.pellatix.popcorn.exception.PopcornException
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.state.VideoState

/**
 * The default [Analytics]: every event goes to each registered tracker, player states mapped to
 * [Analytics.Tracker.VideoState].
 */
object AnalyticsImpl : Analytics {

    /**
     * Duplicates are allowed: a tracker added twice gets every event twice, and removeTracker
     * drops only its first entry.
     */
    private val trackers = mutableListOf<Analytics.Tracker>()

    /**
     * The last player state passed on. Null means no state has arrived since the last play request
     * or player destruction, and that is what lets the next READY produce onReady.
     */
    private var lastState: VideoState? = null

    @Synchronized
    override fun addTracker(tracker: Analytics.Tracker) {
        trackers.add(tracker)
    }

    @Synchronized
    override fun removeTracker(tracker: Analytics.Tracker) {
        trackers.remove(tracker)
    }

    /**
     * Copies the list under the lock and calls the trackers outside it. A tracker that adds or
     * removes trackers during a callback therefore leaves this delivery untouched, and the change
     * applies from the next event.
     */
    private fun each(event: Analytics.Tracker.() -> Unit) {
        synchronized(this) { trackers.toList() }.forEach(event)
    }

    override fun onPlayRequested(view: Analytics.View) {
        // The reset happens before the video check, so even without a video the next READY counts
        // as the first.
        lastState = null
        val video = view.video ?: return
        each { onPlayRequested(view, video) }
    }

    override fun onVideoLoad(view: Analytics.View, video: Player.Video, player: Player) =
        each { onVideoLoad(view, video, player) }

    override fun onPlayerStateChanged(view: Analytics.View, playWhenReady: Boolean, state: VideoState) {
        val previous = lastState
        // Equal states are dropped even if playWhenReady changed. For example, BUFFERING followed
        // by BUFFERING sends only one onStateChanged.
        if (previous == state) return
        lastState = state
        // For example, after a play request the sequence BUFFERING then READY sends no onReady,
        // because previous is BUFFERING; only READY as the very first state does.
        if (state == VideoState.READY && previous == null) {
            view.video?.let { video ->
                val type = if (video.isLiveStream) Player.Video.Type.LIVE else Player.Video.Type.VOD
                // The position is the player's streamPosition when a player is attached, else the
                // video's startPosition.
                each { onReady(view, video, type, view.player?.streamPosition ?: video.startPosition) }
            }
        }
        // The when has no else branch, so a new player state stops compilation until it is mapped
        // here.
        val trackerState = when (state) {
            VideoState.BUFFERING -> Analytics.Tracker.VideoState.BUFFERING
            VideoState.IDLE -> Analytics.Tracker.VideoState.STOPPED
            VideoState.READY -> Analytics.Tracker.VideoState.READY
            VideoState.STARTED -> Analytics.Tracker.VideoState.STARTED
            VideoState.RESUMED -> Analytics.Tracker.VideoState.RESUMED
            VideoState.PAUSED -> Analytics.Tracker.VideoState.PAUSED
            VideoState.COMPLETED -> Analytics.Tracker.VideoState.ENDED
        }
        each { onStateChanged(view, playWhenReady, trackerState) }
    }

    override fun onLoadingChanged(view: Analytics.View, isLoading: Boolean) = each { onLoadingChanged(view, isLoading) }

    override fun onDestroyPlayer(view: Analytics.View, player: Player) {
        // Cleared so that the next playback's first READY produces onReady again.
        lastState = null
        each { onDestroyPlayer(view, player) }
    }

    /**
     * Each tracker gets onSeekStarted, then onSeekingChanged(true), before the next tracker gets
     * either.
     */
    override fun onSeekStarted(view: Analytics.View, start: Double, position: Double, wasPlaying: Boolean) = each {
        onSeekStarted(view, start, position, wasPlaying)
        onSeekingChanged(view, true, start, position)
    }

    /**
     * Each tracker gets onSeekConfirmed, then onSeekingChanged(false), with the same start and
     * position.
     */
    override fun onSeekConfirmed(view: Analytics.View, start: Double, position: Double) = each {
        onSeekConfirmed(view, start, position)
        onSeekingChanged(view, false, start, position)
    }

    override fun onSeekToLive(view: Analytics.View) = each { onSeekToLive(view) }

    override fun onSeekToStart(view: Analytics.View) = each { onSeekToStart(view) }

    override fun onSkipMarker(view: Analytics.View, marker: Player.Video.Info.Marker) = each { onSkipMarker(view, marker) }

    override fun onFullScreenChanged(view: Analytics.View, isFullScreen: Boolean) = each { onFullScreenChanged(view, isFullScreen) }

    override fun onCastingChanged(view: Analytics.View, isCasting: Boolean) = each { onCastingChanged(view, isCasting) }

    override fun onVideoSizeChanged(view: Analytics.View, width: Int, height: Int) = each { onVideoSizeChanged(view, width, height) }

    override fun onPercentageViewed(view: Analytics.View, percentage: Int) = each { onPercentageViewed(view, percentage) }

    override fun onLivePulse(view: Analytics.View) = each { onLivePulse(view) }

    /**
     * Each tracker gets the broadcast callback first and then the view-only live broadcast
     * callback, also on end.
     */
    override fun onBroadcastStarted(view: Analytics.View, broadcast: Player.Broadcast) = each {
        onBroadcastStarted(view, broadcast)
        onLiveBroadcastStarted(view)
    }

    override fun onBroadcastEnded(view: Analytics.View, broadcast: Player.Broadcast) = each {
        onBroadcastEnded(view, broadcast)
        onLiveBroadcastEnded(view)
    }

    override fun onPlayerError(view: Analytics.View, exception: PopcornException) = each { onPlayerError(view, exception) }

    override fun onAdRequestFailed(view: Analytics.View, reason: Throwable) = each { onAdRequestFailed(view, reason) }

    override fun onAdBreakStarted(
        view: Analytics.View,
        adBreakId: String,
        cuePoint: Double,
        duration: Double,
        numberOfAds: Int,
        adBreakType: AdsProvider.AdBreakType
    ) = each { onAdBreakStarted(view, adBreakId, cuePoint, duration, numberOfAds, adBreakType) }

    override fun onAdBreakEnded(view: Analytics.View, adBreakId: String, adBreakType: AdsProvider.AdBreakType) =
        each { onAdBreakEnded(view, adBreakId, adBreakType) }

    override fun onAdStarted(view: Analytics.View, adId: String, adBreakId: String, duration: Double) =
        each { onAdStarted(view, adId, adBreakId, duration) }

    override fun onAdEnded(view: Analytics.View, adId: String, adBreakId: String) = each { onAdEnded(view, adId, adBreakId) }

    override fun onAdClicked(view: Analytics.View, link: String) = each { onAdClicked(view, link) }

    override fun onDownloadStarted(download: Download.Downloading) = each { onDownloadStarted(download) }

    override fun onDownloadResumed(download: Download.Downloading) = each { onDownloadResumed(download) }

    override fun onDownloadCompleted(download: Download.Completed) = each { onDownloadCompleted(download) }

    override fun onDownloadFailed(download: Download.Failed) = each { onDownloadFailed(download) }
}
