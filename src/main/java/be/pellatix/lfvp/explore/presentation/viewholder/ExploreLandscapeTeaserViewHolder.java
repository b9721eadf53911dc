/*
 * RecyclerView holder that keeps an ItemTeaserBinding so its views can be reached later; the
 * binding's root becomes the holder's itemView.
 */
package be.pellatix.lfvp.explore.presentation.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import be.pellatix.lfvp.collection.databinding.ItemTeaserBinding;

public final class ExploreLandscapeTeaserViewHolder extends RecyclerView.ViewHolder {

    public final ItemTeaserBinding binding;

    public ExploreLandscapeTeaserViewHolder(ItemTeaserBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
