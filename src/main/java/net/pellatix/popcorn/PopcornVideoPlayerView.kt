/*
 * Plays one video at a time in a frame that stacks a video container under a poster shutter. A
 * load goes to the view model. Its playbackInfo LiveData, observed only while the view is
 * attached, either tears the player down on null or runs loadConfiguration, which reuses the
 * current player when it can play the video and otherwise builds one. Offline playback skips the
 * view model's load and calls loadConfiguration itself. Player events come back through
 * Player.Listener and go to Popcorn.analytics with analyticsView. Errors from every path go to the
 * view model and return through its error LiveData.
 */
package net.pellatix.popcorn

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import net.pellatix.popcorn.ads.AdsProvider
import net.pellatix.popcorn.butter.datasource.toButterParams
import net.pellatix.popcorn.exception.Code
import net.pellatix.popcorn.exception.Owner
import net.pellatix.popcorn.exception.PopcornException
import net.pellatix.popcorn.info.PageInformation
import net.pellatix.popcorn.info.PlaybackConfiguration
import net.pellatix.popcorn.info.UserInformation
import net.pellatix.popcorn.player.DefaultPlayerErrorMessageProvider
import net.pellatix.popcorn.player.DefaultPlayerExceptionTranslator
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.VideoLoadParameters
import net.pellatix.popcorn.player.exoplayer.download.ExoPlayerDownloadManager
import net.pellatix.popcorn.state.ActivityState
import net.pellatix.popcorn.state.VideoState
import net.pellatix.popcorn.thumbnails.entity.Preview
import net.pellatix.popcorn.tracking.Analytics

/**
 * A video player view: loads the play configuration of [VideoLoadParameters] through Butter (with
 * its heartbeat), plays it in the [Player] that [Popcorn.playerFactory] gives, and tells its
 * subclasses what happens through the open callbacks.
 */
open class PopcornVideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), Player.Listener, DefaultLifecycleObserver {

    /**
     * Changed only through setPlayer, so this view and the registered listeners always follow the
     * current player.
     */
    var player: Player? = null
        private set

    /**
     * The view model's last published error, or null; updated by errorObserver only while the view
     * is attached.
     */
    var error: PopcornVideoPlayerViewViewModel.Error? = null
        private set

    /**
     * Kept from the last load so retry can reuse it; playOffline leaves it unchanged but passes it
     * on.
     */
    protected var playbackConfiguration: PlaybackConfiguration? = null
        private set

    /**
     * Page and user information of the last load or playOffline, used by retry and read by
     * analyticsView.
     */
    private var pageInformation: PageInformation? = null
    private var userInformation: UserInformation? = null
    /**
     * Read by analyticsView and changed only by setFullScreen, which ignores repeated values.
     */
    private var isFullScreen = false
    /**
     * Null until setActivityState is called; loadConfiguration then starts players as RESUMED.
     */
    private var activityState: ActivityState? = null
    /**
     * Reset by load and playOffline so onPlaybackStarted fires on the first STARTED state of each
     * load.
     */
    private var hasStarted = false
    /**
     * Kept in registration order and given as a copy to each player's init, so a new player gets
     * every view registered before it.
     */
    private val friendlyViews = mutableListOf<View>()
    /**
     * A set, so the same listener is never attached twice; setPlayer moves each one onto the new
     * player.
     */
    private val playerListeners = mutableSetOf<Player.Listener>()

    private val videoContainer = FrameLayout(context).apply {
        id = R.id.flContainer
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
    /**
     * Added after the video container, so it covers the video until onRenderedFirstFrame hides it.
     * It is shown again on release and on error.
     */
    private val shutterView = ImageView(context).apply {
        id = R.id.ivShutter
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    /**
     * Each getter reads the view's state at call time, so analytics always sees the current player
     * and flags; offline is true only for an OFFLINE buffer type.
     */
    private val analyticsView = object : Analytics.View {
        override val player: Player? get() = this@PopcornVideoPlayerView.player
        override val video: Player.Video? get() = this@PopcornVideoPlayerView.player?.video
        override val pageInformation: PageInformation? get() = this@PopcornVideoPlayerView.pageInformation
        override val userInformation: UserInformation? get() = this@PopcornVideoPlayerView.userInformation
        override val isFullScreen: Boolean get() = this@PopcornVideoPlayerView.isFullScreen
        override val offline: Boolean get() = this@PopcornVideoPlayerView.player?.bufferType == Player.BufferType.OFFLINE
    }

    /**
     * Error messages are resolved from this view's resources; repository, analytics and log tree
     * are Popcorn's shared ones.
     */
    private val viewModel: PopcornVideoPlayerViewViewModel = DefaultButteredVideoPlayerViewViewModel(
        Popcorn.butterRepository,
        Popcorn.analytics,
        DefaultPlayerExceptionTranslator(DefaultPlayerErrorMessageProvider(resources)),
        Popcorn.logTree,
    )

    private val errorObserver = Observer<PopcornVideoPlayerViewViewModel.Error?> {
        error = it
        onErrorChanged(it)
    }
    /**
     * Null means the video was unloaded, so the player is released; any other value is loaded,
     * reusing the player where it can.
     */
    private val playbackInfoObserver = Observer<PopcornVideoPlayerViewViewModel.PlaybackInformation?> {
        if (it == null) releasePlayer() else loadConfiguration(it)
    }

    /**
     * Adding order sets drawing order: the shutter is drawn above the video container.
     */
    init {
        addView(videoContainer)
        addView(shutterView)
    }

    fun load(
        videoLoadParameters: VideoLoadParameters,
        pageInformation: PageInformation,
        userInformation: UserInformation,
        playbackConfiguration: PlaybackConfiguration?,
    ) {
        // Stored and hasStarted reset before the view model is asked; the result arrives later
        // through playbackInfoObserver, and only while attached.
        this.pageInformation = pageInformation
        this.userInformation = userInformation
        this.playbackConfiguration = playbackConfiguration
        hasStarted = false
        viewModel.load(videoLoadParameters.toButterParams(), pageInformation, userInformation, playbackConfiguration, analyticsView)
    }

    /**
     * Loads the video again with the page, user and playback settings of the last load.
     */
    open fun retry(videoLoadParameters: VideoLoadParameters) {
        // Falls back to empty PageInformation and UserInformation when no earlier load or
        // playOffline set them.
        load(
            videoLoadParameters,
            pageInformation ?: PageInformation(),
            userInformation ?: UserInformation(),
            playbackConfiguration,
        )
    }

    /**
     * Plays the asset's finished download from the downloads' cache, in a player of its own; without one the view
     * shows the offline playback error.
     */
    open fun playOffline(
        assetId: String,
        pageInformation: PageInformation,
        userInformation: UserInformation,
        startPosition: Double,
    ) {
        this.pageInformation = pageInformation
        this.userInformation = userInformation
        hasStarted = false
        // Runs only when the view has a lifecycle owner in its tree; without one nothing happens,
        // not even the error, and the coroutine ends with that owner's lifecycle.
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            // Null both when the download manager is not set up and when the asset has no
            // downloaded video; either case reports the offline playback error.
            val video = ExoPlayerDownloadManager.get()?.offlineVideo(assetId, startPosition)
            if (video == null) {
                viewModel.onException(
                    PopcornException(
                        Owner.NATIVE,
                        Code.Playback.VideoPlayerViewPlayOfflineFailed,
                        null,
                        IllegalStateException("No downloaded video $assetId"),
                    ),
                    analyticsView,
                )
                return@launch
            }
            // A new player is built for the asset id; loadConfiguration then replaces it in turn
            // if its canPlay rejects the offline video.
            releasePlayer()
            setPlayer(Popcorn.playerFactory.get(assetId))
            loadConfiguration(PopcornVideoPlayerViewViewModel.PlaybackInformation(video, pageInformation, userInformation, playbackConfiguration))
        }
    }

    /**
     * The view model is stopped first, then the player is released.
     */
    fun cleanup() {
        viewModel.cleanup()
        releasePlayer()
    }

    /**
     * Does nothing without a player. Listeners are detached before destroy, so events the player
     * emits while being destroyed no longer reach this view.
     */
    private fun releasePlayer() {
        val player = player ?: return
        setPlayer(null)
        viewModel.onPlayerDestroyed(analyticsView, player)
        player.destroy()
        shutterView.visibility = View.VISIBLE
        onPlayerReleasedForReuse()
    }

    private fun loadConfiguration(playbackInfo: PopcornVideoPlayerViewViewModel.PlaybackInformation) {
        val video = playbackInfo.video
        // Read before any player swap, so onVideoChanged gets the video of the player that was
        // current on entry.
        val oldVideo = player?.video
        try {
            val current = player
            // The player is kept only if canPlay accepts the video; otherwise it is detached,
            // destroyed and reported to onPlayerNotReusable before the factory builds a new one.
            val player = if (current != null && current.canPlay(video)) {
                current
            } else {
                current?.let {
                    setPlayer(null)
                    it.destroy()
                    onPlayerNotReusable(it)
                }
                Popcorn.playerFactory.get(video).also { setPlayer(it) }
            }
            // Runs for a reused player too, so every load re-initialises it with the container and
            // the friendly views.
            player.init(videoContainer, friendlyViews.toList())
            player.setActivityState(activityState ?: ActivityState.RESUMED)
            player.load(video, playbackInfo.pageInformation, playbackInfo.userInformation, playbackInfo.playbackConfiguration)
            onVideoChanged(oldVideo, video)
            onVideoLoaded(video, player)
        } catch (exception: Exception) {
            // Any exception above, the factory's included, skips the remaining steps, so
            // onVideoLoaded is not called; a non-Popcorn exception is wrapped with the
            // load-configuration failure code.
            viewModel.onException(
                exception as? PopcornException
                    ?: PopcornException(Owner.NATIVE, Code.Playback.VideoPlayerViewLoadConfigurationFailed, null, exception),
                analyticsView,
            )
        }
    }

    protected fun setPlayer(newPlayer: Player?) {
        val oldPlayer = player
        // The same instance is a no-op, so listeners are not attached twice. Otherwise this view
        // and every registered listener move from old to new, and then subclasses are told.
        if (oldPlayer == newPlayer) return
        oldPlayer?.removeListener(this)
        playerListeners.forEach { oldPlayer?.removeListener(it) }
        player = newPlayer
        newPlayer?.addListener(this)
        playerListeners.forEach { newPlayer?.addListener(it) }
        onPlayerChanged(oldPlayer, newPlayer)
    }

    fun addPlayerListener(listener: Player.Listener) {
        // Attached to the current player only when newly added; later players receive it in
        // setPlayer.
        if (playerListeners.add(listener)) player?.addListener(listener)
    }

    fun removePlayerListener(listener: Player.Listener) {
        if (playerListeners.remove(listener)) player?.removeListener(listener)
    }

    /**
     * Duplicates are ignored; a new view is registered on the current player at once and stored
     * for the players that come later.
     */
    open fun registerFriendlyViews(vararg views: View) {
        views.forEach { view ->
            if (view !in friendlyViews) {
                friendlyViews += view
                player?.registerFriendlyObstruction(view)
            }
        }
    }

    open fun setPosterImage(posterImage: String?) {
        // Null clears the shutter image; otherwise Popcorn's image loader fills it.
        if (posterImage == null) {
            shutterView.setImageDrawable(null)
        } else {
            Popcorn.imageLoader.onImageLoadRequired(shutterView, posterImage)
        }
    }

    open fun setStreamMuted(muted: Boolean) {
        player?.setStreamMuted(muted)
    }

    fun setActivityState(state: ActivityState) {
        // Stored so that a player created later starts in this state instead of RESUMED.
        activityState = state
        player?.setActivityState(state)
    }

    fun setFullScreen(isFullScreen: Boolean) {
        // Repeated values return early, so neither the player nor analytics hears the same state
        // twice.
        if (this.isFullScreen == isFullScreen) return
        this.isFullScreen = isFullScreen
        player?.onFullScreenChanged(isFullScreen)
        Popcorn.analytics.onFullScreenChanged(analyticsView, isFullScreen)
    }

    fun isFullScreen(): Boolean = isFullScreen

    open fun isPlaying(): Boolean = player?.isPlaying == true

    fun play() {
        player?.play()
    }

    fun pause() {
        player?.pause()
    }

    /**
     * Seeks past the marker now playing (intro, recap, end credits): to its skip position, or
     * else its end.
     */
    open fun skipCurrentMarker() {
        // Example: a marker ending at 90 with skipTo null seeks to 90, while one with skipTo 85
        // seeks to 85; without a player or a current marker nothing happens.
        val player = player ?: return
        val marker = player.currentMarker ?: return
        Popcorn.analytics.onSkipMarker(analyticsView, marker)
        player.seekTo(marker.skipTo ?: marker.end)
    }

    open fun onVideoChanged(oldVideo: Player.Video?, newVideo: Player.Video?) {}

    open fun onVideoLoaded(video: Player.Video, player: Player) {
        Popcorn.analytics.onVideoLoad(analyticsView, video, player)
    }

    open fun onPlayerChanged(oldPlayer: Player?, newPlayer: Player?) {}

    open fun onErrorChanged(error: PopcornVideoPlayerViewViewModel.Error?) {
        // The shutter covers the video on error; a null error leaves its visibility as it was.
        if (error != null) shutterView.visibility = View.VISIBLE
    }

    open fun onPlayerNotReusable(player: Player) {}

    open fun onPlayerReleasedForReuse() {}

    open fun onPreviewsChanged(previews: List<Preview>) {}

    open fun onPlaybackStarted() {}

    override fun onPlayerStateChanged(playWhenReady: Boolean, streamPosition: Double, state: VideoState) {
        Popcorn.analytics.onPlayerStateChanged(analyticsView, playWhenReady, state)
        // hasStarted makes onPlaybackStarted fire once per load, even if STARTED is reported
        // again.
        if (state == VideoState.STARTED && !hasStarted) {
            hasStarted = true
            onPlaybackStarted()
        }
    }

    override fun onRenderedFirstFrame() {
        shutterView.visibility = View.GONE
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        Popcorn.analytics.onLoadingChanged(analyticsView, isLoading)
    }

    /**
     * Player errors take the same path through the view model as load errors.
     */
    override fun onPopcornException(exception: PopcornException) {
        viewModel.onException(exception, analyticsView)
    }

    override fun onAdBreakStarted(
        adBreakId: String,
        cuePoint: Double,
        duration: Double,
        numberOfAds: Int,
        adBreakType: AdsProvider.AdBreakType,
    ) {
        Popcorn.analytics.onAdBreakStarted(analyticsView, adBreakId, cuePoint, duration, numberOfAds, adBreakType)
    }

    override fun onAdBreakEnded(adBreakId: String, adBreakType: AdsProvider.AdBreakType) {
        Popcorn.analytics.onAdBreakEnded(analyticsView, adBreakId, adBreakType)
    }

    override fun onAdStarted(adId: String, adBreakId: String, duration: Double) {
        Popcorn.analytics.onAdStarted(analyticsView, adId, adBreakId, duration)
    }

    override fun onAdEnded(adId: String, adBreakId: String) {
        Popcorn.analytics.onAdEnded(analyticsView, adId, adBreakId)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The view is not a lifecycle owner, so observeForever is used. The observers must be
        // removed on detach, or the view model keeps referencing this view.
        viewModel.error.observeForever(errorObserver)
        viewModel.playbackInfo.observeForever(playbackInfoObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // While detached no result is observed; on reattach the LiveData delivers its latest
        // value.
        viewModel.error.removeObserver(errorObserver)
        viewModel.playbackInfo.removeObserver(playbackInfoObserver)
    }
}
