package be.pellatix.lfvp.explore.presentation.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import be.pellatix.lfvp.explore.databinding.ExploreTitleSectionItemBinding;

/**
 * Title row whose item view is an AppCompatTextView.
 */
public final class ExploreTitleViewHolder extends RecyclerView.ViewHolder {
    public final ExploreTitleSectionItemBinding binding;

    public ExploreTitleViewHolder(ExploreTitleSectionItemBinding binding) {
        // The binding's root is the AppCompatTextView of the title layout.
        super(binding.getRoot());
        this.binding = binding;
    }
}
