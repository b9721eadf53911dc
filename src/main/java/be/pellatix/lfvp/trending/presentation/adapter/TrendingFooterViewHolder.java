/*
 * A list footer row with a refresh button. The click listener is attached once in the constructor
 * and forwards each click to onRefreshClicked.
 */
package be.pellatix.lfvp.trending.presentation.adapter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import be.pellatix.lfvp.designsystem.buttons.SecondaryMediumButton;

import be.pellatix.lfvp.trending.databinding.TrendingFooterBinding;

import kotlin.jvm.functions.Function0;

public final class TrendingFooterViewHolder extends RecyclerView.ViewHolder {
  public final Function0 onItemViewed;
  
  public TrendingFooterViewHolder(TrendingFooterBinding binding, Function0 onRefreshClicked, Function0 onItemViewed) {
    super((LinearLayout)binding.getRoot());
    this.onItemViewed = onItemViewed;
    ((SecondaryMediumButton)binding.btnRefresh).setOnClickListener(v -> onRefreshClicked.invoke());
  }
  
  /**
   * Invokes onItemViewed each time the adapter binds this holder, so a recycled footer that is
   * bound again fires the callback again.
   */
  public final void bind() {
    this.onItemViewed.invoke();
  }
}
