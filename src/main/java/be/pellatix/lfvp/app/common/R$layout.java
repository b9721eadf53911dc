/*
 * Integer layout IDs for the main activity, its TV menu and menu items, and the next-video
 * countdown overlay.
 */
package be.pellatix.lfvp.app.common;

/** @noinspection ALL*/
public abstract class R$layout {

    public static int lfvp_tv_menu = 2131624105;

    public static int lfvp_tv_menu_item = 2131624106;

    public static int main_activity = 2131624119;

    public static int video_player_overlay_next_video_countdown = 2131624254;

    public R$layout() {
    }
}
