/*
 * Static integer IDs of five drawable resources; passing one to a resource loader returns the
 * actual image.
 */
package be.pellatix.lfvp.common;

public abstract class R$drawable {
    public static int ic_cross_close_bg = 2131231358;

    public static int ic_dot_white_24dp = 2131231361;

    public static int ic_round_ripple = 2131231548;

    public static int kids_top_image_overlay = 2131231685;

    public static int profile_top_gradient = 2131231861;
}
