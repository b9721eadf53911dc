/*
 * Holds the string resource ids for the live screen's fallback channel title and its player
 * control labels.
 */
package be.pellatix.vtmgo.features.live

import be.pellatix.vtmgo.copy.R

object VtmGoLiveStringProvider {
    @JvmField val channelItemFallbackTitle: Int = R.string.live_no_data_available
    @JvmField val playButtonLabel: Int = R.string.player_play
    @JvmField val pauseButtonLabel: Int = R.string.player_pause
    @JvmField val resolutionButtonLabel: Int = R.string.player_resolutions
    @JvmField val seekToStartButtonLabel: Int = R.string.player_seek_to_start
    @JvmField val seekToLiveButtonLabel: Int = R.string.player_seek_to_live
    @JvmField val showControlsLabel: Int = R.string.player_controls_show
    @JvmField val hideControlsLabel: Int = R.string.player_controls_hide
}
