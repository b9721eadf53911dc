package be.pellatix.lfvp.explore.presentation.viewholder;

import androidx.cardview.widget.CardView$1;
import androidx.recyclerview.widget.RecyclerView;

import be.pellatix.lfvp.explore.presentation.compose.GenreFilterItemComposeView;

/**
 * Genre filter row whose item view is a GenreFilterItemComposeView.
 */
public final class ExploreSingleGenreViewHolder extends RecyclerView.ViewHolder {

    public final CardView$1 binding;

    public ExploreSingleGenreViewHolder(CardView$1 binding) {
        // The cast throws ClassCastException if mCardBackground holds any other view type.
        super((GenreFilterItemComposeView) binding.mCardBackground);
        this.binding=binding;
    }
}
