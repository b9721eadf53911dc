/*
 * Holds integer identifiers for the views in the trending layouts: buttons, header parts, toolbar,
 * list, video player and the collapsed and expanded states. The names match the view fields of the
 * bindings. For example, trending_detail_meta_data pairs with
 * TrendingItemBinding.trendingDetailMetaData, and btn_refresh with the footer binding's
 * btnRefresh. Like the other resource classes, the fields are mutable statics that are read at
 * each use.
 */
package be.pellatix.lfvp.trending;

public abstract class R$id {
  public static int btn_add_to_my_list = 2131427489;
  
  public static int btn_add_to_my_list_binding = 2131427490;
  
  public static int btn_refresh = 2131427491;
  
  /**
   * Values here are unique but not contiguous: btn_refresh ends in 491 and this one in 494.
   */
  public static int btn_watch_all_episodes = 2131427494;
  
  public static int collapsed = 2131427550;
  
  public static int expanded = 2131427757;
  
  public static int header_caption = 2131427830;
  
  public static int header_description = 2131427838;
  
  public static int header_image_view = 2131427839;
  
  public static int header_title = 2131427844;
  
  public static int navigation_button_back = 2131428141;
  
  public static int swipe_refresh = 2131428360;
  
  public static int toolbar_gradient = 2131428422;
  
  /**
   * Each trending_* identifier is one greater than the one before it, through to
   * trending_video_player.
   */
  public static int trending_container = 2131428444;
  
  public static int trending_detail_group_background = 2131428445;
  
  public static int trending_detail_meta_data = 2131428446;
  
  public static int trending_detail_mylist_button = 2131428447;
  
  public static int trending_detail_play_button = 2131428448;
  
  public static int trending_detail_poster_image = 2131428449;
  
  public static int trending_detail_poster_image_overlay = 2131428450;
  
  public static int trending_detail_title = 2131428451;
  
  public static int trending_filtered_blurred_header_image_view = 2131428452;
  
  public static int trending_filtered_container = 2131428453;
  
  public static int trending_header = 2131428454;
  
  public static int trending_item_description = 2131428455;
  
  public static int trending_item_teaser = 2131428456;
  
  public static int trending_item_title = 2131428457;
  
  public static int trending_item_title_caption = 2131428458;
  
  public static int trending_item_title_image = 2131428459;
  
  public static int trending_recyclerview = 2131428460;
  
  public static int trending_search = 2131428461;
  
  public static int trending_toolbar = 2131428462;
  
  public static int trending_unfocused_touch_interceptor = 2131428463;
  
  public static int trending_video_player = 2131428464;
}
