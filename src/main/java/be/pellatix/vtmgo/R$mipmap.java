/*
 * Holds five identifiers for launcher and banner image resources, numbered consecutively from
 * 2131820544 to 2131820548 in name order.
 */
package be.pellatix.vtmgo;

public abstract class R$mipmap {
  public static int ic_banner = 2131820544;

  public static int ic_launcher = 2131820545;

  public static int ic_launcher_foreground = 2131820546;

  public static int ic_launcher_round = 2131820547;

  public static int tv_banner = 2131820548;
}
