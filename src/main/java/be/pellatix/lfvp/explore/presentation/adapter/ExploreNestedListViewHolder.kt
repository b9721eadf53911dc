package be.pellatix.lfvp.explore.presentation.adapter

import androidx.recyclerview.widget.RecyclerView

/** An explore section whose items are in a list of their own. */
interface ExploreNestedListViewHolder {
    val recyclerView: RecyclerView
}
