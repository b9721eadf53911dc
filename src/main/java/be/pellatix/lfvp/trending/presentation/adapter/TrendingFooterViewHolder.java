package be.pellatix.lfvp.trending.presentation.adapter;

import android.widget.LinearLayout;

import androidx.mediarouter.app.MediaRouteChooserDialog$$ExternalSyntheticLambda0;
import androidx.recyclerview.widget.RecyclerView$ViewHolder;

import be.pellatix.lfvp.designsystem.buttons.SecondaryMediumButton;

import com.google.android.gms.common.zzac;

import kotlin.jvm.functions.Function0;

/**
 * Footer row whose button forwards every click to onRefreshClicked.
 */
public final class TrendingFooterViewHolder extends RecyclerView$ViewHolder {
  public final Function0 onItemViewed;
  
  public TrendingFooterViewHolder(zzac binding, Function0 onRefreshClicked, Function0 onItemViewed) {
    super((LinearLayout)binding.zza);
    this.onItemViewed = onItemViewed;
    ((SecondaryMediumButton)binding.zzb).setOnClickListener(new MediaRouteChooserDialog$$ExternalSyntheticLambda0(onRefreshClicked, 13));
  }
  
  /**
   * Fires onItemViewed on every bind, so a rebind or recycle reports the footer again.
   */
  public final void bind() {
    this.onItemViewed.invoke();
  }
}
