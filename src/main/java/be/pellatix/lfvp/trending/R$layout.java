/*
 * Holds integer identifiers for the trending layouts. The footer and item layouts also serve as
 * the adapters' view-type values.
 */
package be.pellatix.lfvp.trending;

public abstract class R$layout {
  public static int fragment_trending = 2131624034;
  
  public static int fragment_trending_filtered = 2131624035;
  
  public static int trending_filtered_item = 2131624243;
  
  public static int trending_filtered_my_list_button = 2131624244;
  
  public static int trending_footer = 2131624245;
  
  public static int trending_item = 2131624246;
}
