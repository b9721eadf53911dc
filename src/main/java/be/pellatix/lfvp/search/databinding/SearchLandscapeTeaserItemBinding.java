/*
 * Wraps a landscape teaser item that is already inflated, pairing its ConstraintLayout root with
 * the ComingSoonTeaserView found by the teaser id.
 */
package be.pellatix.lfvp.search.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import be.pellatix.lfvp.search.R$id;
import be.pellatix.lfvp.uicomponents.teaser.view.ComingSoonTeaserView;

public final class SearchLandscapeTeaserItemBinding {
    public final ConstraintLayout rootView;
    public final ComingSoonTeaserView teaser;

    public SearchLandscapeTeaserItemBinding(ConstraintLayout constraintLayout, ComingSoonTeaserView comingSoonTeaserView) {
        this.rootView = constraintLayout;
        this.teaser = comingSoonTeaserView;
    }

    public static SearchLandscapeTeaserItemBinding bind(View view) {
        int id = R$id.teaser;
        // The cast assumes the view with that id is a ComingSoonTeaserView; any other type throws
        // ClassCastException.
        ComingSoonTeaserView comingSoonTeaserView = (ComingSoonTeaserView) ViewBindings.findChildViewById(view, id);
        if (comingSoonTeaserView != null) {
            // The view passed in is cast to ConstraintLayout and used as the root, so bind must
            // receive the item's root and not a child of it.
            return new SearchLandscapeTeaserItemBinding((ConstraintLayout) view, comingSoonTeaserView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
