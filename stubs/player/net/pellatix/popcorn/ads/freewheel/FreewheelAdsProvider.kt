// Stand-in for the FreeWheel ad SDK and the player's integration of it (neither is served by Maven Central): it plays
// the ad breaks a play configuration asks for (a preroll, a midroll at each cue point, a postroll) at their places in
// the video and tells the player's listeners each break's start and end. There is no ad server behind it, so every
// break comes back without ads: it starts and ends at once and the content goes on.
package net.pellatix.popcorn.ads.freewheel

import android.view.View
import net.pellatix.popcorn.ads.AdsProvider
import net.pellatix.popcorn.exception.PopcornException
import net.pellatix.popcorn.player.BasePlayer
import net.pellatix.popcorn.state.VideoState

class FreewheelAdsProvider(
    config: AdsProvider.Config,
    videoDuration: Double,
    private val player: BasePlayer,
) : AdsProvider {

    private class Break(val id: String, val position: Double, val type: AdsProvider.AdBreakType, val atEnd: Boolean = false)

    private val pending = buildList {
        if (config.preroll) add(Break("preroll", 0.0, AdsProvider.AdBreakType.PREROLL))
        config.cuepoints.sorted().forEachIndexed { index, cuepoint -> add(Break("midroll-$index", cuepoint, AdsProvider.AdBreakType.MIDROLL)) }
        if (config.postroll) add(Break("postroll", videoDuration, AdsProvider.AdBreakType.MIDROLL, atEnd = true))
    }.toMutableList()

    private val friendlyObstructions = mutableSetOf<View>()

    override fun registerFriendlyObstruction(view: View) {
        friendlyObstructions += view
    }

    override fun unregisterFriendlyObstruction(view: View) {
        friendlyObstructions -= view
    }

    override fun resumeAd(): Boolean = false

    override fun pauseAd(position: Double): Boolean = false

    override fun onUserInteraction() = Unit

    /** Plays each break the content has reached (the postroll when the content completes), in order. */
    override fun onPlayerStateChanged(playWhenReady: Boolean, position: Double, state: VideoState) {
        if (state == VideoState.IDLE) return
        val reached = pending.filter { if (it.atEnd) state == VideoState.COMPLETED else it.position <= position }
        pending -= reached
        reached.forEach { adBreak ->
            player.warnListeners { onAdBreakStarted(adBreak.id, adBreak.position, 0.0, 0, adBreak.type) }
            player.warnListeners { onAdBreakEnded(adBreak.id, adBreak.type) }
        }
    }

    override fun onTimelineChanged() = Unit

    override fun onFullScreenChanged(fullscreen: Boolean) = Unit

    override fun onAdPlaybackFailed(exception: PopcornException) = Unit

    override fun release() {
        pending.clear()
        friendlyObstructions.clear()
    }
}
