/*
 * Maps drawable resource names to int identifiers, in the Android R-class style, for icons, button
 * backgrounds, gradients, overlays and seekbar parts. Fields are independent non-final statics,
 * and their values increase down the name-sorted list with gaps between runs.
 */
package be.pellatix.vtmgo;

public abstract class R$drawable {
  /**
   * Because the field is not final, it cannot serve as a switch case label, and any reassignment
   * is seen by every later reader.
   */
  public static int button_background_primary = 2131231154;

  public static int button_background_tertiary = 2131231155;

  public static int cast_skip_button_background = 2131231214;

  public static int coming_soon_pink_radial_gradient = 2131231216;

  public static int coming_soon_separator = 2131231217;

  public static int dropdown_shadow_overlay = 2131231246;

  public static int ic_add_to_list_toast = 2131231333;

  public static int ic_banner_background = 2131231338;

  public static int ic_banner_foreground = 2131231339;

  /**
   * The nine cast icons, from ic_cast_forward_30 to ic_cast_unmuted, hold consecutive values,
   * 2131231346 to 2131231354.
   */
  public static int ic_cast_forward_30 = 2131231346;

  public static int ic_cast_mini_pause = 2131231347;

  public static int ic_cast_mini_play = 2131231348;

  public static int ic_cast_mute = 2131231349;

  public static int ic_cast_muted = 2131231350;

  public static int ic_cast_rewind_30 = 2131231351;

  public static int ic_cast_skip = 2131231352;

  public static int ic_cast_subtitles = 2131231353;

  public static int ic_cast_unmuted = 2131231354;

  public static int ic_cross_close_bg = 2131231358;

  public static int ic_films_menu = 2131231363;

  public static int ic_home_menu = 2131231396;

  public static int ic_info_legacy = 2131231397;

  public static int ic_kids_menu = 2131231399;

  public static int ic_launcher_background = 2131231400;

  public static int ic_list_add_menu = 2131231401;

  public static int ic_live_menu = 2131231402;

  public static int ic_profile_adaptive = 2131231547;

  public static int ic_search_menu = 2131231550;

  public static int ic_splash_mobile = 2131231551;

  public static int ic_streamz_menu = 2131231552;

  public static int ic_trending_toolbar_logo = 2131231553;

  public static int ico_close_background = 2131231678;

  public static int ico_push = 2131231679;

  public static int icon_button_background_dark = 2131231682;

  public static int icon_button_background_transparent = 2131231683;

  public static int menu_icon_background = 2131231771;

  public static int popupmenu_item_background = 2131231857;

  public static int profile_switcher_teaser_background = 2131231860;

  public static int storefront_teaser_live_progress = 2131231906;

  public static int trending_detail_background = 2131231916;

  public static int trending_divider = 2131231917;

  public static int tv_guide_glow = 2131231920;

  public static int tv_thumbnail_focus_foreground = 2131231922;

  /**
   * The final run, from vtm_go through vtmgo_seekbar_thumb, is consecutive, 2131231976 to
   * 2131231981.
   */
  public static int vtm_go = 2131231976;

  public static int vtmgo_overlay_background = 2131231977;

  public static int vtmgo_overlay_bg_ended = 2131231978;

  public static int vtmgo_overlay_bg_regular = 2131231979;

  public static int vtmgo_seekbar_cuepoint = 2131231980;

  public static int vtmgo_seekbar_thumb = 2131231981;
}
