/*
 * Shows an explore section's view states in a RecyclerView, with a view holder type for each kind
 * of state. getItemViewType maps each state to an int constant, and onCreateViewHolder inflates
 * the binding for that constant and attaches one click listener per holder. onBindViewHolder then
 * casts the holder back to the class that state produced. Diff lets submitList work out changes by
 * matching items on id and comparing their contents with equals.
 */
package be.pellatix.lfvp.explore.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.lfvp.collection.databinding.ItemTeaserBinding
import be.pellatix.lfvp.explore.databinding.ExploreGenreItemBinding
import be.pellatix.lfvp.explore.databinding.ExplorePortraitTeaserItemBinding
import be.pellatix.lfvp.explore.presentation.viewholder.ExploreLandscapeTeaserViewHolder
import be.pellatix.lfvp.explore.presentation.viewholder.ExplorePortraitTeaserViewHolder
import be.pellatix.lfvp.explore.presentation.viewholder.ExploreSingleGenreViewHolder
import be.pellatix.lfvp.explore.presentation.viewstate.ExploreItemViewState

/** The items of an explore section (genre tiles, portrait or landscape teasers); a click reports the item's position to [listener]. */
class ExploreItemAdapter : ListAdapter<ExploreItemViewState, RecyclerView.ViewHolder>(Diff) {

    /**
     * Receives the adapter position of the clicked item, and a null value drops the click. The
     * click lambda reads this field when the click happens, so it can be set before or after the
     * holders exist.
     */
    var listener: ((Int) -> Unit)? = null

    /**
     * The when has no else branch, so any new kind of view state needs its own type constant here.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is ExploreItemViewState.GenreViewState -> TYPE_GENRE
        is ExploreItemViewState.PortraitTeaserViewState -> TYPE_PORTRAIT
        is ExploreItemViewState.LandscapeTeaserViewState -> TYPE_LANDSCAPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder = when (viewType) {
            TYPE_GENRE -> ExploreSingleGenreViewHolder(ExploreGenreItemBinding.inflate(inflater, parent, false))
            TYPE_PORTRAIT -> ExplorePortraitTeaserViewHolder(ExplorePortraitTeaserItemBinding.inflate(inflater, parent, false))
            else -> ExploreLandscapeTeaserViewHolder(ItemTeaserBinding.inflate(inflater, parent, false))
        }
        // The listener is attached once per created holder, not on every bind. It therefore has to
        // look up the position at click time instead of capturing one.
        holder.itemView.setOnClickListener {
            // The position is NO_POSITION when the item was removed or the adapter is being
            // updated, and such clicks are dropped.
            holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { listener?.invoke(it) }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // These casts work only because getItemViewType and onCreateViewHolder pair each state
        // with this holder class. Changing one mapping without the others throws a
        // ClassCastException.
        when (val item = getItem(position)) {
            is ExploreItemViewState.GenreViewState -> (holder as ExploreSingleGenreViewHolder).binding.root.bind(item)
            is ExploreItemViewState.PortraitTeaserViewState -> (holder as ExplorePortraitTeaserViewHolder).binding.teaser.bindTeaser(item.teaser)
            is ExploreItemViewState.LandscapeTeaserViewState -> (holder as ExploreLandscapeTeaserViewHolder).binding.teaser.bindTeaser(item.teaser)
        }
    }

    private object Diff : DiffUtil.ItemCallback<ExploreItemViewState>() {
        /**
         * Identity rests on the id alone. For example, a teaser whose title changes but keeps its
         * id is rebound in place instead of being removed and inserted again.
         */
        override fun areItemsTheSame(oldItem: ExploreItemViewState, newItem: ExploreItemViewState) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: ExploreItemViewState, newItem: ExploreItemViewState) = oldItem == newItem
    }

    /**
     * The values only need to differ from each other. The else branch in onCreateViewHolder treats
     * any value other than genre or portrait as landscape.
     */
    private companion object {
        const val TYPE_GENRE = 0
        const val TYPE_PORTRAIT = 1
        const val TYPE_LANDSCAPE = 2
    }
}
