/*
 * Identifiers of the string resources for the teaser landscape and portrait ratios.
 */
package be.pellatix.lfvp.uicomponents;

public abstract class R$string {

    public static int teaser_landscape_ratio = 2132017966;

    public static int teaser_portrait_ratio = 2132017967;
}
