package be.pellatix.lfvp.search.presentation.viewholder;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteChooserDialog$$ExternalSyntheticLambda0;
import androidx.navigation.NavDeepLinkBuilder;
import androidx.recyclerview.widget.RecyclerView$ViewHolder;
import androidx.work.impl.Api21Impl;

import be.pellatix.lfvp.privacy.dpg.DpgPg$$ExternalSyntheticLambda0;
import be.pellatix.lfvp.search.presentation.adapter.SearchAdapter$$ExternalSyntheticLambda0;
import be.pellatix.lfvp.search.presentation.adapter.SearchAdapter$$ExternalSyntheticLambda2;

public final class RowSearchSectionViewHolder extends RecyclerView$ViewHolder {
    public final NavDeepLinkBuilder binding;
    public final SearchAdapter$$ExternalSyntheticLambda0 onSearchTeaserAccessibilityFocused;
    public final SearchAdapter$$ExternalSyntheticLambda2 onSearchTeaserClicked;

    /**
     * binding.context holds the item's root view here. It is cast to ConstraintLayout for the
     * holder and to View for the listeners.
     */
    public RowSearchSectionViewHolder(NavDeepLinkBuilder binding,
            SearchAdapter$$ExternalSyntheticLambda0 onSearchTeaserAccessibilityFocused,
            SearchAdapter$$ExternalSyntheticLambda2 onSearchTeaserClicked) {
        super((ConstraintLayout) binding.context);
        this.binding = binding;
        this.onSearchTeaserAccessibilityFocused = onSearchTeaserAccessibilityFocused;
        this.onSearchTeaserClicked = onSearchTeaserClicked;
        // Both listeners receive this holder, so the callback fields must be set before these
        // lines run.
        Api21Impl.setOnAccessibilityFocusedListener((View) binding.context, new DpgPg$$ExternalSyntheticLambda0(this, 26));
        ((View) binding.context).setOnClickListener(new MediaRouteChooserDialog$$ExternalSyntheticLambda0(this, 10));
    }
}
