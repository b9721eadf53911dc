/*
 * Holds integer IDs for color resources, one public static int field per color, and declares no
 * methods. Callers read a field and pass the int to an Android resource lookup such as
 * Resources.getColor or ContextCompat.getColor to get the actual color or color state list. Each
 * field carries @ColorRes, so lint can flag an int from this class passed where another resource
 * kind is expected, or an arbitrary int passed where a color ID is expected. In this listing the
 * values rise as the names go down the alphabet, with gaps where no field is declared.
 */
package androidx.leanback;

import androidx.annotation.ColorRes;

/**
 * The class is abstract and holds only static members, so it is used through its fields and never
 * instantiated. The fields are not final, so they are not compile-time constants: they cannot
 * serve as switch case labels, and reads pick up the current value, which any code can reassign.
 */
public abstract class R$color {

    /**
     * Dark and light variants sit next to each other, the light one being the dark value plus one;
     * here 2131099648 is followed by 2131099649 for the light selector.
     */
    @ColorRes
    public static int abc_background_cache_hint_selector_material_dark = 2131099648;

    @ColorRes
    public static int abc_background_cache_hint_selector_material_light = 2131099649;

    @ColorRes
    public static int abc_btn_colored_borderless_text_material = 2131099650;

    @ColorRes
    public static int abc_btn_colored_text_material = 2131099651;

    /**
     * After this field the next value is 2131099655, so the two IDs 2131099653 and 2131099654 have
     * no field in this class.
     */
    @ColorRes
    public static int abc_color_highlight_material = 2131099652;

    @ColorRes
    public static int abc_hint_foreground_material_dark = 2131099655;

    @ColorRes
    public static int abc_hint_foreground_material_light = 2131099656;

    @ColorRes
    public static int abc_primary_text_disable_only_material_dark = 2131099657;

    @ColorRes
    public static int abc_primary_text_disable_only_material_light = 2131099658;

    @ColorRes
    public static int abc_primary_text_material_dark = 2131099659;

    @ColorRes
    public static int abc_primary_text_material_light = 2131099660;

    @ColorRes
    public static int abc_search_url_text = 2131099661;

    @ColorRes
    public static int abc_search_url_text_normal = 2131099662;

    @ColorRes
    public static int abc_search_url_text_pressed = 2131099663;

    @ColorRes
    public static int abc_search_url_text_selected = 2131099664;

    @ColorRes
    public static int abc_secondary_text_material_dark = 2131099665;

    @ColorRes
    public static int abc_secondary_text_material_light = 2131099666;

    @ColorRes
    public static int abc_tint_btn_checkable = 2131099667;

    @ColorRes
    public static int abc_tint_default = 2131099668;

    @ColorRes
    public static int abc_tint_edittext = 2131099669;

    @ColorRes
    public static int abc_tint_seek_thumb = 2131099670;

    @ColorRes
    public static int abc_tint_spinner = 2131099671;

    @ColorRes
    public static int abc_tint_switch_track = 2131099672;

    @ColorRes
    public static int accent_material_dark = 2131099673;

    @ColorRes
    public static int accent_material_light = 2131099674;

    /**
     * These two values, 2131099675 and 2131099676, end the run that starts at 2131099648; the next
     * field jumps to 2131099694.
     */
    @ColorRes
    public static int androidx_core_ripple_material_light = 2131099675;

    @ColorRes
    public static int androidx_core_secondary_text_default_material_light = 2131099676;

    /**
     * The four background fields take the consecutive values 2131099694 through 2131099697, dark
     * before light in each pair.
     */
    @ColorRes
    public static int background_floating_material_dark = 2131099694;

    @ColorRes
    public static int background_floating_material_light = 2131099695;

    @ColorRes
    public static int background_material_dark = 2131099696;

    @ColorRes
    public static int background_material_light = 2131099697;

    /**
     * Six consecutive IDs, 2131099779 to 2131099784, cover the bright foreground variants in the
     * order disabled, inverse, plain, each with dark then light.
     */
    @ColorRes
    public static int bright_foreground_disabled_material_dark = 2131099779;

    @ColorRes
    public static int bright_foreground_disabled_material_light = 2131099780;

    @ColorRes
    public static int bright_foreground_inverse_material_dark = 2131099781;

    @ColorRes
    public static int bright_foreground_inverse_material_light = 2131099782;

    @ColorRes
    public static int bright_foreground_material_dark = 2131099783;

    @ColorRes
    public static int bright_foreground_material_light = 2131099784;

    @ColorRes
    public static int button_material_dark = 2131099841;

    @ColorRes
    public static int button_material_light = 2131099842;

    /**
     * The four dim foreground IDs run from 2131099997 to 2131100000; the plain light variant is
     * the one that lands on 2131100000.
     */
    @ColorRes
    public static int dim_foreground_disabled_material_dark = 2131099997;

    @ColorRes
    public static int dim_foreground_disabled_material_light = 2131099998;

    @ColorRes
    public static int dim_foreground_material_dark = 2131099999;

    @ColorRes
    public static int dim_foreground_material_light = 2131100000;

    /**
     * The error, foreground and highlighted text pairs each take two adjacent IDs, with
     * single-value gaps between them (2131100011 to 2131100019 and 2131100020 to 2131100022).
     */
    @ColorRes
    public static int error_color_material_dark = 2131100010;

    @ColorRes
    public static int error_color_material_light = 2131100011;

    @ColorRes
    public static int foreground_material_dark = 2131100019;

    @ColorRes
    public static int foreground_material_light = 2131100020;

    @ColorRes
    public static int highlighted_text_material_dark = 2131100022;

    @ColorRes
    public static int highlighted_text_material_light = 2131100023;

    /**
     * The 52 fields with the lb_ prefix take every value from 2131100045 to 2131100096 with no
     * gap, so each step down this block adds exactly one to the ID.
     */
    @ColorRes
    public static int lb_action_text_color = 2131100045;

    @ColorRes
    public static int lb_background_protection = 2131100046;

    @ColorRes
    public static int lb_basic_card_bg_color = 2131100047;

    @ColorRes
    public static int lb_basic_card_content_text_color = 2131100048;

    @ColorRes
    public static int lb_basic_card_info_bg_color = 2131100049;

    @ColorRes
    public static int lb_basic_card_title_text_color = 2131100050;

    @ColorRes
    public static int lb_browse_header_color = 2131100051;

    @ColorRes
    public static int lb_browse_header_description_color = 2131100052;

    @ColorRes
    public static int lb_browse_title_color = 2131100053;

    @ColorRes
    public static int lb_control_button_color = 2131100054;

    @ColorRes
    public static int lb_control_button_text = 2131100055;

    /**
     * The default brand color and its dark variant are adjacent IDs, 2131100056 and 2131100057,
     * following the same plain-then-dark ordering as the name sort.
     */
    @ColorRes
    public static int lb_default_brand_color = 2131100056;

    @ColorRes
    public static int lb_default_brand_color_dark = 2131100057;

    @ColorRes
    public static int lb_default_search_color = 2131100058;

    @ColorRes
    public static int lb_default_search_icon_color = 2131100059;

    @ColorRes
    public static int lb_details_description_body_color = 2131100060;

    @ColorRes
    public static int lb_details_description_color = 2131100061;

    @ColorRes
    public static int lb_details_overview_bg_color = 2131100062;

    @ColorRes
    public static int lb_error_background_color_opaque = 2131100063;

    @ColorRes
    public static int lb_error_background_color_translucent = 2131100064;

    @ColorRes
    public static int lb_error_message = 2131100065;

    @ColorRes
    public static int lb_grey = 2131100066;

    @ColorRes
    public static int lb_guidedactions_background = 2131100067;

    @ColorRes
    public static int lb_guidedactions_background_dark = 2131100068;

    @ColorRes
    public static int lb_guidedactions_item_unselected_text_color = 2131100069;

    @ColorRes
    public static int lb_list_item_unselected_text_color = 2131100070;

    @ColorRes
    public static int lb_media_background_color = 2131100071;

    @ColorRes
    public static int lb_page_indicator_arrow_background = 2131100072;

    @ColorRes
    public static int lb_page_indicator_arrow_shadow = 2131100073;

    @ColorRes
    public static int lb_page_indicator_dot = 2131100074;

    @ColorRes
    public static int lb_playback_background_progress_color = 2131100075;

    @ColorRes
    public static int lb_playback_controls_background_dark = 2131100076;

    @ColorRes
    public static int lb_playback_controls_background_light = 2131100077;

    @ColorRes
    public static int lb_playback_controls_time_text_color = 2131100078;

    @ColorRes
    public static int lb_playback_icon_highlight_no_theme = 2131100079;

    @ColorRes
    public static int lb_playback_media_row_highlight_color = 2131100080;

    @ColorRes
    public static int lb_playback_media_row_separator_highlight_color = 2131100081;

    @ColorRes
    public static int lb_playback_now_playing_bar_color = 2131100082;

    @ColorRes
    public static int lb_playback_progress_color_no_theme = 2131100083;

    @ColorRes
    public static int lb_playback_progress_secondary_color_no_theme = 2131100084;

    @ColorRes
    public static int lb_playback_secondary_progress_color = 2131100085;

    @ColorRes
    public static int lb_search_bar_hint = 2131100086;

    @ColorRes
    public static int lb_search_bar_hint_speech_mode = 2131100087;

    @ColorRes
    public static int lb_search_bar_text = 2131100088;

    @ColorRes
    public static int lb_search_bar_text_speech_mode = 2131100089;

    @ColorRes
    public static int lb_search_plate_hint_text_color = 2131100090;

    /**
     * The four speech orb IDs run from 2131100091 to 2131100094; the recording variant comes last
     * because "recording" sorts after "not_recording".
     */
    @ColorRes
    public static int lb_speech_orb_not_recording = 2131100091;

    @ColorRes
    public static int lb_speech_orb_not_recording_icon = 2131100092;

    @ColorRes
    public static int lb_speech_orb_not_recording_pulsed = 2131100093;

    @ColorRes
    public static int lb_speech_orb_recording = 2131100094;

    @ColorRes
    public static int lb_tv_white = 2131100095;

    @ColorRes
    public static int lb_view_dim_mask_color = 2131100096;

    /**
     * The three blue grey shades take 2131100544 to 2131100546, and the deep teal fields resume at
     * 2131100548, leaving 2131100547 without a field here.
     */
    @ColorRes
    public static int material_blue_grey_800 = 2131100544;

    @ColorRes
    public static int material_blue_grey_900 = 2131100545;

    @ColorRes
    public static int material_blue_grey_950 = 2131100546;

    @ColorRes
    public static int material_deep_teal_200 = 2131100548;

    @ColorRes
    public static int material_deep_teal_500 = 2131100549;

    /**
     * The shade numbers sort as text, not as numbers, so grey_50 (2131100626) lands between
     * grey_300 (2131100625) and grey_600 (2131100627); all seven grey IDs are consecutive.
     */
    @ColorRes
    public static int material_grey_100 = 2131100624;

    @ColorRes
    public static int material_grey_300 = 2131100625;

    @ColorRes
    public static int material_grey_50 = 2131100626;

    @ColorRes
    public static int material_grey_600 = 2131100627;

    @ColorRes
    public static int material_grey_800 = 2131100628;

    @ColorRes
    public static int material_grey_850 = 2131100629;

    @ColorRes
    public static int material_grey_900 = 2131100630;

    /**
     * The three notification color IDs are consecutive, 2131100791 to 2131100793.
     */
    @ColorRes
    public static int notification_action_color_filter = 2131100791;

    @ColorRes
    public static int notification_icon_bg_color = 2131100792;

    @ColorRes
    public static int notification_material_background_media_default_color = 2131100793;

    /**
     * The eight primary fields fill 2131100802 to 2131100809 without gaps, each name appearing as
     * a dark then light pair.
     */
    @ColorRes
    public static int primary_dark_material_dark = 2131100802;

    @ColorRes
    public static int primary_dark_material_light = 2131100803;

    @ColorRes
    public static int primary_material_dark = 2131100804;

    @ColorRes
    public static int primary_material_light = 2131100805;

    @ColorRes
    public static int primary_text_default_material_dark = 2131100806;

    @ColorRes
    public static int primary_text_default_material_light = 2131100807;

    @ColorRes
    public static int primary_text_disabled_material_dark = 2131100808;

    @ColorRes
    public static int primary_text_disabled_material_light = 2131100809;

    /**
     * The ripple pair and the four secondary text fields form one unbroken run from 2131100841 to
     * 2131100846.
     */
    @ColorRes
    public static int ripple_material_dark = 2131100841;

    @ColorRes
    public static int ripple_material_light = 2131100842;

    @ColorRes
    public static int secondary_text_default_material_dark = 2131100843;

    @ColorRes
    public static int secondary_text_default_material_light = 2131100844;

    @ColorRes
    public static int secondary_text_disabled_material_dark = 2131100845;

    @ColorRes
    public static int secondary_text_disabled_material_light = 2131100846;

    /**
     * The six switch thumb IDs, 2131100979 to 2131100984, pair dark and light for the disabled,
     * plain and normal variants in that order.
     */
    @ColorRes
    public static int switch_thumb_disabled_material_dark = 2131100979;

    @ColorRes
    public static int switch_thumb_disabled_material_light = 2131100980;

    @ColorRes
    public static int switch_thumb_material_dark = 2131100981;

    @ColorRes
    public static int switch_thumb_material_light = 2131100982;

    @ColorRes
    public static int switch_thumb_normal_material_dark = 2131100983;

    @ColorRes
    public static int switch_thumb_normal_material_light = 2131100984;

    /**
     * The tooltip pair holds the largest values in the class, 2131101028 and 2131101029, well
     * below Integer.MAX_VALUE, so every ID here is a positive int.
     */
    @ColorRes
    public static int tooltip_background_dark = 2131101028;

    @ColorRes
    public static int tooltip_background_light = 2131101029;
}
