package net.pellatix.popcorn.ads

import android.os.Parcelable
import android.view.View
import net.pellatix.popcorn.exception.PopcornException
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.state.VideoState

/**
 * Plays the ads of a video next to its content: the player tells it what happens and it answers
 * whether it took over (an ad paused or resumed instead of the content).
 */
interface AdsProvider {

    fun registerFriendlyObstruction(view: View)
    fun unregisterFriendlyObstruction(view: View)

    /** True when an ad was resumed instead of the content. */
    fun resumeAd(): Boolean

    /** True when an ad was paused (or a pause ad shown) instead of pausing the content. */
    fun pauseAd(position: Double): Boolean
    fun onUserInteraction()
    fun onPlayerStateChanged(playWhenReady: Boolean, position: Double, state: VideoState)
    fun onTimelineChanged()
    fun onFullScreenChanged(fullscreen: Boolean)
    fun onAdPlaybackFailed(exception: PopcornException)
    fun release()

    enum class AdBreakType {
        PREROLL,
        MIDROLL,
        PAUSE_MIDROLL,
    }

    enum class AdType {
        PREROLL,
        MIDROLL,
        POSTROLL,
        PAUSE,
        PAUSE_MIDROLL,
    }

    enum class Provider {
        FREEWHEEL,
        MEDIATAILOR,
    }

    /**
     * The ad settings of a play configuration.
     */
    interface Config {
        val serverSide: Boolean
        val url: String?
        val assetId: String?
        val networkId: Int
        val siteSectionId: String?
        val profileId: String?
        val cuepoints: List<Double>
        val preroll: Boolean
        val postroll: Boolean
    }

    /**
     * Open Measurement settings for the verification scripts of server-side ads.
     */
    interface OMConfig : Parcelable {
        val partnerName: String
        val jsUrl: String
    }

    interface AdBreak {
        val id: String
        val type: AdBreakType
        val ads: List<Ad>
    }

    interface Ad {
        val id: String
        val duration: Double
    }

    /**
     * Builds the ads provider for a video, or none when the video asks for no ads.
     */
    interface Factory {
        fun get(video: Player.Video, player: Player): AdsProvider?
    }
}
