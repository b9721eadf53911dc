/*
 * Shows a collection's teaser view states in a RecyclerView, diffing by teaser id first and then
 * by full equality. Each holder gets a click callback that reads the item at the clicked index and
 * passes its id to the listener fragment's view model. Binding turns a view state into a Teaser
 * for the teaser view.
 */
package be.pellatix.lfvp.collection.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import be.pellatix.lfvp.collection.databinding.ItemTeaserBinding
import be.pellatix.lfvp.uicomponents.teaser.model.Teaser

/**
 * The teasers of a collection page; a click on one goes to the listener's view model (a null
 * listener ignores it).
 */
class CollectionAdapter : ListAdapter<CollectionTeaserViewState, TeaserViewHolder>(Diff()) {
    /**
     * Only setListener changes it; the adapter never clears it on its own.
     */
    var listener: CollectionFragment? = null
        private set

    fun setListener(listener: CollectionFragment?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeaserViewHolder =
        TeaserViewHolder(ItemTeaserBinding.inflate(LayoutInflater.from(parent.context), parent, false)) { index ->
            val viewState = getItem(index)
            // Listener and viewModel may each be null; the click then does nothing.
            listener?.viewModel?.onItemClicked(viewState.id)
        }

    override fun onBindViewHolder(holder: TeaserViewHolder, position: Int) {
        val viewState = getItem(position)
        holder.binding.teaser.bindTeaser(
            Teaser(viewState.id, viewState.title, Teaser.ImageUrl(viewState.imageUrl, viewState.overlayImageUrl), viewState.comingSoon),
        )
    }

    private class Diff : DiffUtil.ItemCallback<CollectionTeaserViewState>() {
        override fun areItemsTheSame(oldItem: CollectionTeaserViewState, newItem: CollectionTeaserViewState) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: CollectionTeaserViewState, newItem: CollectionTeaserViewState) = oldItem == newItem
    }
}
