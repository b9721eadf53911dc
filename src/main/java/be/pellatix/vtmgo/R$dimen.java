/*
 * Maps dimension resource names to int identifiers, in the Android R-class style, for sizes,
 * margins, paddings, radii and text sizes used across the screens. Each field holds an identifier,
 * not a measurement: the actual size is whatever the resource with that id defines. There are no
 * methods and no field refers to another, so the fields are the only shared state. Values rise as
 * the name-sorted list goes down, but by uneven steps, so every id has to be read by its exact
 * name.
 */
package be.pellatix.vtmgo;

/**
 * Declared abstract so it is never instantiated directly; every member is static and is reached as
 * R$dimen.name.
 */
public abstract class R$dimen {
  /**
   * Like every field here, this one is static but not final, so it is not a compile-time constant.
   * It cannot be used as a switch case label, and each read fetches the current field value, so an
   * assignment anywhere in the program changes what all later readers get.
   */
  public static int button_width = 2131165379;

  /**
   * collection_gradient_height and collection_gradient_offset hold consecutive values, 2131165422
   * and 2131165423, but that adjacency is not a rule the rest of the list keeps.
   */
  public static int collection_gradient_height = 2131165422;

  public static int collection_gradient_offset = 2131165423;

  public static int coming_soon_large_textsize = 2131165424;

  public static int coming_soon_overlay_padding_top = 2131165425;

  public static int coming_soon_small_textsize = 2131165426;

  /**
   * Numbering jumps here from 2131165426 to 2131165519; values keep increasing down the list, only
   * by larger steps.
   */
  public static int default_border_thickness = 2131165519;

  public static int default_button_corner_radius = 2131165520;

  public static int default_widget_height = 2131165522;

  public static int details_ad_margin_start = 2131165573;

  public static int details_ad_margin_top = 2131165574;

  public static int details_buttons_margin_bottom = 2131165575;

  public static int details_coming_soon_bottom_label_textsize = 2131165576;

  public static int details_coming_soon_bottom_separator_margin_vertical = 2131165577;

  public static int details_coming_soon_bottom_separator_width = 2131165578;

  public static int details_coming_soon_indicator_height = 2131165579;

  public static int details_coming_soon_middle_label_textsize = 2131165580;

  public static int details_coming_soon_padding_bottom = 2131165581;

  public static int details_coming_soon_padding_top = 2131165582;

  public static int details_coming_soon_top_label_textsize = 2131165583;

  public static int details_container_margin = 2131165584;

  public static int details_description_meta_bottom_margin = 2131165585;

  public static int details_description_meta_icon_margin_end = 2131165586;

  public static int details_description_meta_icon_margin_top = 2131165587;

  public static int details_description_meta_left_margin = 2131165588;

  public static int details_description_textsize = 2131165589;

  public static int details_episode_description_margin_start = 2131165590;

  public static int details_episode_description_margin_top = 2131165591;

  public static int details_episode_title_margin_start = 2131165592;

  public static int details_episode_title_margin_top = 2131165593;

  /**
   * An example of a skipped number: this field is 2131165595 and the next is 2131165597, while no
   * field here holds 2131165596. Adding one to an id therefore does not give the following field.
   */
  public static int details_header_item_max_width = 2131165595;

  public static int details_header_logo_margin_bottom = 2131165597;

  public static int details_header_meta_data_margin_top = 2131165599;

  public static int details_header_meta_data_spacing = 2131165600;

  public static int details_header_padding_bottom = 2131165601;

  public static int details_header_top_spacing_large = 2131165602;

  public static int details_header_top_spacing_small = 2131165603;

  public static int details_linked_content_margin_top = 2131165604;

  public static int details_linked_content_title_margin_start = 2131165605;

  public static int details_menu_header_tab_padding = 2131165606;

  public static int details_premium_product_label_size = 2131165607;

  public static int details_premium_product_logo_margin = 2131165608;

  public static int details_premium_product_margin_bottom = 2131165609;

  public static int details_premium_product_margin_top = 2131165610;

  public static int details_upsell_line_spacing = 2131165612;

  /**
   * The eight explore fields run consecutively from 2131165667 to 2131165674, in the same order as
   * their names.
   */
  public static int explore_genre_item_spacing = 2131165667;

  public static int explore_grid_padding_horizontal = 2131165668;

  public static int explore_swimlane_padding_bottom = 2131165669;

  public static int explore_swimlane_padding_horizontal = 2131165670;

  public static int explore_swimlane_padding_top = 2131165671;

  public static int explore_teaser_spacing = 2131165672;

  public static int explore_title_margin_bottom = 2131165673;

  public static int explore_title_margin_top = 2131165674;

  public static int header_text_size_xl = 2131165689;

  public static int icon_button_padding = 2131165700;

  public static int landing_page_logo_margin_top = 2131165710;

  public static int landing_page_logo_width = 2131165711;

  public static int landing_page_message_bottom_margin = 2131165712;

  public static int landing_page_text_max_width = 2131165713;

  /**
   * This is the largest jump in the list: 2131165961 here, then 2131166358 on the next field.
   */
  public static int live_bottom_bar_margin_bottom = 2131165961;

  public static int marketing_message_dialog_min_width = 2131166358;

  /**
   * The four close-button fields are consecutive, 2131166673 through 2131166676, in name order:
   * height, the two margins, then width.
   */
  public static int player_close_button_height = 2131166673;

  public static int player_close_button_margin_horizontal = 2131166674;

  public static int player_close_button_margin_vertical = 2131166675;

  public static int player_close_button_width = 2131166676;

  public static int player_control_large_button_size = 2131166677;

  public static int player_seekbar_height = 2131166678;

  public static int profile_avatar_letter_text_size = 2131166699;

  public static int profile_avatar_name_text_size = 2131166700;

  public static int profile_menu_item_logged_in_button_height = 2131166702;

  public static int profile_menu_item_logged_in_chevron_size = 2131166703;

  public static int profile_menu_item_logged_in_icon_size = 2131166704;

  public static int profile_menu_item_logged_in_text_margin_horizontal = 2131166705;

  /**
   * The big and the small add-profile icons each have separate height and width ids, so sizing one
   * icon means reading both of its ids. The four values run from 2131166706 to 2131166709.
   */
  public static int profile_switcher_add_profile_big_icon_height = 2131166706;

  public static int profile_switcher_add_profile_big_icon_width = 2131166707;

  public static int profile_switcher_add_profile_small_icon_height = 2131166708;

  public static int profile_switcher_add_profile_small_icon_width = 2131166709;

  /**
   * The QR size comes from two ids, height 2131166719 and width 2131166720, and nothing in this
   * class ties them to the same size.
   */
  public static int qr_login_qr_height = 2131166719;

  public static int qr_login_qr_width = 2131166720;

  public static int regular_text_size_l = 2131166721;

  public static int regular_text_size_xs = 2131166722;

  public static int search_grid_row_bottom_spacing = 2131166731;

  public static int search_grid_row_item_teaser_spacing = 2131166732;

  public static int search_message_section_margin_top = 2131166733;

  public static int search_progress_margin_start = 2131166734;

  /**
   * The _gone variant is a separate id from search_progress_margin_start above it (2131166735
   * versus 2131166734). Nothing here links the two, so choosing between them is up to the code
   * that reads them.
   */
  public static int search_progress_margin_start_gone = 2131166735;

  public static int search_row_title_margin_start = 2131166737;

  public static int search_searchbox_drawable_padding = 2131166738;

  public static int search_searchbox_margin_start_gone = 2131166739;

  public static int search_searchbox_padding_horizonal = 2131166740;

  public static int search_section_grid_row_padding_end = 2131166741;

  public static int search_section_grid_row_padding_start = 2131166742;

  public static int search_section_item_padding_end = 2131166743;

  public static int search_section_item_padding_start = 2131166744;

  public static int search_title_margin_bottom = 2131166745;

  public static int search_title_margin_top = 2131166746;

  public static int semibold_text_size_s = 2131166755;

  public static int semibold_text_size_xs = 2131166756;

  public static int settings_card_radius = 2131166757;

  public static int snackbar_margin_bottom = 2131166759;

  public static int snackbar_margin_horizontal = 2131166760;

  public static int storefront_button_background_padding = 2131166769;

  public static int storefront_button_corner_radius = 2131166770;

  /**
   * The value skips a number before this field (2131166770, then 2131166772). From here down to
   * swimlane_teaser_portrait_item_width, all 64 fields rise by exactly one each, ending at
   * 2131166835.
   */
  public static int storefront_marketing_banner_padding_bottom = 2131166772;

  public static int storefront_marketing_billboard_margin_bottom = 2131166773;

  public static int storefront_marketing_billboard_margin_end = 2131166774;

  public static int storefront_marketing_billboard_margin_start = 2131166775;

  public static int storefront_marketing_billboard_margin_top = 2131166776;

  public static int storefront_marketing_billboard_padding_horizontal = 2131166777;

  public static int storefront_marketing_billboard_padding_vertical = 2131166778;

  public static int storefront_mylist_empty_width = 2131166779;

  public static int storefront_mylist_item_spacing = 2131166780;

  public static int storefront_mylist_padding_end = 2131166781;

  public static int storefront_mylist_padding_top = 2131166782;

  /**
   * The landscape and portrait heights of the large branded swimlane are separate ids, 2131166783
   * and 2131166786, with the logo height and bottom margin between them in name order.
   */
  public static int storefront_swimlane_branded_large_landscape_height = 2131166783;

  public static int storefront_swimlane_branded_large_logo_height = 2131166784;

  public static int storefront_swimlane_branded_large_margin_bottom = 2131166785;

  public static int storefront_swimlane_branded_large_portrait_height = 2131166786;

  public static int storefront_swimlane_branded_margin_start = 2131166787;

  public static int storefront_swimlane_branded_padding_end = 2131166788;

  public static int storefront_swimlane_branded_padding_start = 2131166789;

  public static int storefront_swimlane_branded_small_margin_bottom = 2131166790;

  public static int storefront_swimlane_branded_small_margin_top = 2131166791;

  public static int storefront_swimlane_detail_content_margin_horizontal = 2131166792;

  public static int storefront_swimlane_detail_recycler_padding_top = 2131166793;

  public static int storefront_swimlane_detail_swiperefresh_margin_top = 2131166794;

  public static int storefront_swimlane_detail_title_margin_vertical = 2131166795;

  public static int storefront_swimlane_header_edit_button_margin_horizontal = 2131166796;

  public static int storefront_swimlane_header_indicator_margin_top = 2131166797;

  public static int storefront_swimlane_header_margin_start = 2131166798;

  public static int storefront_swimlane_margin_bottom = 2131166799;

  public static int storefront_swimlane_padding_end = 2131166800;

  public static int storefront_swimlane_padding_start = 2131166801;

  public static int storefront_swimlane_padding_vertical = 2131166802;

  public static int storefront_swimlane_recycler_margin_top = 2131166803;

  public static int storefront_teaser_continue_watching_icon_size = 2131166804;

  public static int storefront_teaser_goto_swimlane_detail_icon_size = 2131166805;

  public static int storefront_teaser_goto_swimlane_detail_width = 2131166806;

  public static int storefront_teaser_landscape_spacing_horizontal = 2131166807;

  public static int storefront_teaser_live_height = 2131166808;

  public static int storefront_teaser_live_overlay_image_height = 2131166809;

  public static int storefront_teaser_live_overlay_image_margin_bottom = 2131166810;

  public static int storefront_teaser_live_progress_height = 2131166811;

  public static int storefront_teaser_live_progress_horizontal_margin = 2131166812;

  public static int storefront_teaser_live_progress_margin_bottom = 2131166813;

  public static int storefront_teaser_live_width = 2131166814;

  public static int storefront_teaser_metadata_subtitle_size = 2131166815;

  public static int storefront_teaser_metadata_title_margin_bottom = 2131166816;

  public static int storefront_teaser_metadata_title_size = 2131166817;

  public static int storefront_teaser_portrait_spacing_horizontal = 2131166818;

  public static int storefront_teaser_profile_padding = 2131166819;

  /**
   * The large and small top-10 number font sizes are adjacent ids, 2131166820 and 2131166821.
   */
  public static int storefront_top10_teaser_number_font_size_large = 2131166820;

  public static int storefront_top10_teaser_number_font_size_small = 2131166821;

  public static int storefront_top10_teaser_swimlane_height = 2131166822;

  public static int storefront_top_banner_corner_radius = 2131166823;

  public static int storefront_top_banner_margin_bottom = 2131166824;

  public static int storefront_top_banner_padding_bottom = 2131166825;

  public static int swimlane_details_item_spacing = 2131166826;

  public static int swimlane_teaser_item_coming_soon_bottom_separator_height = 2131166827;

  public static int swimlane_teaser_item_coming_soon_bottom_separator_width = 2131166828;

  public static int swimlane_teaser_item_coming_soon_height = 2131166829;

  public static int swimlane_teaser_item_coming_soon_middle_gone_margin_top = 2131166830;

  public static int swimlane_teaser_item_coming_soon_padding_bottom = 2131166831;

  public static int swimlane_teaser_landscape_item_height = 2131166832;

  public static int swimlane_teaser_landscape_item_width = 2131166833;

  public static int swimlane_teaser_portrait_item_height = 2131166834;

  public static int swimlane_teaser_portrait_item_width = 2131166835;

  /**
   * Even the two ratio fields hold ids, 2131166841 and 2131166843, not ratios; the ratio itself is
   * whatever the referenced resource defines.
   */
  public static int teaser_landscape_ratio = 2131166841;

  public static int teaser_portrait_ratio = 2131166843;

  public static int tertiary_button_background_radius = 2131166844;

  public static int toast_horizontal_padding = 2131166854;

  public static int toast_vertical_padding = 2131166856;

  public static int trending_gradient_first_item_offset = 2131166895;

  public static int trending_player_forward_rewind_button_size = 2131166898;

  public static int trending_player_forward_rewind_text_size = 2131166899;

  public static int trending_player_play_pause_button_size = 2131166900;

  public static int trending_title_size = 2131166901;

  public static int trending_toolbar_icon_inset = 2131166902;

  /**
   * The TV button sizes come in height/width pairs for the checkmark, edit and icon buttons, plus
   * an outer pair for the icon button. The eight ids are consecutive, 2131166908 to 2131166915.
   */
  public static int tv_checkmark_button_icon_height = 2131166908;

  public static int tv_checkmark_button_icon_width = 2131166909;

  public static int tv_edit_button_icon_height = 2131166910;

  public static int tv_edit_button_icon_width = 2131166911;

  public static int tv_icon_button_icon_height = 2131166912;

  public static int tv_icon_button_icon_width = 2131166913;

  public static int tv_icon_button_outer_height = 2131166914;

  public static int tv_icon_button_outer_width = 2131166915;

  public static int video_player_overlay_next_video_image_height = 2131166928;

  public static int video_player_overlay_next_video_image_width = 2131166929;

  /**
   * This last field also holds the highest value in the list, 2131166947.
   */
  public static int videoplayer_recommendation_title_textsize = 2131166947;
}
