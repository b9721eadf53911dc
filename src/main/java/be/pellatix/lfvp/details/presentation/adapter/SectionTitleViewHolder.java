/*
 * Holds a section title row for a RecyclerView. It passes the row's root to accessibilityFocusable
 * and also marks that root as an accessibility heading.
 */
package be.pellatix.lfvp.details.presentation.adapter;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import be.pellatix.lfvp.details.databinding.SectionTitleItemBinding;

public final class SectionTitleViewHolder extends RecyclerView.ViewHolder {
    public final SectionTitleItemBinding binding;

    public SectionTitleViewHolder(SectionTitleItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;

        // The callback only returns Unit, so no extra action runs from it.
        AccessibilityFocusableKt.accessibilityFocusable(
                binding.getRoot(),
                () -> Unit.INSTANCE
        );
        // Mark the title as an accessibility heading
        ViewCompat.setAccessibilityHeading(binding.getRoot(), true);
    }
}
