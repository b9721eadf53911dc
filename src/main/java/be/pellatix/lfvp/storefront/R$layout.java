/*
 * Android layout resource id for the storefront container fragment.
 */
package be.pellatix.lfvp.storefront;

public abstract class R$layout {
    public static int fragment_storefront_container = 2131624033;
}
