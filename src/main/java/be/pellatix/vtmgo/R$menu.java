/*
 * Holds the single identifier for the default bottom navigation menu resource, as a non-final
 * static.
 */
package be.pellatix.vtmgo;

public abstract class R$menu {
  public static int default_bottom_nav_menu = 2131755008;
}
