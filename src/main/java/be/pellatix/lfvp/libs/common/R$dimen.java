/*
 * Integer resource IDs for shared dimensions: outline and toast corner radii and the toast bottom
 * margin.
 */
package be.pellatix.lfvp.libs.common;

public abstract class R$dimen {
    public static int default_outline_corner_radius = 2131165521;
    public static int toast_corner_radius = 2131166853;
    public static int toast_margin_bottom = 2131166855;
}
