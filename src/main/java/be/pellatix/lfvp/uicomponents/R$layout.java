/*
 * Integer identifiers of the module's layouts: teaser and coming-soon teaser views, toast,
 * dropdown fragment with plain and selected item rows, and profile avatar.
 */
package be.pellatix.lfvp.uicomponents;

public abstract class R$layout {

    public static int coming_soon_teaser_view = 2131623976;

    public static int common_toast = 2131623977;

    public static int fragment_dropdown = 2131624032;

    public static int item_dropdown = 2131624040;

    public static int item_dropdown_selected = 2131624041;

    public static int profile_avatar_view = 2131624224;

    public static int teaser_overlay_image_view = 2131624241;

    public static int teaser_view = 2131624242;
}
