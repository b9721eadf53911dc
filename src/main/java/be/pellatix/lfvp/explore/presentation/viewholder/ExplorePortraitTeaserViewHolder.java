package be.pellatix.lfvp.explore.presentation.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import be.pellatix.lfvp.explore.databinding.ExplorePortraitTeaserItemBinding;

/**
 * Portrait teaser row whose item view is the ConstraintLayout held by the binding.
 */
public final class ExplorePortraitTeaserViewHolder extends RecyclerView.ViewHolder {
    public final ExplorePortraitTeaserItemBinding binding;

    public ExplorePortraitTeaserViewHolder(ExplorePortraitTeaserItemBinding binding) {
        // The binding's root is the ConstraintLayout of the portrait teaser layout.
        super(binding.getRoot());
        this.binding = binding;
    }
}
