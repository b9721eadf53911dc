/*
 * Holds integer IDs for drawable resources, one public static int field per drawable name, all
 * sharing the high bits 0x7f08 and differing only in the low 16 bits. Code looks a drawable up by
 * reading a field and handing its value to an Android API that takes a resource ID. The class has
 * no methods, no instance state and no required call order. Names run in alphabetical order and
 * the ID values rise with them, with gaps where this class lists no entry.
 */
package com.google.android.material;

/**
 * Being abstract, the class is never instantiated; every member is static and is reached as
 * R$drawable.name. None of the fields is final, so none is a compile-time constant. Callers
 * therefore cannot use them as switch case labels or in other constant expressions. Each read goes
 * through the field at run time, so a value assigned to it while the program runs is what later
 * readers see.
 */
public abstract class R$drawable {
    /**
     * The first and lowest ID in the class. Under Android's usual resource ID layout the top byte
     * 0x7f is the package and the next byte 0x08 is the type. The low 16 bits 0x0142, which is 322
     * in decimal, is this entry's index within that type.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 0x7f080142;
    public static int abc_action_bar_item_background_material = 0x7f080143;
    public static int abc_btn_borderless_material = 0x7f080144;
    public static int abc_btn_check_material = 0x7f080145;
    /**
     * Each _anim entry sits directly after the non-animated entry of the same base name, one ID
     * higher. For example 0x7f080145 is followed by 0x7f080146, because the IDs follow
     * alphabetical order of the names.
     */
    public static int abc_btn_check_material_anim = 0x7f080146;
    public static int abc_btn_check_to_on_mtrl_000 = 0x7f080147;
    public static int abc_btn_check_to_on_mtrl_015 = 0x7f080148;
    public static int abc_btn_colored_material = 0x7f080149;
    public static int abc_btn_default_mtrl_shape = 0x7f08014a;
    public static int abc_btn_radio_material = 0x7f08014b;
    public static int abc_btn_radio_material_anim = 0x7f08014c;
    public static int abc_btn_radio_to_on_mtrl_000 = 0x7f08014d;
    public static int abc_btn_radio_to_on_mtrl_015 = 0x7f08014e;
    public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f08014f;
    public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f080150;
    public static int abc_cab_background_internal_bg = 0x7f080151;
    public static int abc_cab_background_top_material = 0x7f080152;
    public static int abc_cab_background_top_mtrl_alpha = 0x7f080153;
    public static int abc_control_background_material = 0x7f080154;
    public static int abc_dialog_material_background = 0x7f080155;
    public static int abc_edit_text_material = 0x7f080156;
    public static int abc_ic_ab_back_material = 0x7f080157;
    public static int abc_ic_arrow_drop_right_black_24dp = 0x7f080158;
    public static int abc_ic_clear_material = 0x7f080159;
    public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f08015a;
    public static int abc_ic_go_search_api_material = 0x7f08015b;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08015c;
    public static int abc_ic_menu_cut_mtrl_alpha = 0x7f08015d;
    public static int abc_ic_menu_overflow_material = 0x7f08015e;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08015f;
    public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f080160;
    public static int abc_ic_menu_share_mtrl_alpha = 0x7f080161;
    public static int abc_ic_search_api_material = 0x7f080162;
    public static int abc_ic_voice_search_api_material = 0x7f080163;
    public static int abc_item_background_holo_dark = 0x7f080164;
    public static int abc_item_background_holo_light = 0x7f080165;
    public static int abc_list_divider_material = 0x7f080166;
    public static int abc_list_divider_mtrl_alpha = 0x7f080167;
    public static int abc_list_focused_holo = 0x7f080168;
    public static int abc_list_longpressed_holo = 0x7f080169;
    public static int abc_list_pressed_holo_dark = 0x7f08016a;
    public static int abc_list_pressed_holo_light = 0x7f08016b;
    public static int abc_list_selector_background_transition_holo_dark = 0x7f08016c;
    public static int abc_list_selector_background_transition_holo_light = 0x7f08016d;
    public static int abc_list_selector_disabled_holo_dark = 0x7f08016e;
    public static int abc_list_selector_disabled_holo_light = 0x7f08016f;
    public static int abc_list_selector_holo_dark = 0x7f080170;
    public static int abc_list_selector_holo_light = 0x7f080171;
    public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f080172;
    public static int abc_popup_background_mtrl_mult = 0x7f080173;
    public static int abc_ratingbar_indicator_material = 0x7f080174;
    public static int abc_ratingbar_material = 0x7f080175;
    public static int abc_ratingbar_small_material = 0x7f080176;
    public static int abc_scrubber_control_off_mtrl_alpha = 0x7f080177;
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080178;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080179;
    public static int abc_scrubber_primary_mtrl_alpha = 0x7f08017a;
    public static int abc_scrubber_track_mtrl_alpha = 0x7f08017b;
    public static int abc_seekbar_thumb_material = 0x7f08017c;
    public static int abc_seekbar_tick_mark_material = 0x7f08017d;
    public static int abc_seekbar_track_material = 0x7f08017e;
    public static int abc_spinner_mtrl_am_alpha = 0x7f08017f;
    public static int abc_spinner_textfield_background_material = 0x7f080180;
    public static int abc_star_black_48dp = 0x7f080181;
    public static int abc_star_half_black_48dp = 0x7f080182;
    public static int abc_switch_thumb_material = 0x7f080183;
    public static int abc_switch_track_mtrl_alpha = 0x7f080184;
    public static int abc_tab_indicator_material = 0x7f080185;
    public static int abc_tab_indicator_mtrl_alpha = 0x7f080186;
    public static int abc_text_cursor_material = 0x7f080187;
    public static int abc_text_select_handle_left_mtrl = 0x7f080188;
    public static int abc_text_select_handle_middle_mtrl = 0x7f080189;
    public static int abc_text_select_handle_right_mtrl = 0x7f08018a;
    public static int abc_textfield_activated_mtrl_alpha = 0x7f08018b;
    public static int abc_textfield_default_mtrl_alpha = 0x7f08018c;
    public static int abc_textfield_search_activated_mtrl_alpha = 0x7f08018d;
    public static int abc_textfield_search_default_mtrl_alpha = 0x7f08018e;
    public static int abc_textfield_search_material = 0x7f08018f;
    /**
     * Last of the abc_ run, which runs contiguously from 0x7f080142 to 0x7f080190 with no value
     * skipped.
     */
    public static int abc_vector_test = 0x7f080190;
    /**
     * The ID jumps from 0x7f080190 to 0x7f08019a, a difference of 10. So nine ID values in between
     * belong to no field here, and code must not assume neighbouring names have neighbouring IDs.
     */
    public static int avd_hide_password = 0x7f08019a;
    public static int avd_show_password = 0x7f08019b;
    /**
     * Another gap: 0x7f08019b to 0x7f0801aa skips fourteen values. The btn_ entries that follow
     * are again consecutive, up to 0x7f0801b1.
     */
    public static int btn_checkbox_checked_mtrl = 0x7f0801aa;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0801ab;
    public static int btn_checkbox_unchecked_mtrl = 0x7f0801ac;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0801ad;
    public static int btn_radio_off_mtrl = 0x7f0801ae;
    public static int btn_radio_off_to_on_mtrl_animation = 0x7f0801af;
    public static int btn_radio_on_mtrl = 0x7f0801b0;
    public static int btn_radio_on_to_off_mtrl_animation = 0x7f0801b1;
    /**
     * The largest jump so far, from 0x7f0801b1 to 0x7f080208, a difference of 87. That leaves 86
     * unlisted values between the btn_ and design_ entries.
     */
    public static int design_fab_background = 0x7f080208;
    public static int design_ic_visibility = 0x7f080209;
    public static int design_ic_visibility_off = 0x7f08020a;
    public static int design_password_eye = 0x7f08020b;
    public static int design_snackbar_background = 0x7f08020c;
    /**
     * IDs here break into small runs: ic_call_answer through ic_call_decline_low are six
     * consecutive values, 0x7f08026c to 0x7f080271. The neighbouring ic_ entries are separated by
     * gaps.
     */
    public static int ic_arrow_back_black_24 = 0x7f080266;
    public static int ic_call_answer = 0x7f08026c;
    public static int ic_call_answer_low = 0x7f08026d;
    public static int ic_call_answer_video = 0x7f08026e;
    public static int ic_call_answer_video_low = 0x7f08026f;
    public static int ic_call_decline = 0x7f080270;
    public static int ic_call_decline_low = 0x7f080271;
    public static int ic_clear_black_24 = 0x7f08027c;
    public static int ic_clock_black_24dp = 0x7f08027d;
    public static int ic_keyboard_black_24dp = 0x7f0802a6;
    /**
     * Three consecutive IDs, 0x7f0802ab to 0x7f0802ad, preceded by a gap of four after 0x7f0802a6.
     */
    public static int ic_m3_chip_check = 0x7f0802ab;
    public static int ic_m3_chip_checked_circle = 0x7f0802ac;
    public static int ic_m3_chip_close = 0x7f0802ad;
    /**
     * Jump from 0x7f0802ad to 0x7f080337. Alphabetically ic_m3_ sorts before ic_mtrl_, which is
     * why these entries come after the ic_m3_chip_ ones.
     */
    public static int ic_mtrl_checked_circle = 0x7f080337;
    public static int ic_mtrl_chip_checked_black = 0x7f080338;
    public static int ic_mtrl_chip_checked_circle = 0x7f080339;
    public static int ic_mtrl_chip_close_circle = 0x7f08033a;
    public static int ic_search_black_24 = 0x7f08033d;
    /**
     * This entry stands alone between two wide gaps: 0x7f08033d before it and 0x7f080401 after it.
     */
    public static int indeterminate_static = 0x7f0803c4;
    /**
     * The m3_ and material_ entries form one unbroken run from 0x7f080401 to 0x7f080415, across
     * the change of prefix.
     */
    public static int m3_avd_hide_password = 0x7f080401;
    public static int m3_avd_show_password = 0x7f080402;
    public static int m3_bottom_sheet_drag_handle = 0x7f080403;
    public static int m3_password_eye = 0x7f080404;
    public static int m3_popupmenu_background_overlay = 0x7f080405;
    public static int m3_radiobutton_ripple = 0x7f080406;
    public static int m3_selection_control_ripple = 0x7f080407;
    public static int m3_tabs_background = 0x7f080408;
    public static int m3_tabs_line_indicator = 0x7f080409;
    public static int m3_tabs_rounded_line_indicator = 0x7f08040a;
    public static int m3_tabs_transparent_background = 0x7f08040b;
    public static int material_cursor_drawable = 0x7f08040c;
    public static int material_ic_calendar_black_24dp = 0x7f08040d;
    public static int material_ic_clear_black_24dp = 0x7f08040e;
    public static int material_ic_edit_black_24dp = 0x7f08040f;
    public static int material_ic_keyboard_arrow_left_black_24dp = 0x7f080410;
    public static int material_ic_keyboard_arrow_next_black_24dp = 0x7f080411;
    public static int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080412;
    public static int material_ic_keyboard_arrow_right_black_24dp = 0x7f080413;
    public static int material_ic_menu_arrow_down_black_24dp = 0x7f080414;
    public static int material_ic_menu_arrow_up_black_24dp = 0x7f080415;
    /**
     * Resumes at 0x7f08043c after a gap following 0x7f080415. The mtrl_ run then continues without
     * a break to 0x7f080460.
     */
    public static int mtrl_bottomsheet_drag_handle = 0x7f08043c;
    public static int mtrl_checkbox_button = 0x7f08043d;
    public static int mtrl_checkbox_button_checked_unchecked = 0x7f08043e;
    public static int mtrl_checkbox_button_icon = 0x7f08043f;
    public static int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f080440;
    public static int mtrl_checkbox_button_icon_checked_unchecked = 0x7f080441;
    public static int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f080442;
    public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f080443;
    public static int mtrl_checkbox_button_icon_unchecked_checked = 0x7f080444;
    public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f080445;
    public static int mtrl_checkbox_button_unchecked_checked = 0x7f080446;
    public static int mtrl_dialog_background = 0x7f080447;
    public static int mtrl_dropdown_arrow = 0x7f080448;
    public static int mtrl_ic_arrow_drop_down = 0x7f080449;
    public static int mtrl_ic_arrow_drop_up = 0x7f08044a;
    public static int mtrl_ic_cancel = 0x7f08044b;
    public static int mtrl_ic_check_mark = 0x7f08044c;
    public static int mtrl_ic_checkbox_checked = 0x7f08044d;
    public static int mtrl_ic_checkbox_unchecked = 0x7f08044e;
    public static int mtrl_ic_error = 0x7f08044f;
    public static int mtrl_ic_indeterminate = 0x7f080450;
    public static int mtrl_navigation_bar_item_background = 0x7f080451;
    public static int mtrl_popupmenu_background = 0x7f080452;
    public static int mtrl_popupmenu_background_overlay = 0x7f080453;
    /**
     * The ten mtrl_switch_thumb entries use consecutive IDs 0x7f080454 to 0x7f08045d, sorted by
     * the suffix after the base name.
     */
    public static int mtrl_switch_thumb = 0x7f080454;
    public static int mtrl_switch_thumb_checked = 0x7f080455;
    public static int mtrl_switch_thumb_checked_pressed = 0x7f080456;
    public static int mtrl_switch_thumb_checked_unchecked = 0x7f080457;
    public static int mtrl_switch_thumb_pressed = 0x7f080458;
    public static int mtrl_switch_thumb_pressed_checked = 0x7f080459;
    public static int mtrl_switch_thumb_pressed_unchecked = 0x7f08045a;
    public static int mtrl_switch_thumb_unchecked = 0x7f08045b;
    public static int mtrl_switch_thumb_unchecked_checked = 0x7f08045c;
    public static int mtrl_switch_thumb_unchecked_pressed = 0x7f08045d;
    public static int mtrl_switch_track = 0x7f08045e;
    public static int mtrl_switch_track_decoration = 0x7f08045f;
    public static int mtrl_tabs_default_indicator = 0x7f080460;
    /**
     * From here to 0x7f08046e the IDs stay consecutive across the navigation_, notification_ and
     * notify_ prefixes.
     */
    public static int navigation_empty_icon = 0x7f080461;
    public static int notification_action_background = 0x7f080462;
    public static int notification_bg = 0x7f080463;
    public static int notification_bg_low = 0x7f080464;
    public static int notification_bg_low_normal = 0x7f080465;
    public static int notification_bg_low_pressed = 0x7f080466;
    public static int notification_bg_normal = 0x7f080467;
    public static int notification_bg_normal_pressed = 0x7f080468;
    public static int notification_icon_background = 0x7f080469;
    public static int notification_oversize_large_icon_bg = 0x7f08046a;
    public static int notification_template_icon_bg = 0x7f08046b;
    public static int notification_template_icon_low_bg = 0x7f08046c;
    public static int notification_tile_bg = 0x7f08046d;
    public static int notify_panel_notification_icon_bg = 0x7f08046e;
    /**
     * Jumps from 0x7f08046e to 0x7f0804a3, a difference of 53, so 52 values are unlisted.
     */
    public static int test_level_drawable = 0x7f0804a3;
    /**
     * Skips two values after 0x7f0804a3. The two tooltip_frame entries then take adjacent IDs.
     */
    public static int tooltip_frame_dark = 0x7f0804a6;
    /**
     * Highest ID in the class, 0x7f0804a7, whose low 16 bits are 0x04a7 or 1191 in decimal.
     * Counting the fields gives 188 entries spread over a range of 870 index values, 0x0142
     * through 0x04a7, so most values in that range are not listed here.
     */
    public static int tooltip_frame_light = 0x7f0804a7;
}
