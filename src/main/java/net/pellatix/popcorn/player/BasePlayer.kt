/*
 * Shared base for video player implementations. It holds the loaded video, the listener sets, the
 * ads provider, the broadcast manager, the marker monitor and the audio focus handler, and it
 * turns public commands into calls on abstract actual* hooks that subclasses implement. load sets
 * up the session ID, markers, broadcast manager and ads provider for each video, and destroy
 * releases them. Subclasses report engine events through onPlayerStateChanged, onTimelineChanged
 * and warnPlayerException, which are moved onto the handler's thread and passed to the ads
 * provider, the broadcast manager and the listeners. Seeking is split in two: startSeeking pauses
 * and remembers whether playback was running, and seekTo or cancelSeeking then resumes it.
 */
package net.pellatix.popcorn.player

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import net.pellatix.popcorn.Popcorn
import net.pellatix.popcorn.ads.AdsProvider
import net.pellatix.popcorn.exception.PopcornException
import net.pellatix.popcorn.extension.toMillis
import net.pellatix.popcorn.handler.AudioFocusHandler
import net.pellatix.popcorn.info.PageInformation
import net.pellatix.popcorn.info.PlaybackConfiguration
import net.pellatix.popcorn.info.UserInformation
import net.pellatix.popcorn.live.BroadcastManager
import net.pellatix.popcorn.state.ActivityState
import net.pellatix.popcorn.state.VideoState
import java.util.Random

abstract class BasePlayer(
    private val broadcastManagerFactory: BroadcastManager.Factory
) : Player, AudioFocusHandler.Listener, BroadcastManager.Listener {

    /**
     * Setting an equal value returns early, so listeners get onCapabilitiesChanged only when the
     * capabilities really change.
     */
    override var capabilities: PlayerCapabilities = PlayerCapabilities(false, false, false)
        set(value) {
            if (field == value) {
                return
            }
            field = value
            listeners.forEach { it.onCapabilitiesChanged(value) }
        }

    /**
     * Any assignment throws IllegalStateException and the value stays null. The message ties the
     * setter to a non-empty availableResolutions, which this class keeps empty.
     */
    override var selectedResolution: Player.Resolution? = null
        set(value) {
            throw IllegalStateException("BasePlayer doesn't implement setMaxResolution. " +
                "This should only be called if the availableResolutions are not empty")
        }

    override val availableResolutions: Set<Player.Resolution> = emptySet()

    /**
     * Because this is a set, adding the same listener twice has no effect.
     */
    val listeners = mutableSetOf<Player.Listener>()

    val mediaRequestListeners: MutableSet<Player.MediaRequestListener> = mutableSetOf()

    /**
     * Holds the loaded video's markers sorted by start. load sets it and currentMarker reads it.
     */
    private var markers = listOf<Player.Video.Info.Marker>()

    /**
     * Events raised off this handler's thread are reposted here, and destroy clears every message
     * still pending on it.
     */
    var handler = Handler(Looper.getMainLooper())

    /**
     * Enabled means a handler exists. Enabling needs the view's context to get the AudioManager,
     * and without one it logs a warning and leaves the feature off. If enabled while playing,
     * focus is requested at once instead of waiting for the next state change. Disabling abandons
     * focus before dropping the handler.
     */
    override var audioFocusEnabled: Boolean
        get() = audioFocusHandler != null
        set(value) {
            when {
                audioFocusHandler == null && value -> {
                    audioFocusHandler = view?.context?.let { context ->
                        AudioFocusHandler.Factory.get(
                            (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager),
                            this
                        )
                    } ?: run {
                        Log.w(TAG, "No context available to get audioManager from")
                        // This returns from the setter itself, so the isPlaying check below is
                        // skipped.
                        return
                    }
                    if (isPlaying) {
                        audioFocusHandler?.requestFocus()
                    }
                }
                audioFocusHandler != null && !value -> {
                    audioFocusHandler?.abandonFocus()
                    audioFocusHandler = null
                }
            }
        }

    var audioFocusHandler: AudioFocusHandler? = null

    /**
     * setStreamMuted keeps this current and load replaces it. onPlayerCreated applies it to the
     * engine.
     */
    var playbackConfiguration: PlaybackConfiguration? = null

    /**
     * Only the muted flag is applied here; overrides can apply further settings.
     */
    open fun applyPlaybackConfiguration(playbackConfiguration: PlaybackConfiguration) {
        this.setStreamMuted(playbackConfiguration.muted)
    }

    override var sessionId: String? = null

    /**
     * The monitor reports changes through onCurrentMarkerChanged, which forwards them to
     * listeners. It starts on STARTED and stops on COMPLETED and in destroy.
     */
    val markerMonitor = PlayerMarkerMonitor(
        player = this,
        onCurrentMarkerChanged = this::onCurrentMarkerChanged,
    )

    fun onCurrentMarkerChanged(currentMarker: Player.Video.Info.Marker?) {
        warnListeners { onCurrentMarkerChanged(currentMarker) }
    }

    override var video: Player.Video? = null

    override var stream: Player.Video.Stream? = null

    override var isSeeking: Boolean = false

    /**
     * startSeeking captures this, and seekTo and cancelSeeking read it to decide whether to resume
     * playback.
     */
    private var wasPlayingBeforeSeeking: Boolean = false

    final override var isCasting: Boolean = false
        private set

    override val currentBroadcast: Player.Broadcast?
        get() = broadcastManager?.currentBroadcast

    override val broadcastSchedule: List<Player.Broadcast>?
        get() = broadcastManager?.broadcastSchedule

    override var isPlayRequested: Boolean = false

    override var isCurrentlyLive: Boolean = false

    override var isCurrentlyStartOver: Boolean = false

    private var broadcastManager: BroadcastManager? = null

    var friendlyObstructionViews: List<View> = listOf()

    override fun addListener(listener: Player.Listener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: Player.Listener) {
        listeners.remove(listener)
    }

    override fun addMediaRequestListener(listener: Player.MediaRequestListener) {
        mediaRequestListeners.add(listener)
    }

    override fun removeMediaRequestListener(listener: Player.MediaRequestListener) {
        mediaRequestListeners.remove(listener)
    }

    /**
     * The view is registered with the current ads provider, if there is one, and appended to
     * friendlyObstructionViews.
     */
    override fun registerFriendlyObstruction(view: View) {
        adsProvider?.registerFriendlyObstruction(view)
        friendlyObstructionViews = friendlyObstructionViews + view
    }

    override fun unregisterFriendlyObstruction(view: View) {
        adsProvider?.unregisterFriendlyObstruction(view)
        friendlyObstructionViews = friendlyObstructionViews - view
    }

    var adsProvider: AdsProvider? = null

    /**
     * onDeviceMuted runs only when the mute state actually changes, but the configuration is
     * updated and listeners are told in every case. Storing muted in playbackConfiguration lets
     * onPlayerCreated reapply it; if no configuration exists yet, one is created holding just this
     * flag.
     */
    override fun setStreamMuted(isMuted: Boolean) {
        if (this.isMuted != isMuted) {
            onDeviceMuted(isMuted)
        }

        playbackConfiguration = playbackConfiguration
            ?.copy(muted = isMuted) ?: PlaybackConfiguration(muted = isMuted)

        warnListeners {
            onStreamMutedChanged(isMuted)
        }
    }

    override fun load(
        video: Player.Video,
        pageInformation: PageInformation,
        userInformation: UserInformation,
        playbackConfiguration: PlaybackConfiguration?
    ) {
        // A null argument clears any configuration stored by an earlier setStreamMuted.
        this.playbackConfiguration = playbackConfiguration

        this.video = video
        // Sorting by start makes currentMarker return the earliest-starting match when markers
        // overlap.
        markers = video.metadata.markers.sortedBy { it.start }

        // Each load starts a new session with a fresh ID, live by default.
        // hasPlaybackSessionStarted is reset, so seekTo skips the actual seek until the subclass
        // marks the session started.
        sessionId = getRandomSessionID()
        isCurrentlyLive = true
        hasPlaybackSessionStarted = false

        // The previous video's manager is released before a new one is made. It stays null when
        // the factory cannot provide one for this video.
        broadcastManager?.release()

        broadcastManager = if (broadcastManagerFactory.canProvideFor(video)) {
            // Unix epoch in milliseconds at the current stream position, or null if the window start is unknown
            broadcastManagerFactory.get(video, this) {
                windowStartTime?.plus(streamPosition.toMillis())
            }
        } else {
            null
        }

        // The ads of the previous video end with it; a video whose play configuration asks for ads gets its provider.
        adsProvider?.release()
        adsProvider = video.ads?.let { Popcorn.adsProviderFactory.get(video, this) }
    }

    /**
     * Clears the video, the ads provider and the broadcast manager, stops marker tracking and
     * gives up audio focus. It also removes every pending post on the handler, so listener
     * callbacks queued before this call do not run.
     */
    override fun destroy() {
        video = null
        friendlyObstructionViews = listOf()
        adsProvider?.release()
        adsProvider = null
        broadcastManager?.release()
        broadcastManager = null
        markerMonitor.stop()
        audioFocusHandler?.abandonFocus()
        handler.removeCallbacksAndMessages(null)
    }

    abstract override var hasPlaybackSessionStarted: Boolean

    /**
     * The subclass inflates its view through the abstract init. The given list then replaces
     * friendlyObstructionViews and is not passed to adsProvider.
     */
    final override fun init(parent: FrameLayout, friendlyObstructionViews: List<View>): View {
        return init(LayoutInflater.from(parent.context), parent).apply {
            this@BasePlayer.friendlyObstructionViews = friendlyObstructionViews
        }
    }

    abstract fun init(inflater: LayoutInflater, parent: FrameLayout): View

    override fun play() {
        // Playing an ended video first rewinds to position 0 and tells the broadcast manager the
        // seek has ended.
        if (isEnded) {
            actualSeekTo(0.0, Player.SeekMode.STREAM_POSITION)
            broadcastManager?.onPlayerSeekEnded()
        }
        isPlayRequested = true
        // resumeAd returning true means an ad was resumed, and content playback is skipped. With
        // no provider the result is null, which is not true, so content plays.
        if (adsProvider?.resumeAd() != true) {
            actualPlay()
        }
        adsProvider?.onUserInteraction()
    }

    abstract fun actualPlay()

    override fun pause() {
        isPlayRequested = false
        // Any pause leaves the live state. Within this class, only seekToLivePosition or a new
        // load set it back to true.
        isCurrentlyLive = false
        // pauseAd receives the current stream position. If it pauses an ad, the content player is
        // left alone.
        if (adsProvider?.pauseAd(streamPosition) != true) {
            actualPause()
        }
        adsProvider?.onUserInteraction()
    }

    abstract fun actualPause()

    override fun seekTo(contentPosition: Double, seekMode: Player.SeekMode) {
        // Before the session starts, the seek itself is dropped. Seeking still ends, though, and
        // playback resumes if it was running, so a drag begun with startSeeking never leaves the
        // player paused.
        if (hasPlaybackSessionStarted) {
            actualSeekTo(contentPosition, seekMode)
            broadcastManager?.onPlayerSeekEnded()
            if (wasPlayingBeforeSeeking) {
                actualPlay()
            }
            isSeeking = false
        } else {
            isSeeking = false
            if (wasPlayingBeforeSeeking) {
                actualPlay()
            }
            Log.d(TAG, "Not executing seekTo=$contentPosition, playback session was not started")
        }
        adsProvider?.onUserInteraction()
    }

    override fun startSeeking() {
        // This pauses the engine directly rather than through pause, so isPlayRequested and
        // isCurrentlyLive keep their values and no ad is paused.
        isSeeking = true
        wasPlayingBeforeSeeking = isPlaying
        actualPause()
        adsProvider?.onUserInteraction()
    }

    override fun cancelSeeking() {
        if (wasPlayingBeforeSeeking) {
            actualPlay()
        }
        isSeeking = false
        adsProvider?.onUserInteraction()
    }

    override fun seekToImmediately(position: Double, seekMode: Player.SeekMode) {
        if (isPlayingAds) {
            return // disallow seeking during ads playback
        }
        // Unlike seekTo, this neither pauses nor resumes. isSeeking is true only while the
        // synchronous actualSeekTo call runs.
        isSeeking = true
        actualSeekTo(position, seekMode)
        broadcastManager?.onPlayerSeekEnded()
        isSeeking = false
        adsProvider?.onUserInteraction()
    }

    abstract fun actualSeekTo(position: Double, seekMode: Player.SeekMode)

    override fun seekToLivePosition() {
        // For non-live streams nothing changes, but the user interaction is still reported.
        if (isLiveStream) {
            actualSeekToLivePosition()
            broadcastManager?.onPlayerSeekEnded()
            isCurrentlyLive = true
        }
        adsProvider?.onUserInteraction()
    }

    abstract fun actualSeekToLivePosition()

    override fun setActivityState(state: ActivityState) {
        // Only RESUMED counts as user interaction; other activity states are ignored here.
        if (state == ActivityState.RESUMED) {
            adsProvider?.onUserInteraction()
        }
    }

    /**
     * Reapplies the stored configuration, such as the mute flag, to the engine. It does nothing if
     * no configuration is stored.
     */
    fun onPlayerCreated() {
        playbackConfiguration?.let { applyPlaybackConfiguration(it) }
    }

    open fun onPlayerStateChanged(playWhenReady: Boolean, position: Double, state: VideoState) {
        // Calls from other threads are reposted to the handler's looper and return, so the rest of
        // the method runs on that thread.
        if (Looper.myLooper() != handler.looper) {
            handler.post { onPlayerStateChanged(playWhenReady, position, state) }
            return
        }

        warnListeners { onPlayerStateChanged(playWhenReady, position, state) }
        adsProvider?.onPlayerStateChanged(playWhenReady, position, state)

        // STARTED begins marker tracking and takes audio focus; READY and RESUMED take focus;
        // PAUSED gives it up; COMPLETED stops tracking and gives up focus. Other states reach only
        // the listeners, the ads provider and the broadcast manager.
        when (state) {
            VideoState.STARTED -> {
                markerMonitor.start()
                audioFocusHandler?.requestFocus()
            }
            VideoState.READY, VideoState.RESUMED -> audioFocusHandler?.requestFocus()
            VideoState.PAUSED -> audioFocusHandler?.abandonFocus()
            VideoState.COMPLETED -> {
                markerMonitor.stop()
                audioFocusHandler?.abandonFocus()
            }
            else -> Unit
        }
        // The broadcast manager receives the engine's streamPosition, not the position argument.
        broadcastManager?.onPlayerStateChanged(playWhenReady, streamPosition, state)
    }

    open fun onTimelineChanged() {
        adsProvider?.onTimelineChanged()
        warnListeners { onTimelineChanged() }
    }

    override fun onFullScreenChanged(fullscreen: Boolean) {
        adsProvider?.onFullScreenChanged(fullscreen)
        adsProvider?.onUserInteraction()
    }

    fun onAdStarted(adId: String, adBreakId: String, duration: Double) {
        warnListeners { onAdStarted(adId, adBreakId, duration) }
    }

    fun onAdEnded(adId: String, adBreakId: String) {
        warnListeners { onAdEnded(adId, adBreakId) }
    }

    fun onAdBreakStarted(
        adBreakId: String,
        cuePoint: Double,
        duration: Double,
        numberOfAds: Int,
        adBreakType: AdsProvider.AdBreakType
    ) {
        warnListeners {
            onAdBreakStarted(
                adBreakId,
                cuePoint,
                duration,
                numberOfAds,
                adBreakType
            )
        }
    }

    fun onAdBreakEnded(adBreakId: String, adBreakType: AdsProvider.AdBreakType) {
        warnListeners { onAdBreakEnded(adBreakId, adBreakType) }
    }

    abstract val view: View?

    override fun onAudioFocusLost() {
        // Focus loss and regain go through pause and play rather than the actual hooks. That way
        // isPlayRequested, the live flag and ad pausing or resuming follow focus changes too.
        pause()
    }

    override fun onAudioFocusRegained() {
        play()
    }

    open fun warnPlayerException(exception: PopcornException) {
        if (Looper.myLooper() != handler.looper) {
            handler.post { warnPlayerException(exception) }
            return
        }

        // While an ad is playing, the failure goes to the ads provider as well as to the
        // listeners.
        if (isPlayingAds) {
            adsProvider?.onAdPlaybackFailed(exception)
        }

        warnListeners { onPopcornException(exception) }
    }

    fun warnListeners(warn: Player.Listener.() -> Unit) {
        // If this is called on a different thread, post a message on the handler
        if (Looper.getMainLooper() != Looper.myLooper()) {
            handler.post { warnListeners(warn) }
        } else {
            // Iterating over a copy lets a callback add or remove listeners without disturbing the
            // loop.
            listeners.toMutableList().forEach { warn(it) }
        }
    }

    override fun onCurrentBroadcastUpdated(oldBroadcast: Player.Broadcast?, newBroadcast: Player.Broadcast?) {
        // Broadcasts are compared by id. When the id changes, listeners hear onBroadcastEnded for
        // the old one, then the video is updated, then onBroadcastStarted for the new one. For
        // example, old id 7 and new null give ended(7) and a video update, with no start. The same
        // id only refreshes the video, and onCurrentBroadcastChanged follows in both cases.
        if (oldBroadcast?.id != newBroadcast?.id) {
            oldBroadcast?.let { warnListeners { onBroadcastEnded(it) } }
            updateVideoWithBroadcast(newBroadcast)
            newBroadcast?.let { warnListeners { onBroadcastStarted(it) } }
        } else {
            updateVideoWithBroadcast(newBroadcast)
        }

        warnListeners { onCurrentBroadcastChanged(oldBroadcast, newBroadcast) }
    }

    override fun onBroadcastScheduleUpdated(broadcastSchedule: List<Player.Broadcast>) {
        warnListeners { onBroadcastScheduleChanged(broadcastSchedule) }
    }

    private fun updateVideoWithBroadcast(broadcast: Player.Broadcast?) {
        // Does nothing when no video is loaded. Otherwise it stores the video returned by
        // applyBroadcast and reports it through onVideoUpdated.
        video?.let { existingVideo ->
            existingVideo.applyBroadcast(broadcast).also { updatedVideo ->
                video = updatedVideo
                warnListeners { onVideoUpdated(updatedVideo) }
            }
        }
    }

    /**
     * Both bounds are inclusive. With markers 0–10 and 10–20 at position 10, the first is returned
     * because markers are sorted by start.
     */
    override val currentMarker: Player.Video.Info.Marker?
        get() = markers.firstOrNull { marker ->
            streamPosition >= marker.start && streamPosition <= marker.end
        }

    companion object {

        private const val TAG = "BasePlayer"

        /**
         * The alphabet for session IDs: ten digits and 26 lowercase letters.
         */
        private const val SESSION_ID_CHARS = "0123456789abcdefghijklmnopqrstuvwxyz"
    }

    /**
     * Builds 32 characters drawn at random from SESSION_ID_CHARS, then a dot and the current time
     * in milliseconds. IDs made in the same millisecond therefore differ only in their random
     * part.
     */
    fun getRandomSessionID(): String {
        val allowedChars = SESSION_ID_CHARS
        val sb = StringBuilder()
        val rnd = Random()
        var i = 0
        while (i < 32) {
            sb.append(allowedChars[rnd.nextInt(allowedChars.length)])
            i++
        }
        sb.append('.').append(System.currentTimeMillis())
        return sb.toString()
    }
}
