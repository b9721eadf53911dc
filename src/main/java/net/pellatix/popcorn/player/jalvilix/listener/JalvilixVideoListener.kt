package net.pellatix.popcorn.player.jalvilix.listener

import android.os.Bundle
import com.jalvilix.androidsdk.integration.n0_2
import java.util.UUID

/**
 * Listener implementation for Jalvilix events related to video content.
 *
 * Forwards the video's state, info, buffering, bit rate, size, playhead and errors to [listener].
 *
 * @param listener Listener instance to be notified about video events.
 */
internal class JalvilixVideoListener(
    private val listener: OnVideoChangedListener
) : JalvilixVideoListenerProxy.Listener {

    /**
     * Makes STARTED fire once per start. It is cleared on VIDEO_STARTED and set by the first
     * content playhead, so STARTED is emitted from the playhead rather than from VIDEO_STARTED
     * itself.
     */
    internal var hasWarnedVideoStarted = false

    /**
     * States reported during ads never reach onVideoStateChanged.
     */
    private fun warnVideoStateChanged(data: Bundle, state: VideoState) {
        if (!data.getBoolean("curIsAd")) {
            listener.onVideoStateChanged(state)
        }
    }

    override fun onVideoEvent(event: n0_2, bundle: Bundle) {
        when (event) {
            n0_2.VIDEO_PREPARED -> onVideoPrepared(bundle)
            n0_2.VIDEO_STARTED -> onVideoStarted(bundle)
            n0_2.VIDEO_PAUSED -> warnVideoStateChanged(bundle, VideoState.PAUSED)
            n0_2.VIDEO_RESUMED -> warnVideoStateChanged(bundle, VideoState.RESUMED)
            n0_2.VIDEO_ENDED -> warnVideoStateChanged(bundle, VideoState.ENDED)
            n0_2.VIDEO_BUFFERING_COMPLETED -> listener.onVideoBufferingChanged(isBuffering = false)
            n0_2.VIDEO_BUFFERING_STARTED -> listener.onVideoBufferingChanged(isBuffering = true)
            n0_2.VIDEO_BITRATE_CHANGED -> listener.onVideoBitRateChanged()
            n0_2.VIDEOVIEW_SIZE_CHANGED -> onVideoSizeChanged(bundle)
            n0_2.VIDEO_PLAYHEAD -> onVideoPlayhead(bundle)
            n0_2.VIDEO_PLAYBACK_ERROR -> onVideoPlaybackError(bundle)
            else -> Unit
        }
    }

    // region Video player listener events

    private fun onVideoPrepared(data: Bundle) {
        // Ad durations are never reported as video info.
        if (!data.getBoolean("curIsAd")) {
            // Negative durations are reported as zero
            listener.onVideoInfoChanged((data.getLong("duration") / 1000.0).ifInvalidReset())
        }
        // Re-checks curIsAd, so PREPARED is only reported for content.
        warnVideoStateChanged(data, VideoState.PREPARED)
    }

    private fun onVideoStarted(data: Bundle) {
        hasWarnedVideoStarted = false
    }

    private fun onVideoSizeChanged(data: Bundle) {
        listener.onVideoSizeChanged(
            width = data.getInt("width"),
            height = data.getInt("height")
        )
    }

    private fun onVideoPlayhead(data: Bundle) {
        if (!data.getBoolean("curIsAd")) {
            if (!hasWarnedVideoStarted) {
                warnVideoStateChanged(data, VideoState.STARTED)
                hasWarnedVideoStarted = true
            }
            // Positions are converted from milliseconds, e.g. 1500 becomes 1.5. A missing "ct"
            // defaults to -1 and becomes null, as does a reported -1.
            listener.onVideoPlayhead(
                isVod = data.getBoolean("curIsVod"),
                position = data.getLong("position") / 1000.0,
                duration = (data.getLong("duration") / 1000.0).ifInvalidReset(),
                currentTime = data.getLong("ct", -1).takeIf { it != -1L },
            )
        }
    }

    private fun onVideoPlaybackError(bundle: Bundle) {
        // uuid becomes null when absent or not a UUID.
        val error = PlaybackError(
            extra = bundle.getInt("err_extra"),
            canRetry = bundle.getBoolean("canRetry"),
            uuid = bundle.getSerializable("uuid") as? UUID,
            what = bundle.getInt("err_what"),
            message = bundle.getString("message"),
        )
        listener.onVideoError(error)
    }

    /**
     * Negative values become 0.0; zero and positive values pass through unchanged.
     */
    private fun Double.ifInvalidReset() = if (this < 0) 0.0 else this

    // endregion

    enum class VideoState { PREPARED, STARTED, PAUSED, RESUMED, ENDED }

    /**
     * Listener to be notified when video events occur.
     */
    interface OnVideoChangedListener {
        /**
         * Called when the video quality (bit rate) changes.
         */
        fun onVideoBitRateChanged()

        /**
         * Called when the video buffering state changes.
         *
         * @param isBuffering true if the video is loading data.
         */
        fun onVideoBufferingChanged(isBuffering: Boolean)

        /**
         * Called when an error occurs during video playback.
         *
         * @param e exception that occurred.
         */
        fun onVideoError(e: Exception)

        /**
         * Called when a video is prepared.
         *
         * @param durationInSeconds duration of the video being played, zero if not positive.
         */
        fun onVideoInfoChanged(durationInSeconds: Double)

        /**
         * Called when the video playback position changes.
         *
         * @param isVod `true` when the video is a VoD.
         * @param position the video's current position in seconds.
         * @param duration the video's total duration in seconds, zero if not positive.
         * @param currentTime the current timestamp of the feed, or null when it is not reported.
         */
        fun onVideoPlayhead(
            isVod: Boolean,
            position: Double,
            duration: Double,
            currentTime: Long?,
        )

        /**
         * Called when the video size changes.
         *
         * @param width the video's width.
         * @param height the video's height.
         */
        fun onVideoSizeChanged(width: Int, height: Int)

        /**
         * Called for the main lifecycle events of a video playback.
         */
        fun onVideoStateChanged(state: VideoState)
    }

    /**
     * Error found during video playback.
     */
    class PlaybackError(
        /**
         * Additional data describing the error.
         */
        val extra: Int,
        /**
         * true if the playback may try again.
         */
        val canRetry: Boolean,
        /**
         * Identifier for the error encountered.
         */
        val uuid: UUID?,
        /**
         * Main information about the error encountered.
         */
        val what: Int,
        /**
         * Message describing the error.
         */
        message: String?,
    ) : RuntimeException("$message ($what, $extra, $uuid, canRetry: $canRetry)")
}
