package be.pellatix.lfvp.details.presentation.adapter;

import androidx.core.R$id;
import androidx.core.view.ViewCompat$1;
import androidx.recyclerview.widget.RecyclerView$ViewHolder;
import androidx.work.impl.Api21Impl;

import be.pellatix.lfvp.common.HashUtilsKt$$ExternalSyntheticLambda0;
import be.pellatix.lfvp.details.databinding.SectionTitleItemBinding;

/**
 * View holder for a section title; the binding's root text view is the whole item.
 */
public final class SectionTitleViewHolder extends RecyclerView$ViewHolder {
    public final SectionTitleItemBinding binding;

    public SectionTitleViewHolder(SectionTitleItemBinding binding) {
        super(binding.rootView);
        this.binding = binding;

        // Set once in the constructor, so a recycled holder keeps these accessibility settings
        // without rebinding.
        Api21Impl.accessibilityFocusable(
                binding.rootView,
                new HashUtilsKt$$ExternalSyntheticLambda0(8)
        );
        // Mark the title as an accessibility heading
        new ViewCompat$1(R$id.tag_accessibility_heading, 3).set(binding.rootView, Boolean.TRUE);
    }
}
