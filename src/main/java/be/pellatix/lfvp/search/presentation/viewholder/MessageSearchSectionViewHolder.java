package be.pellatix.lfvp.search.presentation.viewholder;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView$ViewHolder;
import androidx.work.impl.Api21Impl;

import be.pellatix.lfvp.privacy.dpg.DpgPg$$ExternalSyntheticLambda0;
import be.pellatix.lfvp.search.presentation.adapter.SearchAdapter$$ExternalSyntheticLambda0;

import com.google.android.gms.cast.zzt;

public final class MessageSearchSectionViewHolder extends RecyclerView$ViewHolder {
    public final zzt binding;
    public final SearchAdapter$$ExternalSyntheticLambda0 onAccessibilityFocusedListener;

    /**
     * The focus listener is given this holder rather than the callback, so
     * onAccessibilityFocusedListener must be assigned before the listener is registered, as it is
     * here.
     */
    public MessageSearchSectionViewHolder(zzt binding, SearchAdapter$$ExternalSyntheticLambda0 onAccessibilityFocusedListener) {
        super((ConstraintLayout) binding.zza);
        this.binding = binding;
        this.onAccessibilityFocusedListener = onAccessibilityFocusedListener;
        Api21Impl.setOnAccessibilityFocusedListener((ConstraintLayout) binding.zza, new DpgPg$$ExternalSyntheticLambda0(this, 25));
    }
}
