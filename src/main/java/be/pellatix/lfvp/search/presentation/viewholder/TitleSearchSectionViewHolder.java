package be.pellatix.lfvp.search.presentation.viewholder;

import androidx.recyclerview.widget.RecyclerView$ViewHolder;
import androidx.work.impl.Api21Impl;

import be.pellatix.lfvp.details.databinding.SectionTitleItemBinding;
import be.pellatix.lfvp.privacy.dpg.DpgPg$$ExternalSyntheticLambda0;
import be.pellatix.lfvp.search.presentation.adapter.SearchAdapter$$ExternalSyntheticLambda0;

public final class TitleSearchSectionViewHolder extends RecyclerView$ViewHolder {
    public final SectionTitleItemBinding binding;
    public final SearchAdapter$$ExternalSyntheticLambda0 onAccessibilityFocusedListener;

    /**
     * The focus listener receives this holder and reads onAccessibilityFocusedListener from it, so
     * that field must be set before the listener is registered.
     */
    public TitleSearchSectionViewHolder(SectionTitleItemBinding sectionTitleItemBinding,
            SearchAdapter$$ExternalSyntheticLambda0 onAccessibilityFocusedListener) {
        super(sectionTitleItemBinding.rootView);
        this.binding = sectionTitleItemBinding;
        this.onAccessibilityFocusedListener = onAccessibilityFocusedListener;
        Api21Impl.setOnAccessibilityFocusedListener(sectionTitleItemBinding.rootView, new DpgPg$$ExternalSyntheticLambda0(this, 27));
    }
}
