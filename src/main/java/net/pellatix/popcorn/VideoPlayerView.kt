/*
 * Hosts a video player inside a frame layout and manages the views around it: the poster shutter,
 * the buffering spinner, the casting banner, the error noise view and the playback controls. The
 * `player` property is the hub. Assigning it moves listeners from the old player to the new one,
 * asks the new player to build its view from the container and a list of other views, and replaces
 * the media session. `loadConfiguration` and `playOffline` reuse the current player when it
 * reports it can handle the content, and otherwise build a new one from the factory. Key events,
 * taps, pinches and volume changes become play, pause, seek and control-visibility calls on that
 * player, and most of these steps are reported to an analytics tracker.
 */
package net.pellatix.popcorn

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import net.pellatix.popcorn.ads.AdsProvider
import net.pellatix.popcorn.entity.Broadcast
import net.pellatix.popcorn.exception.Code
import net.pellatix.popcorn.exception.Owner
import net.pellatix.popcorn.exception.PopcornException
import net.pellatix.popcorn.extension.getCurrentCastSession
import net.pellatix.popcorn.handler.AudioFocusHandler
import net.pellatix.popcorn.handler.VolumeChangeHandlerFactory
import net.pellatix.popcorn.info.PageInformation
import net.pellatix.popcorn.info.PlaybackConfiguration
import net.pellatix.popcorn.info.UserInformation
import net.pellatix.popcorn.listener.PlayerListenerWrapper
import net.pellatix.popcorn.mediasession.AndroidMediaSessionIntegration
import net.pellatix.popcorn.mediasession.MediaSessionIntegration
import net.pellatix.popcorn.navigation.KeyNavigationHelper
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.Player.Video
import net.pellatix.popcorn.state.ActivityState
import net.pellatix.popcorn.state.VideoState
import net.pellatix.popcorn.tracking.Analytics
import net.pellatix.popcorn.tracking.TrackingHelper
import net.pellatix.popcorn.view.AspectRatioFrameLayout
import net.pellatix.popcorn.view.CuePointSeekBar
import net.pellatix.popcorn.view.NoiseView
import net.pellatix.popcorn.view.Overlay
import net.pellatix.popcorn.view.PlayerControlConfig
import net.pellatix.popcorn.view.PlayerControlMode
import net.pellatix.popcorn.view.PlayerControlView

/**
 * Implements both the player's callbacks and the control view's callbacks, so it sits between the
 * two and relays events in each direction. The defaults let it be inflated from XML with only a
 * context, using the videoPlayerStyle theme attribute.
 */
open class VideoPlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.videoPlayerStyle
) : FrameLayout(context, attrs, defStyleAttr), Player.Listener, View.OnClickListener,
    PlayerControlView.Listener, KeyNavigationHelper.Listener, AudioFocusHandler.Listener,
    Analytics.View {

    /**
     * Every method has an empty default, so a client overrides only the events it needs. Listeners
     * added through addListener are also registered with the control view, so control events reach
     * them as well.
     */
    @Suppress("DEPRECATION")
    interface Listener : PlayerControlView.Listener {
        fun onVideoError(exception: PopcornException) {}
        fun onSubtitlesAvailable(playerView: VideoPlayerView, subtitles: List<Video.Subtitle>) {}
        fun onPlayerChanged(oldPlayer: Player?, newPlayer: Player?) {}
        fun onNewProgramStarted(programId: String) {}
    }

    /**
     * Swapping players works in a fixed order. Listeners are detached from the old player and its
     * view is removed. Listeners are then attached to the new player, its view is built and
     * inserted, the media session is replaced, and the buffering state is refreshed. Assigning the
     * same instance again returns at once and does nothing.
     */
    override var player: Player? = null
        set(value) {
            if (field == value) return

            val oldPlayer = field
            if (oldPlayer != null) {
                oldPlayer.removeListener(this)
                oldPlayer.removeListener(playerListeners)
                if (oldPlayer.handlesAnalytics) {
                    oldPlayer.removeListener(analyticsTracker)
                }
                // Removes the old player's surface so that two player views are never stacked in
                // the container.
                container.removeAllViews()
            }

            if (value != null) {
                value.addListener(this)
                value.addListener(playerListeners)
                if (value.handlesAnalytics) {
                    value.addListener(analyticsTracker)
                }
            }

            // The field is set before anything else reads `player`. onPlayerChanged,
            // updateBuffering and overlay callbacks then see the new player.
            field = value
            controlView.player = value
            if (value != null) {
                // Passes this view's own controls, overlay container, shutter, spinner, casting
                // banner and noise view, plus any registered friendly views, to the player's init.
                // Friendly views registered later reach a player only on the next assignment.
                // Inserting at index 0 puts the player's view first in the container's drawing
                // order.
                container.addView(
                    value.init(
                        container,
                        listOf(
                            controlView,
                            videoOverlayContainer,
                            shutterView,
                            bufferingView,
                            vgCasting,
                            noiseView
                        ) + friendlyViews
                    ), 0
                )
                value.addListener(this)
                value.setAudioFocusEnabled(audioFocusEnabled)
                // Overlays added before this player existed are linked to it here, so each ALWAYS
                // overlay tracks whichever player is current.
                for (overlay in overlays) {
                    overlay.player = value
                    value.addListener(overlay)
                }
            }

            if (oldPlayer != value) {
                onPlayerChanged(oldPlayer, value)
            }
            updateBuffering()

            // If the new player is null, always show shutter view image
            if (value == null) {
                setShutterViewVisibility(visibility = true, animate = false)
            }
        }

    /**
     * The following fields are set by loadConfiguration and playOffline and are read back by
     * onReplay and by analytics through Analytics.View.
     */
    override var video: Video? = null
        internal set
    override var userInformation: UserInformation? = null
        internal set
    override var pageInformation: PageInformation? = null
        internal set
    override var playbackConfiguration: PlaybackConfiguration? = null
        internal set
    /**
     * True after playOffline and false after loadConfiguration, so it reflects the most recent
     * load path.
     */
    override var offline: Boolean = false
        internal set

    private val noiseView: NoiseView
    private val vgCasting: View
    private val tvChromecastName: TextView
    internal var controlView: PlayerControlView
    private val shutterView: ImageView
    private val aspectRatioContainer: AspectRatioFrameLayout
    private val bufferingView: ProgressBar
    private val container: FrameLayout
    private val videoOverlayContainer: FrameLayout

    var nextEpisodeAvailable: Boolean
        get() = controlView.nextEpisodeAvailable
        set(value) {
            controlView.nextEpisodeAvailable = value
        }

    /**
     * Reports 0.0 when no player is attached.
     */
    val position: Double
        get() = player?.position ?: 0.0

    var playerControlConfig: PlayerControlConfig
        get() = controlView.playerControlConfig
        set(value) {
            controlView.playerControlConfig = value
        }

    /**
     * Pushes a change to the player and the tracker only when the value actually differs, so
     * repeated assignments do not emit duplicate fullscreen events.
     */
    override var isFullScreen: Boolean
        get() = controlView.isFullScreen
        set(value) {
            if (value != this.isFullScreen) {
                controlView.isFullScreen = value
                this.player?.setIsFullscreen(this.isFullScreen)
                analyticsTracker.onFullScreenChanged(value)
            }
        }

    var playerControlMode: PlayerControlMode
        get() = controlView.playerControlMode
        set(value) {
            controlView.playerControlMode = value
        }

    /**
     * The stored value also controls the shutter. With a blank or null poster, shutter changes
     * skip the fade, and onRenderedFirstFrame hides the shutter at the first frame. With a poster
     * set, the shutter stays up until the player reports STARTED or RESUMED.
     */
    var posterImage: String? = null
        set(value) {
            field = value
            if (value == null || value.isBlank()) {
                shutterView.setImageDrawable(null)
            } else {
                Popcorn.getImageLoader().onImageLoadRequired(shutterView, value)
            }
        }

    /**
     * Extra views, besides this view's own ones, that are handed to the player's init whenever a
     * player is assigned.
     */
    private val friendlyViews: MutableList<View> = mutableListOf()
    /**
     * Holds only the overlays of type ALWAYS. The player setter assigns the current player to each
     * of them.
     */
    private val overlays = mutableListOf<Overlay>()
    private val listeners = mutableSetOf<Listener>()
    private val analyticsTracker = TrackingHelper(this, Popcorn.getAnalytics())

    /**
     * Fans player events out to overlays and to external player listeners. It is attached to
     * whichever player is current, so outside observers do not need to move between players.
     */
    private val playerListeners = PlayerListenerWrapper()

    /**
     * Created with this view as its receiver. It is registered only while the view is attached to
     * a window, and onVolumeChanged acts on what it reports.
     */
    private val volumeChangeHandler =
        VolumeChangeHandlerFactory.createVolumeChangeHandler(
            Popcorn.getDeviceManager(),
            this,
            Popcorn.getAnalytics(),
            Popcorn.getLogTree()
        )

    private val keyNavigationHelper: KeyNavigationHelper
    /**
     * Null when no key seek is running, which keeps the seek speed factor at 1.
     */
    private var startSeekingTimestamp: Long? = null
    /**
     * The seek bar position that key seeking works from. Each rewind or fast-forward step adds to
     * this value, so steps accumulate even between redraws.
     */
    private var keySeekProgress: Int = 0
    /**
     * Uses the platform's short animation time for the poster fade.
     */
    private val shutterFadeDuration: Long

    /**
     * Shows the casting banner with the current cast device's name. The spinner is always hidden
     * while casting and otherwise follows the player's buffering flag. The shutter is shown while
     * casting or while the player is not ready, and that change is not animated. Assigning the
     * same value again returns at once and does nothing.
     */
    var isCasting: Boolean = false
        set(value) {
            if (field == value) return

            field = value
            vgCasting.visibility = if (value) View.VISIBLE else View.GONE
            val castSession = context.getCurrentCastSession()
            tvChromecastName.text = castSession?.castDevice?.friendlyName
            val player = player
            bufferingView.visibility = if (!value && player != null && player.isBuffering) {
                View.VISIBLE
            } else {
                View.GONE
            }
            analyticsTracker.onCastingChanged(value)

            val playerReady = player?.isReady ?: false
            setShutterViewVisibility(value || !playerReady, false)
        }

    /**
     * Turning this off destroys the current session straight away. Turning it back on creates no
     * session until the next player change runs onPlayerChanged.
     */
    var mediaSessionIntegrationEnabled: Boolean = true
        set(value) {
            field = value

            if (!value) {
                mediaSessionIntegration?.destroySession()
                mediaSessionIntegration = null
            }
        }
    internal var mediaSessionIntegration: MediaSessionIntegration? = null

    /**
     * Stored here and also applied to the current player. loadConfiguration and the player setter
     * apply it again, so the choice carries over to players created later.
     */
    var audioFocusEnabled: Boolean = true
        set(value) {
            field = value
            player?.setAudioFocusEnabled(value)
        }

    /**
     * Views must be looked up before anything uses them. keyNavigationHelper needs controlView to
     * be assigned first. The two attribute-driven settings come last, because their setters touch
     * the player and the media session, and both are still null at this point.
     */
    init {
        setKeepScreenOn(true)
        inflate(context, R.layout.video_player_view, this)
        noiseView = findViewById(R.id.vwNoise)
        vgCasting = findViewById(R.id.vgChromecast)
        tvChromecastName = findViewById(R.id.tvChromecastName)
        controlView = findViewById(R.id.cvControls)
        controlView.playerView = this
        shutterView = findViewById(R.id.ivShutter)
        aspectRatioContainer = findViewById(R.id.flContainer)
        // Taps on the video area toggle the controls through onClick. The touch listener set below
        // calls performClick for single taps, and that call ends up here.
        aspectRatioContainer.setOnClickListener(this)
        keyNavigationHelper = KeyNavigationHelper(this, controlView)
        bufferingView = findViewById(R.id.pbBuffering)
        container = findViewById(R.id.vgVideo)
        videoOverlayContainer = findViewById(R.id.vgVideoOverlayContainer)
        shutterFadeDuration =
            context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        controlView.addListener(this)
        aspectRatioContainer.setOnTouchListener(
            PinchOnTouchListener(
                this
            )
        )
        mediaSessionIntegrationEnabled = getAttributeBoolean(
            R.attr.videoPlayerMediaSessionIntegrationEnabled, true
        )
        audioFocusEnabled = getAttributeBoolean(
            R.attr.videoPlayerAudioFocusEnabled, true
        )
    }

    /** Show the player control view.
     *
     * @param autoHide Whether the controls hide automatically.
     */
    override fun showControls(autoHide: Boolean) {
        controlView.show(autoHide)
    }

    /** Show the player control view and focus its seek bar.
     *
     * @param autoHide Whether the controls hide automatically.
     */
    override fun showControlsWithSeekBarFocus(autoHide: Boolean) {
        showControls(autoHide)
        // The progress view may be null. In that case the controls are shown but nothing takes
        // focus.
        controlView.progressView?.requestFocus()
    }

    /**
     * Hide the player control view.
     */
    fun hideControls() {
        controlView.hide()
    }

    fun showSubtitles(subtitles: Video.Subtitle) {
        controlView.showSubtitles(subtitles)
    }

    /**
     * Left empty on purpose. Overlays receive visibility changes through their own control-view
     * listeners, which are registered in addVideoOverlay.
     */
    override fun onControlsVisibilityChanged(visible: Boolean) {}

    /**
     * Sends press event to current handler and returns if the
     * event was acted on or not.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Key events are offered to the controls first, then to the key navigation helper, and
        // only then to the normal view dispatch. The first handler to consume an event stops the
        // chain.
        val handledByControls = controlView.handleKeyEvent(event)
        if (handledByControls) {
            return true
        }

        val handledByKeyNav = keyNavigationHelper.handleKeyEvent(event)
        if (handledByKeyNav) {
            return true
        }

        return super.dispatchKeyEvent(event)
    }

    @Suppress("UNUSED_PARAMETER")
    override fun onClick(v: View?) {
        // A tap hides visible controls unless playback has ended, so the end-of-video controls
        // stay up. A tap while the controls are hidden shows them with auto-hide.
        if (controlView.isVisible) {
            if (player?.isEnded != true) {
                hideControls()
            }
        } else {
            showControls(true)
        }
    }

    override fun onAudioFocusLost() {
        // While ads play, a loss of audio focus is logged and ignored instead of pausing, because
        // the ad itself may have taken the focus.
        if (player?.isPlayingAds == true) {
            Popcorn.getLogTree().v(
                tag = TAG,
                message = "Ignoring audio focus lost event because this event could possibly originate" +
                        " from the currently playing ad"
            )
        } else {
            pause()
        }
    }

    override fun onAudioFocusRegained() {
        // Goes through play(), which does nothing if already playing and records a play event for
        // analytics.
        play()
    }

    override fun onVideoResolutionChanged(resolution: Player.Resolution) {
        // Uses width divided by height, falling back to 1 when either side is zero so that it
        // never divides by zero. For example, 1920×1080 gives about 1.78.
        val aspectRatio = if (resolution.width == 0 || resolution.height == 0) {
            1f
        } else {
            resolution.width.toFloat() / resolution.height
        }
        aspectRatioContainer.setAspectRatio(aspectRatio)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pairs with onAttachedToWindow. The player listener and the volume handler are active
        // only while the view is in a window.
        player?.removeListener(this)
        volumeChangeHandler.unregister()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        player?.addListener(this)
        // Refreshes the spinner in case the buffering state changed while the view was detached.
        updateBuffering()
        volumeChangeHandler.register()
    }

    override fun onAdsBufferingChanged(value: Boolean) {
        updateBuffering()
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, timeInSeconds: Double, state: VideoState) {
        when (state) {
            VideoState.READY -> {
                // Once ready, tells the player whether the device volume is currently zero, so it
                // starts in the right mute state.
                player?.onDeviceMuted(volumeChangeHandler.currentVolume == 0)
            }
            VideoState.STARTED, VideoState.RESUMED -> {
                // Fades the poster out as soon as playback actually begins or resumes.
                setShutterViewVisibility(visibility = false, animate = true)
            }
            else -> Unit
        }
        updateBuffering()
    }

    override fun onRenderedFirstFrame() {
        if (posterImage.isNullOrBlank()) {
            setShutterViewVisibility(visibility = false, animate = true)
        }
    }

    override fun onLoadingChanged(value: Boolean) {
        updateBuffering()
    }

    override fun onFullscreenToggleClicked(value: Boolean) {
        // Entering fullscreen while playing hides the controls. Leaving fullscreen sets resize
        // mode 0, the same value the pinch detector uses in its other branch.
        if (value && player?.isPlaying == true) {
            hideControls()
        }
        if (!value) {
            aspectRatioContainer.resizeMode = 0
        }
    }

    override fun onPlayerException(exception: PopcornException) {
        // Listeners are told about the error first. The failing player is then released on a
        // posted message, outside the current callback. View.getHandler is null when the view is
        // not attached, and in that case nothing is released here.
        listeners.forEach { it.onVideoError(exception) }
        // Release the failed player on the main thread
        handler?.post {
            player?.let {
                // Clearing the property runs the setter, which detaches listeners, empties the
                // container, drops the media session and shows the shutter. Only after that is the
                // tracker told and the player destroyed.
                player = null
                analyticsTracker.onDestroyPlayer(it)
                it.destroy()
            }
        }
    }

    private fun updateBuffering() {
        // Driven only by the player's own buffering flag. Assigning isCasting sets the spinner
        // with the extra condition that it is hidden while casting.
        val bufferingVisibility = if (player?.isBuffering == true) View.VISIBLE else View.GONE
        bufferingView.visibility = bufferingVisibility
    }

    override fun onAdBreakStarted(
        id: String, durationInSeconds: Double, positionInSeconds: Double, numberOfAds: Int,
        type: AdsProvider.AdType
    ) {
        // Controls are hidden for every ad break except a pause midroll. The shutter is removed at
        // once so that the ad is visible.
        if (type != AdsProvider.AdType.PAUSE_MIDROLL) {
            hideControls()
        }
        setShutterViewVisibility(visibility = false, animate = false)
    }

    override fun onAdMoreInfoClicked(link: String) {
        analyticsTracker.onAdClicked(link)
        player?.onOpenAdLink()
    }

    fun onVolumeChanged(previousVolume: Int, currentVolume: Int) {
        // Acts only on transitions to or from silence. For example, 3→0 mutes the player, 0→4
        // unmutes it, and 3→5 does nothing. During ads, muting also pauses and unmuting resumes,
        // and both show the controls.
        if (currentVolume == 0) {
            player?.onDeviceMuted(true)
            if (player?.isPlayingAds == true) {
                player?.pause()
                showControls(true)
            }
        } else if (previousVolume == 0 && currentVolume > 0) {
            player?.onDeviceMuted(false)
            if (player?.isPlayingAds == true) {
                player?.play()
                showControls(true)
            }
        }
    }

    fun setActivityState(state: ActivityState) {
        // Does nothing when no player is attached.
        player?.activityState = state
    }

    /**
     * Pauses video playback.
     */
    override fun pause() {
        // only pause if the player is actually playing
        if (player?.isPlaying == true) {
            player?.pause()
        }
    }

    /**
     * A null player or one that is already playing is left alone. Analytics is told before play is
     * requested.
     */
    override fun play() {
        // only play if the player is not playing
        if (player != null && !player!!.isPlaying) {
            analyticsTracker.onPlay()
            player?.play()
        }
    }

    /**
     * Starts key seeking from the current seek bar progress
     */
    override fun startSeeking() {
        // The start time feeds calculateSeekSpeed. The seek bar's progress is copied into
        // keySeekProgress so that steps begin from where the bar is now.
        startSeekingTimestamp = System.currentTimeMillis()
        controlView.progressView?.let {
            keySeekProgress = it.progress
            controlView.onStartTrackingKey(it)
        }
    }

    /**
     * Stops key seeking
     */
    override fun stopSeeking() {
        startSeekingTimestamp = null
        controlView.progressView?.let { controlView.onStopTrackingKey(it) }
    }

    /**
     * Returns true when the back press was used to hide the controls, and false so the caller can
     * go on to leave the screen.
     */
    override fun hideControlsOrQuit(): Boolean {
        if (controlView.isVisible) {
            hideControls()
            return true
        }
        return false
    }

    /**
     * Moves the seek bar back by a step that grows the longer seeking lasts
     */
    @Suppress("MagicNumber")
    override fun rewind() {
        // The step is KEY_SEEK_DURATION_S times the speed factor, clamped at 0. For example,
        // progress 100 after 8 s of seeking gives a factor of 5, a step of 25 and a new progress
        // of 75. The value is truncated to an integer.
        val speedUpFactor = calculateSeekSpeed()
        controlView.progressView?.let { progressView ->
            val newProgress = keySeekProgress - (KEY_SEEK_DURATION_S * speedUpFactor)
            changeProgress(progressView, if (newProgress > 0) newProgress.toInt() else 0)
        }
    }

    /**
     * Moves the seek bar forward by a step that grows the longer seeking lasts
     */
    @Suppress("MagicNumber")
    override fun fastForward() {
        // Same step as rewind, but clamped at the seek bar's max. For example, progress 990 with
        // max 1000 and a step of 25 gives 1000.
        val speedUpFactor = calculateSeekSpeed()
        controlView.progressView?.let { progressView ->
            val newProgress = keySeekProgress + (KEY_SEEK_DURATION_S * speedUpFactor)
            changeProgress(
                progressView, if (newProgress < progressView.max) newProgress.toInt() else progressView.max
            )
        }
    }

    override fun isPlaying(): Boolean = player?.isPlaying == true

    override fun isShowingControls(): Boolean = controlView.isVisible

    private fun changeProgress(seekBar: CuePointSeekBar, progress: Int) {
        // Updates the accumulator, the bar and the control view together, and reports the change
        // with fromUser set to false.
        keySeekProgress = progress
        seekBar.progress = progress
        controlView.onProgressChanged(seekBar, progress, false)
    }

    fun seekTo(position: Double) {
        // Returns without seeking when there is no player, while ads are playing, or when the
        // target equals the current position. That last case covers a centre double-tap, which
        // targets the current position.
        val player = player ?: return
        if (!player.isPlayingAds && player.position != position) {
            analyticsTracker.onSeek(player.position, position)
            player.startSeeking()
            player.seekTo(position)
            showControls(true)
        }
    }

    /**
     * Returns the live set itself, so changes made through it affect who receives events.
     */
    fun getListeners(): MutableSet<Listener> {
        return listeners
    }

    /** You can add multiple listeners to observe our video player events */
    fun addListener(listener: Listener) {
        // The listener is registered in two places, this set and the control view. removeListener
        // must undo both.
        listeners.add(listener)
        controlView.addListener(listener)
    }

    /** Don't forget to remove a listener, if you don't want to be notified anymore. */
    fun removeListener(listener: Listener) {
        listeners.remove(listener)
        controlView.removeListener(listener)
    }

    fun loadConfiguration(
        config: Video,
        pageInformation: PageInformation,
        userInformation: UserInformation,
        playbackConfiguration: PlaybackConfiguration?
    ) {
        // The stored page, user, configuration and video are updated before the player is touched.
        // If a later step throws, these fields already describe the new video. Failures are passed
        // to onVideoPlayerViewError, and any exception that is not a PopcornException is wrapped
        // first.
        try {
            offline = false
            this.pageInformation = pageInformation
            this.userInformation = userInformation
            this.playbackConfiguration = playbackConfiguration
            this.video = config
            // Keeps the current player when it reports it can play this config. Otherwise the old
            // one is reported to analytics and destroyed, and the factory builds a replacement.
            // Assigning that replacement runs the full setter swap.
            if (player == null || !player!!.canPlay(config)) {
                player?.let {
                    Popcorn.getAnalytics().onDestroyPlayer(this, it)
                    player?.destroy()
                }
                player = Popcorn.PlayerFactory.get(config)
            }
            player!!.apply {
                // The shutter is shown without animation before loading, so the previous video's
                // last frame is hidden until the new one starts.
                setShutterViewVisibility(visibility = true, animate = false)
                setAudioFocusEnabled(audioFocusEnabled)
                load(config, pageInformation, userInformation, this@VideoPlayerView.playbackConfiguration)
                Popcorn.getAnalytics().onVideoLoad(this@VideoPlayerView, config, this)
            }
            controlView.setConfig(config)
            mediaSessionIntegration?.startSession(config)
            // Every listener receives the subtitle list of the new config, even when it is empty.
            listeners.forEach { listener ->
                listener.onSubtitlesAvailable(this, config.subtitles)
            }
            analyticsTracker.onLoad(config)
        } catch (playerException: PopcornException) {
            onVideoPlayerViewError(playerException)
        } catch (e: Exception) {
            val playerException = PopcornException(
                owner = Owner.GENERAL,
                code = Code.Playback.VideoPlayerViewLoadConfigurationFailed,
                causedBy = e
            )
            onVideoPlayerViewError(playerException)
        }
    }

    /**
     * A suspending variant of loading. Only the canPlayOffline check is moved to the IO
     * dispatcher. Everything else, including the view updates, runs on the caller's context, so it
     * should be called from the main thread.
     */
    suspend fun playOffline(
        assetId: String,
        pageInformation: PageInformation,
        userInformation: UserInformation,
        autoPlay: Boolean = true,
        startPosition: Double = 0.0
    ) {
        try {
            offline = true
            val currentPlayer = player
            if (currentPlayer == null ||
                withContext(Dispatchers.IO) { !currentPlayer.canPlayOffline(assetId) }
            ) {
                player?.let {
                    Popcorn.getAnalytics().onDestroyPlayer(this@VideoPlayerView, it)
                    it.destroy()
                }
                player = Popcorn.PlayerFactory.get(assetId)
            }
            // Page and user information are replaced here, but playbackConfiguration keeps
            // whatever value it had before.
            this.pageInformation = pageInformation
            this.userInformation = userInformation
            player!!.apply {
                setShutterViewVisibility(visibility = true, animate = false)
                // The video object comes back from the player, not from the caller. The stored
                // video, controls, media session and analytics are all updated from that result.
                val video = playOffline(
                    assetId = assetId,
                    autoPlay = autoPlay,
                    startPosition = startPosition,
                )
                this@VideoPlayerView.video = video
                Popcorn.getAnalytics().onVideoLoad(this@VideoPlayerView, video, this)
                controlView.setConfig(video)
                mediaSessionIntegration?.startSession(video)
                listeners.forEach { listener ->
                    listener.onSubtitlesAvailable(this@VideoPlayerView, video.subtitles)
                }
                analyticsTracker.onLoad(video)
            }
        } catch (playerException: PopcornException) {
            onVideoPlayerViewError(playerException)
        } catch (e: Exception) {
            val playerException = PopcornException(
                owner = Owner.GENERAL,
                code = Code.Playback.VideoPlayerViewPlayOfflineFailed,
                causedBy = e,
            )
            onVideoPlayerViewError(playerException)
        }
    }

    fun onBroadcastChanged(broadcast: Broadcast) {
        // The broadcast's metadata and analytics are written into the current video object in
        // place, and then the tracker, the player and the media session are notified.
        video?.apply {
            metadata = broadcast.metadata
            analytics = broadcast.analytics
        }
        analyticsTracker.onLiveBroadcastStarted()
        player?.onBroadcastChanged(broadcast)
        mediaSessionIntegration?.onBroadcastChanged(broadcast)
    }

    internal fun onStartSeeking(position: Double) {
        analyticsTracker.onStartSeeking(position)
    }

    internal fun onSeek(startPosition: Double, endPosition: Double) {
        analyticsTracker.onSeek(startPosition, endPosition)
    }

    /**
     * Open, so a subclass can change how errors surface. By default every listener receives
     * onVideoError.
     */
    open fun onVideoPlayerViewError(exception: PopcornException) {
        listeners.forEach {
            it.onVideoError(exception)
        }
    }

    fun destroy() {
        // The tracker is told about the player before the player is destroyed. Setting the
        // property to null then runs the setter, which detaches listeners, clears the container
        // and media session, and shows the shutter.
        controlView.destroy()
        player?.let {

            analyticsTracker.onDestroyPlayer(it)
            it.destroy()
        }
        // Forgets the ALWAYS overlays, so a later player is not linked to them.
        overlays.clear()
        player = null
    }

    open fun onNewProgramStarted(programId: String) {
        listeners.forEach {
            it.onNewProgramStarted(programId)
        }
    }

    override fun onProgramChanged(programId: String, ongoing: Boolean) {
        // While a program is ongoing, the same id as the current broadcast marks a live start. A
        // different id is reported to listeners as a new program. A program that is no longer
        // ongoing marks the live broadcast as ended.
        if (ongoing) {
            if (programId == video?.metadata?.broadcast?.id) {
                analyticsTracker.onLiveBroadcastStarted()
            } else {
                onNewProgramStarted(programId)
            }
        } else {
            analyticsTracker.onLiveBroadcastEnded()
        }
    }

    /**
     * Replay the current video
     */
    internal fun onReplay() {
        // Resets the start position on the stored video and loads it again. It needs
        // pageInformation and userInformation to be non-null, so it must only run after a load.
        // The current playbackConfiguration, including any mute setting, is passed along.
        video?.let {
            it.startPosition = 0.0
            loadConfiguration(
                config = it,
                pageInformation = pageInformation!!,
                userInformation = userInformation!!,
                playbackConfiguration = playbackConfiguration
            )
        }
    }

    internal fun onPlay() {
        analyticsTracker.onPlay()
    }

    /**
     * Registers extra views that are handed to the player together with the player view's own views.
     */
    fun registerFriendlyViews(vararg views: View) {
        // Appended views are handed over only on the next player assignment.
        friendlyViews += views
    }

    /**
     * Removes friendly views
     *
     * @param views Views to remove
     */
    fun unregisterFriendlyViews(vararg views: View) {
        friendlyViews -= views
    }

    /**
     * Enables/Disable the handling of key events by the default key navigator
     *
     * @param disable Set this to TRUE to stop the key navigator from handling key events.
     */
    fun disableKeyEventHandler(disable: Boolean) {
        // Only the key navigation helper is affected. The control view still gets the first chance
        // at each key event.
        keyNavigationHelper.setDisabled(disable)
    }

    /**
     * Calculate the speedup factor depending on the time that this function has been called.
     *
     * @return the speedup factor.
     */
    private fun calculateSeekSpeed(): Double {
        // The factor rises by SEEK_SPEED_UP_FACTOR for each whole SEEK_SPEED_UP_INTERVAL_MS of
        // seeking. For example, 8000 ms gives 8000/3500 = 2 steps in integer division, and 1 +
        // 2×2.0 = 5.0. With no seek running, the factor is 1.0.
        val timestamp = startSeekingTimestamp
        val elapsedTimeMS = timestamp?.let { System.currentTimeMillis() - it } ?: 0L
        val speedUpSteps = elapsedTimeMS / SEEK_SPEED_UP_INTERVAL_MS
        val speedUpFactor = 1 + (speedUpSteps * SEEK_SPEED_UP_FACTOR)
        return speedUpFactor
    }

    /**
     * Adds an overlay based on its type
     */
    @Suppress("VariableNaming")
    fun addOverlay(overlay: Overlay) {
        // ALWAYS overlays go into the video overlay container, and ONLY_WHEN_PLAYING overlays go
        // to the control view. Any other type only receives player events, through the
        // registration below.
        when (overlay.overlayType) {
            Overlay.OverlayType.ALWAYS -> addVideoOverlay(overlay)
            Overlay.OverlayType.ONLY_WHEN_PLAYING -> controlView.addOverlay(overlay)
            else -> Unit
        }
        playerListeners.add(overlay)
    }

    /**
     * Adds an overlay to the video view
     */
    private fun addVideoOverlay(overlay: Overlay) {
        overlays.add(overlay)
        // The player may still be null at this point. The player setter assigns it later because
        // the overlay is now in `overlays`.
        overlay.player = player

        val inflater = LayoutInflater.from(context)
        val view = overlay.onCreateView(inflater, videoOverlayContainer)
        videoOverlayContainer.addView(view)

        // Passes each change in control visibility to the overlay, together with whether an ad is
        // playing (false without a player).
        controlView.addListener(object : Listener {
            override fun onControlsVisibilityChanged(visible: Boolean) {
                overlay.onControlsVisibilityChanged(visible, player?.isPlayingAds ?: false)
            }
        })
    }

    /**
     * Adds a player listener
     */
    fun addPlayerListener(listener: Player.Listener) {
        playerListeners.add(listener)
    }

    /**
     * Removes a player listener
     */
    fun removePlayerListener(listener: Player.Listener) {
        playerListeners.remove(listener)
    }

    /**
     * Sets whether or not stream should be muted
     */
    fun setStreamMuted(muted: Boolean) {
        // Copies the existing configuration with the new flag, or creates one if none exists, so
        // the flag is kept for onReplay. A later loadConfiguration replaces it with the
        // configuration passed in.
        playbackConfiguration = playbackConfiguration?.copy(streamMuted = muted)
            ?: PlaybackConfiguration(streamMuted = muted)
        player?.setStreamMuted(muted)
    }

    fun setOnRetryClickListener(listener: OnClickListener) {
        noiseView.onRetryClickListener = listener
    }

    fun showError(
        error: Boolean,
        showRetryButton: Boolean = false,
        errorMessage: String? = null
    ) {
        // The retry button and the message are updated even when the error is being hidden.
        noiseView.visibility = if (error) View.VISIBLE else View.GONE
        noiseView.showRetryButton(showRetryButton)
        noiseView.setErrorMessage(errorMessage, Popcorn.isEasterEggEnabled())
    }

    fun setShutterViewVisibility(visibility: Boolean, animate: Boolean) {
        // Stops any fade that is still running, so it cannot keep changing the alpha after this
        // call.
        shutterView.animate().cancel()

        // Without animation, or when there is no poster to fade, alpha and visibility are set at
        // once.
        if (!animate || posterImage.isNullOrBlank()) {
            shutterView.alpha = if (visibility) 1f else 0f
            shutterView.visibility = if (visibility) View.VISIBLE else View.GONE
            return
        }

        // The view is made visible before fading in, so the alpha change can be seen. When hiding,
        // it is set to GONE only after the fade-out ends.
        if (visibility) {
            shutterView.visibility = View.VISIBLE
        }

        shutterView
            .animate()
            .alpha(if (visibility) 1f else 0f)
            .setDuration(shutterFadeDuration)
            .withEndAction {
                if (!visibility) {
                    shutterView.visibility = View.GONE
                }
            }
            .start()
    }

    private fun getAttributeBoolean(attribute: Int, defaultValue: Boolean): Boolean {
        val typedValue = TypedValue()
        // Only one attribute is requested, so the value is read at index 0. The array is recycled
        // in finally, even if reading it throws.
        context.obtainStyledAttributes(typedValue.data, intArrayOf(attribute)).run {
            try {
                return getBoolean(0, defaultValue)
            } finally {
                recycle()
            }
        }
    }

    private fun onPlayerChanged(oldPlayer: Player?, newPlayer: Player?) {
        // Destroy old media session
        mediaSessionIntegration?.let {
            it.destroySession()
            oldPlayer?.removeListener(it)
            mediaSessionIntegration = null
        }

        // Create new media session (if enabled)
        if (mediaSessionIntegrationEnabled && newPlayer != null) {
            mediaSessionIntegration = AndroidMediaSessionIntegration(
                player = newPlayer,
                context = context
            ).apply {
                newPlayer.addListener(this)
            }
        }

        listeners.forEach { listener ->
            listener.onPlayerChanged(oldPlayer, newPlayer)
        }
    }

    /**
     * Turns touches on the video area into single taps, double-tap seeks and pinch resizes. It
     * always returns true, so it consumes every touch event it receives.
     */
    class PinchOnTouchListener(private val view: VideoPlayerView) : OnTouchListener {
        /**
         * Set once any event in the current gesture has more than one pointer. It is reset on each
         * ACTION_DOWN, and it suppresses tap handling when the finger lifts.
         */
        private var hasScaled = false
        private var lastDown = 0L
        private var clickCount = 0
        private val pinchDetector = ScaleGestureDetector(view.context, Detector(view))

        /**
         * True while less than 500 ms have passed since the last ACTION_DOWN.
         */
        private fun isDoubleTapping(): Boolean = System.currentTimeMillis() - lastDown < 500

        @SuppressWarnings("MagicNumber")
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            event ?: return false
            if (event.action == MotionEvent.ACTION_DOWN) {
                hasScaled = false

                // count successive taps within the double-tap interval
                if (isDoubleTapping()) {
                    // A press within 500 ms of the previous one raises the count. For example, the
                    // second quick press makes it 2 and a third makes it 3, and each of those
                    // seeks again.
                    ++clickCount
                } else { // otherwise it was the first click so set count to one.
                    clickCount = 1
                }

                lastDown = System.currentTimeMillis()
            }

            if (event.pointerCount > 1) {
                hasScaled = true
            }

            // Every event is passed to the scale detector, so pinches are detected even while tap
            // counting runs.
            pinchDetector.onTouchEvent(event)

            val isDoubleTapping = isDoubleTapping()
            if (event.action == MotionEvent.ACTION_UP && !hasScaled && v != null) {
                if (isDoubleTapping && clickCount >= 2) {
                    // The view is split into thirds. With a width of 900, x from 0 to 300 seeks
                    // back 10, x from 600 to 900 seeks forward 10, and the middle gives 0, which
                    // seekTo ignores because the position is unchanged.
                    val intervalSize = v.width / 3.0f
                    val currentPos = view.player?.position ?: 0.0
                    val doubleTapSeekSize = when (event.x) {
                        in 0f..intervalSize -> -10.0
                        in intervalSize * 2..v.width.toFloat() -> 10.0
                        else -> 0.0
                    }

                    val newPos = currentPos + doubleTapSeekSize
                    view.seekTo(newPos)
                } else if (clickCount == 1) {
                    // A single tap becomes a click, which reaches onClick and toggles the
                    // controls.
                    v.performClick()
                }
            }

            return true
        }

        /**
         * Chooses the container's resize mode when a pinch ends, based on the pinch's scale factor
         * and whether the player is fullscreen.
         */
        class Detector(private val view: VideoPlayerView) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScaleEnd(detector: ScaleGestureDetector?) {
                detector ?: return

                // A factor above 1 (fingers spread apart) in fullscreen selects mode 4. Every
                // other pinch sets mode 0.
                if (detector.scaleFactor > 1.0f && view.isFullScreen) {
                    view.aspectRatioContainer.resizeMode = 4
                } else {
                    view.aspectRatioContainer.resizeMode = 0
                }
            }
        }
    }

    companion object {
        private const val TAG = "VideoPlayerView"
        /**
         * Each full 3.5 s of continuous key seeking adds SEEK_SPEED_UP_FACTOR to the seek speed.
         */
        private const val SEEK_SPEED_UP_INTERVAL_MS = 3_500L
        private const val SEEK_SPEED_UP_FACTOR = 2.0
        /**
         * The base step for rewind and fast-forward, in seek bar progress units, before the speed
         * factor is applied.
         */
        private const val KEY_SEEK_DURATION_S = 5
    }
}
