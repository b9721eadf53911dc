/*
 * Holds six id resource identifiers as non-final statics, two for marketing views and four for
 * root navigation entries, with no links between them.
 */
package be.pellatix.vtmgo;

public abstract class R$id {
  public static int marketing_overlay = 2131427979;

  public static int marketing_popup = 2131427980;

  public static int root_nav_home = 2131428238;

  public static int root_nav_live = 2131428240;

  public static int root_nav_profile = 2131428243;

  public static int root_nav_trending = 2131428248;
}
