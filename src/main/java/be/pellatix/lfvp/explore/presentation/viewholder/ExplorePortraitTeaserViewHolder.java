package be.pellatix.lfvp.explore.presentation.viewholder;

import androidx.cardview.widget.CardView$1;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Portrait teaser row whose item view is the ConstraintLayout held by the binding.
 */
public final class ExplorePortraitTeaserViewHolder extends RecyclerView.ViewHolder {

    public final CardView$1 binding;

    public ExplorePortraitTeaserViewHolder(CardView$1 binding) {
        // The cast throws ClassCastException if mCardBackground is not a ConstraintLayout.
        super((ConstraintLayout) binding.mCardBackground);
        this.binding = binding;
    }
}
