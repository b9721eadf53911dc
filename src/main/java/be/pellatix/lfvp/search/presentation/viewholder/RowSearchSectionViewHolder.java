/*
 * View holder for a single search row item; it passes both accessibility focus and clicks on the
 * root to callbacks given at construction.
 */
package be.pellatix.lfvp.search.presentation.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import be.pellatix.lfvp.search.databinding.SearchRowSectionItemBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RowSearchSectionViewHolder extends RecyclerView.ViewHolder {
    public final SearchRowSectionItemBinding binding;
    public final Function0<Unit> onSearchTeaserAccessibilityFocused;
    public final Function1<Integer, Unit> onSearchTeaserClicked;

    /**
     * binding.getRoot() holds the item's root view here, for the holder and for the listeners.
     */
    public RowSearchSectionViewHolder(SearchRowSectionItemBinding binding,
            Function0<Unit> onSearchTeaserAccessibilityFocused,
            Function1<Integer, Unit> onSearchTeaserClicked) {
        super(binding.getRoot());
        this.binding = binding;
        this.onSearchTeaserAccessibilityFocused = onSearchTeaserAccessibilityFocused;
        this.onSearchTeaserClicked = onSearchTeaserClicked;
        // Both callbacks are stored before the listeners are registered, because the lambdas read
        // the fields when the events fire.
        AccessibilityFocus.setOnAccessibilityFocusedListener(binding.getRoot(), () -> this.onSearchTeaserAccessibilityFocused.invoke());
        // The click reports getBindingAdapterPosition at the time of the tap, so the receiver can
        // map it back to its own list entry.
        binding.getRoot().setOnClickListener(view -> this.onSearchTeaserClicked.invoke(getBindingAdapterPosition()));
    }
}
