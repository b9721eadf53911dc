package be.pellatix.lfvp.explore.presentation.viewholder;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.FakeDrag;

/**
 * Title row whose item view is an AppCompatTextView.
 */
public final class ExploreTitleViewHolder extends RecyclerView.ViewHolder {

    public final FakeDrag binding;

    public ExploreTitleViewHolder(FakeDrag binding) {
        // The cast throws ClassCastException if mScrollEventAdapter is not an AppCompatTextView.
        super((AppCompatTextView) binding.mScrollEventAdapter);
        this.binding = binding;
    }
}
