/*
 * View types for the main trending list, taken from layout identifiers. The footer value equals
 * the filtered list's footer type.
 */
package be.pellatix.lfvp.trending.presentation.adapter;

import be.pellatix.lfvp.trending.R;

public abstract class TrendingItemsAdapterKt {
  public static final int TYPE_FOOTER = R.layout.trending_footer;
  
  public static final int TYPE_ITEM = R.layout.trending_item;
}
