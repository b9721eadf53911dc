package be.pellatix.lfvp.collection.presentation;

import androidx.mediarouter.app.MediaRouteChooserDialog$$ExternalSyntheticLambda0;
import androidx.recyclerview.widget.RecyclerView$ViewHolder;

import be.pellatix.lfvp.collection.databinding.ItemTeaserBinding;
import be.pellatix.lfvp.designsystem.AvatarKt$Avatar$3$$ExternalSyntheticLambda3;

/**
 * Wraps the binding's root view, so the whole item row is the click target.
 */
public final class TeaserViewHolder extends RecyclerView$ViewHolder {
    public final ItemTeaserBinding binding;
    public final AvatarKt$Avatar$3$$ExternalSyntheticLambda3 onItemClicked;

    public TeaserViewHolder(ItemTeaserBinding binding, AvatarKt$Avatar$3$$ExternalSyntheticLambda3 onItemClicked) {
        super(binding.rootView);
        this.binding = binding;
        this.onItemClicked = onItemClicked;
        // The listener is set once, when the holder is built, not on each bind, and it captures
        // this holder.
        this.itemView.setOnClickListener(new MediaRouteChooserDialog$$ExternalSyntheticLambda0(this, 2));
    }
}
