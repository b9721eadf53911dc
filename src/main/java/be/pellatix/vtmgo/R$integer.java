/*
 * Holds identifiers for integer resources: column counts, teaser pool sizes, a prefetch count and
 * two animation durations. Each field stores only the identifier, so the actual count or duration
 * must be looked up from the resource it names.
 */
package be.pellatix.vtmgo;

public abstract class R$integer {
  public static int collection_column_count = 2131492870;

  public static int explore_teaser_column_count = 2131492878;

  public static int focus_scale_anim_duration = 2131492879;

  public static int storefront_item_prefetch_count = 2131492988;

  /**
   * The landscape and portrait pool sizes are separate adjacent ids, 2131492989 and 2131492990.
   */
  public static int storefront_landscape_teaser_pool_size = 2131492989;

  public static int storefront_portrait_teaser_pool_size = 2131492990;

  public static int storefront_swimlane_detail_grid_column_count = 2131492991;

  public static int unfocus_scale_anim_duration = 2131492993;
}
