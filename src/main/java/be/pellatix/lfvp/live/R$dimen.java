/*
 * Holds the generated dimension resource ids for the live feature's player, channel list and
 * overlay sizes. Code resolves each one through Resources to get the actual size.
 */
package be.pellatix.lfvp.live;

public abstract class R$dimen {
    public static int live_channels_translation_offset = 2131165962;
    public static int live_overlay_channels_width = 2131165963;
    public static int live_player_height = 2131165964;
    public static int live_player_play_pause_horizontal_offset = 2131165965;
    public static int live_storefront_channel_compensation_width = 2131165966;
    public static int live_storefront_top_banner_overlap = 2131165967;
}
