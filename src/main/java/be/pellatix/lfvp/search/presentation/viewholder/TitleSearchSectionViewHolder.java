/*
 * View holder for a section title item; it keeps the title binding and passes accessibility focus
 * on the root to the given callback, and it sets no click handling.
 */
package be.pellatix.lfvp.search.presentation.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import be.pellatix.lfvp.search.databinding.SearchTitleSectionItemBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TitleSearchSectionViewHolder extends RecyclerView.ViewHolder {
    public final SearchTitleSectionItemBinding binding;
    public final Function0<Unit> onAccessibilityFocusedListener;

    public TitleSearchSectionViewHolder(SearchTitleSectionItemBinding sectionTitleItemBinding,
            Function0<Unit> onAccessibilityFocusedListener) {
        super(sectionTitleItemBinding.getRoot());
        this.binding = sectionTitleItemBinding;
        this.onAccessibilityFocusedListener = onAccessibilityFocusedListener;
        // The lambda calls through the stored field instead of capturing the parameter, so it runs
        // the callback that this holder keeps.
        AccessibilityFocus.setOnAccessibilityFocusedListener(sectionTitleItemBinding.getRoot(), () -> this.onAccessibilityFocusedListener.invoke());
    }
}
