/*
 * Android layout resource id for the search container fragment screen.
 */
package be.pellatix.lfvp.searchcontainer;

public abstract class R$layout {
    public static int search_container_fragment = 2131624225;
}
