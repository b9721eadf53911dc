/*
 * View types for the filtered list. Each type is a layout identifier, so it names the layout it
 * inflates.
 */
package be.pellatix.lfvp.trending.presentation.adapter;

import be.pellatix.lfvp.trending.R;

public abstract class TrendingFilteredItemsAdapterKt {
  public static final int TYPE_FOOTER = R.layout.trending_footer;
  
  public static final int TYPE_ITEM = R.layout.trending_filtered_item;
}
