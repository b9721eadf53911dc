/*
 * Integer identifiers of the view IDs used by this module's layouts, covering the coming-soon
 * teaser and overlay, the toast text, the dropdown parts, orientation choices, poster, profile
 * avatar and teaser.
 */
package be.pellatix.lfvp.uicomponents;

public abstract class R$id {

    public static int coming_soon = 2131427554;

    public static int coming_soon_overlay = 2131427555;

    public static int common_toast_txt = 2131427557;

    public static int dropdown_bg = 2131427675;

    public static int dropdown_btn_close = 2131427676;

    public static int dropdown_item_text = 2131427677;

    public static int dropdown_rcv = 2131427679;

    public static int dropdown_shadow_overlay = 2131427680;

    /**
     * Across this class the values ascend in the same order as the field names.
     */
    public static int landscape = 2131427901;

    public static int name_text_view = 2131428122;

    public static int portrait = 2131428208;

    public static int poster = 2131428211;

    public static int poster_card = 2131428212;

    public static int poster_overlay = 2131428213;

    public static int profile_avatar_image_view = 2131428218;

    public static int profile_avatar_letter_text_view = 2131428219;

    public static int teaser = 2131428380;
}
