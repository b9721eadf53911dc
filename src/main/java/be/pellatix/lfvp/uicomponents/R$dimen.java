/*
 * Integer identifiers of dimension resources for the download button, profile avatar, teaser
 * overlay Z translation and toolbar gradient.
 */
package be.pellatix.lfvp.uicomponents;

public abstract class R$dimen {

    public static int download_button_height = 2131165615;

    public static int download_button_width = 2131165616;

    public static int profile_avatar_size = 2131166701;

    public static int teaser_overlay_translation_z = 2131166842;

    public static int toolbar_top_gradient_height = 2131166862;
}
