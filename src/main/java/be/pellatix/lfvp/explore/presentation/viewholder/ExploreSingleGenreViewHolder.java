package be.pellatix.lfvp.explore.presentation.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import be.pellatix.lfvp.explore.databinding.ExploreGenreItemBinding;

/**
 * Genre filter row whose item view is a GenreFilterItemComposeView.
 */
public final class ExploreSingleGenreViewHolder extends RecyclerView.ViewHolder {
    public final ExploreGenreItemBinding binding;

    public ExploreSingleGenreViewHolder(ExploreGenreItemBinding binding) {
        // The binding's root is the GenreFilterItemComposeView of the genre layout.
        super(binding.getRoot());
        this.binding = binding;
    }
}
