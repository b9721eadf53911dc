/*
 * Declares the resource ID of the offline fragment's layout.
 */
package be.pellatix.vtmgo.offline;

public abstract class R$layout {
    public static int offline_frag = 2131624203;
}
