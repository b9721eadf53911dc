/*
 * Holds the generated view ids through which the live feature's code and layouts find their views,
 * such as the cast receiver labels, the channel list and its overlay, the player container and the
 * redirection container.
 */
package be.pellatix.lfvp.live;

public abstract class R$id {
    public static int cast_other_screen_label = 2131427524;
    public static int cast_receiver_container = 2131427525;
    public static int cast_receiver_name = 2131427526;
    public static int controls_visibility_target = 2131427581;
    public static int guideline = 2131427828;
    public static int live_fragment_channel_rcv = 2131427949;
    public static int live_fragment_channel_rcv_overlay = 2131427950;
    /**
     * The ids from here through the title text share one prefix and name the parts of a single
     * channel list item: logo, play or pause control, progress bar, resolutions, seek-to-start,
     * time and title.
     */
    public static int live_fragment_rcv_channel_item_logo_img = 2131427951;
    public static int live_fragment_rcv_channel_item_play_pause = 2131427952;
    public static int live_fragment_rcv_channel_item_progbar = 2131427953;
    public static int live_fragment_rcv_channel_item_resolutions = 2131427954;
    public static int live_fragment_rcv_channel_item_seek_to_start = 2131427955;
    public static int live_fragment_rcv_channel_item_time_txt = 2131427956;
    public static int live_fragment_rcv_channel_item_title_txt = 2131427957;
    public static int live_fragment_root_layout = 2131427958;
    public static int live_fragment_video_player_container = 2131427959;
    public static int live_overlay_container = 2131427963;
    public static int live_redirection_container = 2131427964;
    public static int menu_shadow = 2131428021;
}
