/*
 * Declares the resource ID of the navigation host container view used offline.
 */
package be.pellatix.vtmgo.offline;

public abstract class R$id {
    public static int nav_host_container_fragment = 2131428126;
}
