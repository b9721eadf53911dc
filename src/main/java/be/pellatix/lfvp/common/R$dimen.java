/*
 * Static integer IDs of dimension resources. Each field holds a resource reference, not a size in
 * pixels; the actual value is resolved from resources at runtime, for example with
 * getDimensionPixelSize, so it can differ by screen configuration.
 */
package be.pellatix.lfvp.common;

public abstract class R$dimen {
    /**
     * The fields are public non-final statics, so any code can reassign them. Callers depend on
     * each name keeping the ID of the resource it names.
     */
    public static int button_default_padding = 2131165378;

    public static int chromecast_button_size = 2131165419;

    public static int chromecast_button_z = 2131165420;

    public static int common_continue_watching_outline_radius = 2131165427;

    public static int common_episode_corner_radius = 2131165428;

    public static int common_teaser_corner_radius = 2131165429;

    public static int common_teaser_corner_radius_kids = 2131165430;

    public static int download_button_height = 2131165615;

    public static int download_button_width = 2131165616;

    public static int error_fragment_img_height = 2131165628;

    public static int error_fragment_img_margin_top = 2131165629;

    public static int error_fragment_img_width = 2131165630;

    public static int error_primary_button_margin_top = 2131165631;

    public static int form_edittext_error_drawable_padding = 2131165681;

    /**
     * Margin IDs range from tiny to extra large. The ordering is only in the names; the sizes
     * themselves live in the resource values.
     */
    public static int layout_margin_extra_large = 2131165714;

    public static int layout_margin_extra_small = 2131165715;

    public static int layout_margin_just_one = 2131165716;

    public static int layout_margin_large = 2131165717;

    public static int layout_margin_medium = 2131165718;

    public static int layout_margin_small = 2131165719;

    public static int layout_margin_tiny = 2131165720;

    public static int modal_bottom_sheet_peek_size = 2131166414;

    /**
     * Padding IDs follow the same naming scale as the margins above, but they are separate
     * resources and can resolve to different sizes.
     */
    public static int padding_extra_large = 2131166648;

    public static int padding_extra_small = 2131166649;

    public static int padding_just_one = 2131166650;

    public static int padding_large = 2131166651;

    public static int padding_medium = 2131166652;

    public static int padding_normal = 2131166653;

    public static int padding_small = 2131166654;

    public static int padding_tiny = 2131166655;

    public static int play_padding_bottom = 2131166669;

    public static int play_padding_end = 2131166670;

    public static int play_padding_start = 2131166671;

    public static int play_padding_top = 2131166672;

    public static int profile_switcher_item_corner_radius = 2131166710;

    public static int profile_switcher_item_height = 2131166711;

    public static int profile_switcher_item_width = 2131166712;

    public static int profile_switcher_teaser_padding = 2131166713;

    public static int storefront_margin_bottom_pageindicator = 2131166771;


    /**
     * Text size IDs; a text view given one of these must be sized in pixels, since the value is
     * resolved in pixels.
     */
    public static int text_title_large = 2131166845;

    public static int text_title_small = 2131166846;

    public static int text_title_storefront = 2131166847;

    public static int text_title_x_large = 2131166848;

    public static int text_title_x_small = 2131166849;

    /**
     * Width, translation and duration IDs share this class even though a duration is not a length.
     * Resolving a duration as a pixel size would scale it by screen density.
     */
    public static int tvMenuItemTranslation = 2131166904;

    public static int tvMenuSlideDuration = 2131166905;

    public static int tvMenuWidth = 2131166906;

    public static int vtmgo_big_control_size = 2131166948;
}
