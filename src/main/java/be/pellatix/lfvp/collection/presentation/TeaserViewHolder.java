/*
 * Wraps one teaser item binding for a RecyclerView and sends taps on the whole item to a callback,
 * passing the item's adapter position.
 */
package be.pellatix.lfvp.collection.presentation;

import androidx.recyclerview.widget.RecyclerView;

import be.pellatix.lfvp.collection.databinding.ItemTeaserBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TeaserViewHolder extends RecyclerView.ViewHolder {
    public final ItemTeaserBinding binding;
    public final Function1<Integer, Unit> onItemClicked;

    public TeaserViewHolder(ItemTeaserBinding binding, Function1<Integer, Unit> onItemClicked) {
        super(binding.getRoot());
        this.binding = binding;
        this.onItemClicked = onItemClicked;
        this.itemView.setOnClickListener(view -> {
            // The position is read when the tap happens, not when the item is bound, so it stays
            // correct after items move. NO_POSITION is returned when the item was removed or an
            // adapter update is pending, and those taps are dropped.
            int position = getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                onItemClicked.invoke(position);
            }
        });
    }
}
