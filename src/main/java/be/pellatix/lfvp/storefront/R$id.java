/*
 * Android view ids for the storefront loading indicator, pager and top navigation view.
 */
package be.pellatix.lfvp.storefront;

public abstract class R$id {
    public static int loading_indicator = 2131427965;
    public static int storefront_pager = 2131428349;
    public static int top_navigation_view = 2131428429;
}
