package be.pellatix.vtmgo.features.live;

import be.pellatix.vtmgo.copy.R$string;

/**
 * Holds string resource IDs, not text. Resolve them against Resources before showing them.
 */
public final class VtmGoLiveStringProvider {
    public static final VtmGoLiveStringProvider INSTANCE = new VtmGoLiveStringProvider();
    /**
     * The IDs are assigned once in the static block below and cannot change afterwards.
     */
    public static final int channelItemFallbackTitle;
    public static final int hideControlsLabel;
    public static final int pauseButtonLabel;
    public static final int playButtonLabel;
    public static final int resolutionButtonLabel;
    public static final int seekToLiveButtonLabel;
    public static final int seekToStartButtonLabel;
    public static final int showControlsLabel;

    static {
        // When a channel item has no title, the "no data available" text is shown in its place.
        channelItemFallbackTitle = R$string.live_no_data_available;
        playButtonLabel = R$string.player_play;
        pauseButtonLabel = R$string.player_pause;
        resolutionButtonLabel = R$string.player_resolutions;
        seekToStartButtonLabel = R$string.player_seek_to_start;
        seekToLiveButtonLabel = R$string.player_seek_to_live;
        showControlsLabel = R$string.player_controls_show;
        hideControlsLabel = R$string.player_controls_hide;
    }
}
