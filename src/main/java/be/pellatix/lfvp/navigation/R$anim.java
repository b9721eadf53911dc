/*
 * Resource ids for the fade-in and fade-out animations, kept as static ints.
 */
package be.pellatix.lfvp.navigation;

public abstract class R$anim {
    public static int fade_in = 2130771996;
    public static int fade_out = 2130771997;
}
