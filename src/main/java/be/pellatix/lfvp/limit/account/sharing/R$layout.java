/*
 * Holds one generated Android layout resource id as a mutable static int.
 */
package be.pellatix.lfvp.limit.account.sharing;

public abstract class R$layout {
    public static int nav_host_frag = 2131624186;
}
