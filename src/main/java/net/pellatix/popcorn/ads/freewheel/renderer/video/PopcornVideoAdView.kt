/*
 * Plays a single video ad in a styled player view and reports its progress to the hosting
 * renderer. loadAd takes an ExoPlayer from the shared pool, gives it either a plain media item or
 * a cache-backed progressive source, registers this view as listener and prepares it. The player's
 * state and error callbacks then drive the private handlers, which update the two state ints and
 * call back into the renderer. start and pause toggle playWhenReady and record positions that the
 * prepared handler and the playhead getter read later. stop and dispose hand the player back to
 * the pool through release.
 */
package net.pellatix.popcorn.ads.freewheel.renderer.video

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import java.io.IOException
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.AspectRatioFrameLayout
import net.pellatix.popcorn.exoplayer2.ui.PcStyledPlayerView
import net.pellatix.popcorn.player.exoplayer.PopcornExoPlayerPool
import tv.freewheel.ad.interfaces.IConstants
import tv.freewheel.utils.DisplayUtils
import tv.freewheel.utils.Logger

@SuppressLint("ViewConstructor")
class PopcornVideoAdView(
    context: Context,
    private val hostRenderer: PopcornVideoRenderer
) : PcStyledPlayerView(context), Player.Listener {

    private val logger = Logger.getLogger(this)

    /**
     * Position captured by pause. After a resume, playheadTime returns it while the player still
     * reports 0, and clears it to 0 once a nonzero position appears.
     */
    private var mLastPlayheadTime: Long = 0
    /**
     * Pending seek position, set by pause and by seekTo when not playing. It is applied in
     * onMediaPlayerPrepared, and start clears it when the player is already READY.
     */
    private var mSeekWhenPrepared: Long = 0
    private var adUrl: String? = null
    /**
     * Reset by each loadAd, so a decoder-init failure is retried at most once per load.
     */
    var hasRetried = false
    /**
     * Stays null on Android TV, so onTouchEvent then falls straight through to the superclass.
     */
    private var clickDetector: GestureDetector? = null
    private val constants: IConstants = hostRenderer.constants

    /**
     * Starts at -1. The setter only pushes the value to whatever player is held at that moment.
     */
    var volume: Float = -1.0f
        set(value) {
            field = value
            player?.volume = field
        }

    /**
     * mCurrentState records what the player has reached, and mTargetState records what the caller
     * asked for. Both hold companion STATE_ values.
     */
    private var mCurrentState: Int
    private var mTargetState: Int

    /**
     * Fit scaling with no controller. The view takes focus and fills its parent, centered.
     */
    init {
        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        useController = false
        isFocusable = true
        isFocusableInTouchMode = true
        requestFocus()
        mCurrentState = STATE_NONE
        mTargetState = STATE_NONE
        if (!DisplayUtils.isAndroidTV(context)) {
            clickDetector = GestureDetector(context, VideoAdViewClickDetector())
        }
        this.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            Gravity.CENTER
        )
    }

    /**
     * Reached from STATE_ENDED. Both states become COMPLETED before the renderer is told.
     */
    private fun onMediaPlaybackEnded() {
        logger.debug("video completion")
        mCurrentState = STATE_COMPLETED
        mTargetState = STATE_COMPLETED
        hostRenderer?.onAdVideoViewComplete()
    }

    /**
     * Runs on every transition to STATE_READY, including the end of a rebuffer, so the renderer
     * may hear onAdViewMediaPrepared more than once. It only does so while start has set the
     * target to STARTED. Example: pause at 12000 stores 12000, and a later READY with target
     * STARTED seeks to 12000 first.
     */
    private fun onMediaPlayerPrepared() {
        logger.debug("OnPrepared")
        mCurrentState = STATE_PREPARED
        if (mTargetState == STATE_STARTED) {
            if (mSeekWhenPrepared != 0L) {
                seekTo(mSeekWhenPrepared)
            }
            hostRenderer?.onAdViewMediaPrepared()
        }
    }

    /**
     * The field is cleared before the old player is unhooked and soft-released to the pool. States
     * reset only if a player was held; otherwise the call does nothing.
     */
    private fun release() {
        logger.debug("release")

        player?.let {
            player = null
            it.removeListener(this)
            PopcornExoPlayerPool.softReleasePlayer(it as ExoPlayer)

            mCurrentState = STATE_NONE
            mTargetState = STATE_NONE
        }
    }

    /**
     * While playWhenReady is true, the seek happens at once and the pending value is zeroed.
     * Otherwise msec is kept for the next READY.
     */
    private fun seekTo(msec: Long) {
        logger.debug("seekTo : $msec")
        var msec = msec
        if (isPlaying) {
            player?.seekTo(msec)
            msec = 0
        }
        mSeekWhenPrepared = msec
    }

    fun dispose() {
        logger.debug("dispose")
        release()
    }

    /**
     * Milliseconds as a double. Returns -1.0 when not playing or when the player reports
     * TIME_UNSET.
     */
    val duration: Double
        get() {
            if (isPlaying) {
                val duration = player?.duration
                if (duration != null && duration != C.TIME_UNSET) {
                    return duration.toDouble()
                }
            }
            return -1.0
        }

    /**
     * Example: pause at 5000 stores 5000, and resuming reads 0, so 5000 is returned. A following
     * read of 5200 clears the stored value and returns 5200. When not playing, the paused position
     * is returned, or -1.0 if none is held.
     */
    val playheadTime: Double
        get() {
            if (isPlaying) {
                return try {
                    var value = player?.currentPosition ?: 0

                    // A position of 0 right after resuming falls back to the last known playhead
                    if (mLastPlayheadTime > 0) {
                        if (value == 0L)
                            value = mLastPlayheadTime
                        else
                            mLastPlayheadTime = 0
                    }
                    value.toDouble()

                } catch (e: Throwable) {
                    logger.debug("getPlayheadTime: ${e.message}")
                    -1.0
                }
            }
            return if (mLastPlayheadTime > 0) {
                mLastPlayheadTime.toDouble()
            } else -1.0
        }

    /**
     * Reflects playWhenReady, not actual rendering, so it is true while buffering too.
     */
    val isPlaying: Boolean
        get() = player?.playWhenReady ?: false

    /**
     * Synchronous failures are reported here. An IllegalArgumentException maps to
     * ERROR_INVALID_VALUE and an IOException maps to ERROR_IO. Later load failures arrive through
     * onPlayerError instead.
     */
    fun loadAd(url: String, cacheKey: String) {
        this.hasRetried = false
        logger.debug("loadContent")
        this.adUrl = url

        // Pool key "ads" with a builder lambda. The other two lambdas stop whatever player this
        // view holds when they run.
        player = PopcornExoPlayerPool.getExoPlayer(
            "ads",
            Int.MAX_VALUE,
            {
                ExoPlayer.Builder(context).build()
            }, {
                player?.stop()
                player?.setVideoSurfaceView(null)
                player?.removeListener(this)
            }, {
                player?.stop()
            }
        )

        try {
            val mediaItem = MediaItem.fromUri(url)
            // With a cache factory, the custom cache key makes cache entries keyed by cacheKey
            // instead of the URL.
            val cacheDataSourceFactory = PopcornVideoRenderer.cacheDataSourceFactory

            if (cacheDataSourceFactory == null) {
                player?.setMediaItem(mediaItem)
                logger.debug("loadAd with mediaItem, no cache")
            } else {
                val mediaSource = ProgressiveMediaSource.Factory(cacheDataSourceFactory)
                    .createMediaSource(mediaItem.buildUpon().setCustomCacheKey(cacheKey).build())
                (player as? ExoPlayer)?.setMediaSource(mediaSource)
                logger.debug("loadAd with mediaSource, url $url and cacheKey $cacheKey")
            }

            (player)?.apply {
                addListener(this@PopcornVideoAdView)
                prepare()
            }

            // Only the current state moves. The target stays as it was, so start must be called
            // for the prepared callback to reach the renderer.
            mCurrentState = STATE_PREPARING
            logger.debug("mCurrentState = STATE_PREPARING")
        } catch (e: IllegalArgumentException) {
            logger.debug("LoadAd failed: " + e.message)
            mCurrentState = STATE_ERROR
            mTargetState = STATE_ERROR
            if (hostRenderer != null) {
                val bundle = Bundle()
                bundle.putString(constants.INFO_KEY_ERROR_CODE(), constants.ERROR_INVALID_VALUE())
                bundle.putString(constants.INFO_KEY_ERROR_INFO(), e.message)
                hostRenderer.onAdVideoViewError(bundle)
            }
        } catch (e: IOException) {
            mCurrentState = STATE_ERROR
            mTargetState = STATE_ERROR
            if (hostRenderer != null) {
                val bundle = Bundle()
                bundle.putString(constants.INFO_KEY_ERROR_CODE(), constants.ERROR_IO())
                bundle.putString(
                    constants.INFO_KEY_ERROR_INFO(),
                    "Unable to open content: $adUrl, error: $e"
                )
                hostRenderer.onAdVideoViewError(bundle)
            }
        }
    }

    /**
     * BUFFERING reports false and READY reports true to the renderer before the prepared handler
     * runs. IDLE is ignored.
     */
    override fun onPlaybackStateChanged(state: Int) {

        when (state) {
            Player.STATE_BUFFERING -> hostRenderer?.onAdViewBuffered(false)
            Player.STATE_READY -> {
                hostRenderer?.onAdViewBuffered(true)
                onMediaPlayerPrepared()
            }
            Player.STATE_ENDED -> onMediaPlaybackEnded()
        }
    }

    /**
     * The retry stops the other pooled ad players, then posts prepare with playWhenReady set to
     * true to the view's message queue. It returns early, so no error is reported. A second
     * decoder failure, or a player that is not an ExoPlayer, falls through to the error path.
     */
    override fun onPlayerError(error: PlaybackException) {
        // On a decoder init failure, stop the other pooled players and retry once
        if (error.errorCode == PlaybackException.ERROR_CODE_DECODER_INIT_FAILED) {
            if (!hasRetried) {

                val exoPlayer = player as? ExoPlayer

                exoPlayer?.let {
                    hasRetried = true
                    PopcornExoPlayerPool.stopOtherPlayersForAds(it)
                    post {
                        it.prepare()
                        it.playWhenReady = true
                    }
                    return
                }
            }
        }

        logger.debug("onError: $error")
        mCurrentState = STATE_ERROR
        mTargetState = STATE_ERROR

        val bundle = Bundle()

        var errorMessage = ""

        // All IO codes map to ERROR_IO. A decoder failure maps to ERROR_UNKNOWN, and every other
        // code gets ERROR_UNKNOWN with a fixed message about progressive container layout.
        when (error.errorCode) {
            PlaybackException.ERROR_CODE_IO_UNSPECIFIED,
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT,
            PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE,
            PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS,
            PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND,
            PlaybackException.ERROR_CODE_IO_NO_PERMISSION,
            PlaybackException.ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED,
            PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE,
            -> {
                bundle.putString(constants.INFO_KEY_ERROR_CODE(), constants.ERROR_IO())
                errorMessage = "unknown common IO error."
                bundle.putString(constants.INFO_KEY_ERROR_INFO(), errorMessage)
            }

            PlaybackException.ERROR_CODE_DECODER_INIT_FAILED -> {
                bundle.putString(constants.INFO_KEY_ERROR_CODE(), constants.ERROR_UNKNOWN())
                errorMessage = "Decoder init failed even after stopping"
                bundle.putString(constants.INFO_KEY_ERROR_INFO(), errorMessage)
            }
            else -> {
                bundle.putString(constants.INFO_KEY_ERROR_CODE(), constants.ERROR_UNKNOWN())
                errorMessage =
                    "The video is streamed and its container is not valid for progressive playback" +
                            " i.e the video's index (e.g moov atom) is not at the start of the file."
                bundle.putString(constants.INFO_KEY_ERROR_INFO(), errorMessage)
            }
        }

        if (hostRenderer != null) {
            hostRenderer?.onAdVideoViewError(bundle)
        }
    }

    /**
     * The event counts as handled if either the detector or the superclass consumes it.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        logger.debug("onTouchEvent")
        return (clickDetector?.onTouchEvent(event) ?: false) || super.onTouchEvent(event)
    }

    /**
     * onDown returns true so the detector keeps getting the rest of the gesture and can confirm a
     * single tap.
     */
    inner class VideoAdViewClickDetector : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            logger.debug("onDown")
            return true
        }

        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            logger.debug("onFling")
            return false
        }

        /**
         * A tap is forwarded only while playWhenReady is true. Either way it is consumed.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            logger.debug("onSingleTapConfirmed")
            if (isPlaying) {
                hostRenderer?.onAdViewClicked()
            } else {
                logger.debug("ignore click if not in playback state, current state $mCurrentState")
            }
            return true
        }
    }

    /**
     * The current position becomes both the pending seek and the last playhead. The state becomes
     * PAUSED only when a player exists, while the target changes regardless.
     */
    fun pause() {
        logger.debug("pause")
        mTargetState = STATE_PAUSED
        player?.apply {
            playWhenReady = false
            mCurrentState = STATE_PAUSED
        }

        val currentPosition = player?.currentPosition ?: 0
        mSeekWhenPrepared = currentPosition
        mLastPlayheadTime = currentPosition
    }

    /**
     * The listener fires only on state changes, so if the player is already READY no new READY
     * arrives. The pending seek is cleared here so that a later rebuffer does not jump back to it.
     */
    fun start() {
        logger.debug("start")
        mTargetState = STATE_STARTED
        player?.apply {
            playWhenReady = true
            mCurrentState = STATE_STARTED
            if (playbackState == Player.STATE_READY) mSeekWhenPrepared = 0
        }
    }

    /**
     * Does the same as dispose and returns the player to the pool.
     */
    fun stop() {
        logger.debug("stop")
        release()
    }

    /**
     * Values for mCurrentState and mTargetState. ERROR is the only negative one.
     */
    private companion object {
        private const val STATE_ERROR = -1
        private const val STATE_NONE = 0
        private const val STATE_PREPARING = 1
        private const val STATE_PREPARED = 2
        private const val STATE_STARTED = 3
        private const val STATE_PAUSED = 4
        private const val STATE_COMPLETED = 5
    }
}
