/*
 * Relays player, ad and UI events to the analytics with the view attached, and runs a periodic
 * pulse while media plays. A state change calls onPulse, which reports progress and then reposts
 * itself through PulseHandler every DELAY ms for as long as the player is playing. On live streams
 * the pulse reports at most once per LIVE_PULSE_DELAY. On on-demand video it reports each reached
 * tenth of the duration. The progress state in percentageCalls and lastLivePulse carries across
 * pulses and is reset by onLoad, so onLoad must run before each new video.
 */
package net.pellatix.popcorn.tracking

import android.os.Handler
import android.os.Looper
import android.os.Message

import java.lang.ref.WeakReference

import net.pellatix.popcorn.ads.AdsProvider
import net.pellatix.popcorn.exception.PopcornException
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.state.VideoState

class TrackingHelper(
    private val view: Analytics.View,
    private val analytics: Analytics
) : Player.Listener {

    companion object {
        /**
         * Milliseconds between pulses while playback continues.
         */
        const val DELAY = 200L
        /**
         * Minimum gap in milliseconds between two live pulse reports, one minute.
         */
        const val LIVE_PULSE_DELAY = 60 * 1000L
        /**
         * Message code that onPulse uses both to post and to cancel the pending pulse.
         */
        const val MSG = 123
    }

    /**
     * Built on the constructing thread, so pulses run on that thread's looper or on the main
     * looper.
     */
    internal var handler: PulseHandler = PulseHandler(this)
    /**
     * Slot i records that (i + 1) * 10 percent was already reported, covering 10 through 90.
     */
    internal val percentageCalls = BooleanArray(9)
    /**
     * Time of the last live pulse in epoch milliseconds, or -1 when no baseline exists yet.
     */
    internal var lastLivePulse: Long = -1

    override fun onAdBreakEnded(adBreakId: String, adBreakType: AdsProvider.AdBreakType) =
        analytics.onAdBreakEnded(view, adBreakId, adBreakType)

    override fun onAdBreakStarted(
        adBreakId: String,
        cuePoint: Double,
        duration: Double,
        numberOfAds: Int,
        adBreakType: AdsProvider.AdBreakType
    ) = analytics.onAdBreakStarted(view, adBreakId, cuePoint, duration, numberOfAds, adBreakType)

    fun onAdClicked(link: String) = analytics.onAdClicked(view, link)

    override fun onAdEnded(adId: String, adBreakId: String) =
        analytics.onAdEnded(view, adId, adBreakId)

    override fun onAdRequestFailed(reason: Throwable) = analytics.onAdRequestFailed(view, reason)

    override fun onAdStarted(
        adId: String,
        adBreakId: String,
        duration: Double
    ) = analytics.onAdStarted(view, adId, adBreakId, duration)

    override fun onBroadcastEnded(broadcast: Player.Broadcast) =
        analytics.onBroadcastEnded(view, broadcast)

    override fun onBroadcastStarted(broadcast: Player.Broadcast) =
        analytics.onBroadcastStarted(view, broadcast)

    fun onCastingChanged(isCasting: Boolean) = analytics.onCastingChanged(view, isCasting)

    fun onDestroyPlayer(player: Player) = analytics.onDestroyPlayer(view, player)

    fun onFullScreenChanged(isFullScreen: Boolean) =
        analytics.onFullScreenChanged(view, isFullScreen)

    internal fun onLivePulse() {
        val now = System.currentTimeMillis()
        // With lastLivePulse at -1 the gap is always large, so the first call only sets the
        // baseline and the report comes one minute later.
        if (now - lastLivePulse > LIVE_PULSE_DELAY) {
            if (lastLivePulse != -1L) {
                analytics.onLivePulse(view)
            }
            lastLivePulse = now
        }
    }

    fun onLoad() {
        lastLivePulse = -1L
        // Clearing the milestones lets the new video report 10 to 90 percent again.
        for (i in percentageCalls.indices) { percentageCalls[i] = false }
        analytics.onPlayRequested(view)
    }

    override fun onLoadingChanged(isLoading: Boolean) =
        analytics.onLoadingChanged(view, isLoading)

    override fun onPlayerStateChanged(
        playWhenReady: Boolean,
        streamPosition: Double,
        state: VideoState
    ) {
        analytics.onPlayerStateChanged(view, playWhenReady, state)
        onPulse()
    }

    override fun onPopcornException(exception: PopcornException) {
        analytics.onPlayerError(view, exception)
    }

    internal fun onPulse() {
        // Cancels any queued pulse so that a state change and a handler message never run two
        // loops at once.
        handler.removeMessages(MSG)

        // Without a player nothing is reported and no pulse is rescheduled.
        val player = view.player ?: return

        if (player.isLiveStream) {
            onLivePulse()
        } else {
            onVODPulse()
        }

        // Once playback stops, the loop ends until the next state change calls onPulse again.
        if (view.player?.isPlaying == true)
            handler.sendEmptyMessageDelayed(MSG, DELAY)
    }

    fun onSeekConfirmed(
        start: Double,
        position: Double
    ) = analytics.onSeekConfirmed(view, start, position)

    fun onSeekStarted(
        position: Double,
        wasPlaying: Boolean
    ) = analytics.onSeekStarted(view, position, position, wasPlaying)

    override fun onSeekToLive() = analytics.onSeekToLive(view)

    override fun onSeekToStart() = analytics.onSeekToStart(view)

    /**
     * The tenth is floor(position / duration * 10). For example, 47 of 100 seconds gives 4, so any
     * of 10, 20, 30 and 40 not reported yet are sent now. A duration of 0 or less, or a tenth of 0
     * or 10, sends nothing.
     */
    internal fun onVODPulse() {
        // Reports every reached 10% step (10 up to 90) once per loaded video.
        view.player?.let {
            (if (it.streamDuration > 0)
                Math.floor(it.streamPosition / it.streamDuration * 10).toInt()
            else
                null)?.let { percent ->
                (if (percent in 1 until 10)
                    1..percent
                else null)
                    ?.filter { idx -> !percentageCalls[idx - 1] }
                    ?.forEach { percentage ->
                        analytics.onPercentageViewed(view, percentage * 10)
                        // Marks the step so that later pulses at the same position skip it.
                        percentageCalls[percentage - 1] = true
                    }
            }
        }
    }

    override fun onVideoResolutionChanged(resolution: Player.Resolution) =
        analytics.onVideoSizeChanged(view, resolution.width, resolution.height)

    /**
     * Holds the helper only weakly, so pending messages do not keep it alive.
     */
    class PulseHandler(helper: TrackingHelper) :
        Handler(Looper.myLooper() ?: Looper.getMainLooper()) {

        private val reference: WeakReference<TrackingHelper> = WeakReference(helper)

        // Every message restarts onPulse; once the helper has been collected, the message is
        // dropped.
        override fun handleMessage(msg: Message) = reference.get()?.onPulse() ?: Unit
    }
}
