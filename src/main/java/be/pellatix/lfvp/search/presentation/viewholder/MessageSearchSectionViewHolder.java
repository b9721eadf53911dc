/*
 * View holder for a message section item; it keeps the binding and passes accessibility focus on
 * the item root to the given callback.
 */
package be.pellatix.lfvp.search.presentation.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import be.pellatix.lfvp.search.databinding.SearchMessageSectionItemBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MessageSearchSectionViewHolder extends RecyclerView.ViewHolder {
    public final SearchMessageSectionItemBinding binding;
    public final Function0<Unit> onAccessibilityFocusedListener;

    public MessageSearchSectionViewHolder(SearchMessageSectionItemBinding binding, Function0<Unit> onAccessibilityFocusedListener) {
        super(binding.getRoot());
        this.binding = binding;
        this.onAccessibilityFocusedListener = onAccessibilityFocusedListener;
        // The lambda reads the field when focus arrives, and the field is assigned just above, so
        // it is already set before any event can fire.
        AccessibilityFocus.setOnAccessibilityFocusedListener(binding.getRoot(), () -> this.onAccessibilityFocusedListener.invoke());
    }
}
