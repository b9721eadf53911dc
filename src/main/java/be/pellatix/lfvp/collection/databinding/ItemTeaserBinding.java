/*
 * Holds the root layout of one list item and its teaser view together, so a view holder can reach
 * both without searching the view tree.
 */
package be.pellatix.lfvp.collection.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import be.pellatix.lfvp.uicomponents.teaser.view.ComingSoonTeaserView;

public final class ItemTeaserBinding {
    public final ConstraintLayout rootView;

    public final ComingSoonTeaserView teaser;

    public ItemTeaserBinding(ConstraintLayout rootView, ComingSoonTeaserView teaser) {
        this.rootView = rootView;
        this.teaser = teaser;
    }
}
