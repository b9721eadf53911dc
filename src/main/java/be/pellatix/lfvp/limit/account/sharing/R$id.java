/*
 * Holds one generated Android view id as a mutable static int.
 */
package be.pellatix.lfvp.limit.account.sharing;

public abstract class R$id {
    public static int nav_host_container_fragment = 2131428126;
}
