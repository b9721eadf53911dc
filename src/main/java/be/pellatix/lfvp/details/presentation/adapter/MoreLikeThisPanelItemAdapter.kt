/*
 * Adapter for the "more like this" panel. It turns each RelatedItemViewState into a Teaser for the
 * thumbnail container and passes clicks back to DetailsFragment as item ids. Assigning items does
 * not notify RecyclerView, so whoever sets it must trigger the refresh. Holders report positions,
 * and the adapter maps each position back to an item.
 */
package be.pellatix.lfvp.details.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import be.pellatix.lfvp.details.databinding.MoreLikeThisPanelItemBinding
import be.pellatix.lfvp.details.presentation.DetailsFragment
import be.pellatix.lfvp.details.presentation.viewstate.RelatedItemViewState
import be.pellatix.lfvp.uicomponents.teaser.model.Teaser

internal class MoreLikeThisPanelItemAdapter(
    private val listener: DetailsFragment,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<RelatedItemViewState> = listOf()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on onCreateViewHolder creating only this holder type.
        val moreLikeThisViewHolder = holder as MoreLikeThisItemViewHolder
        val item = items[position]
        moreLikeThisViewHolder.binding.thumbnailContainer.bindTeaser(
            teaser = Teaser(
                id = item.id,
                title = item.title,
                imageUrl = item.thumbnailUrl?.let {
                    // Without a thumbnailUrl the teaser has no image at all, even if an overlay
                    // URL exists.
                    Teaser.ImageUrl(it, item.thumbnailOverlayUrl)
                },
                comingSoon = null,
            ),
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = MoreLikeThisPanelItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // getOrNull ignores a click whose position is stale or equals NO_POSITION (-1).
        return MoreLikeThisItemViewHolder(binding) { position ->
            items.getOrNull(position)?.let { listener.onItemClicked(it.id) }
        }
    }

    /**
     * The holder knows only its position and leaves the lookup of the id to the adapter's lambda.
     */
    class MoreLikeThisItemViewHolder(
        val binding: MoreLikeThisPanelItemBinding,
        private val onItemClickedListener: (Int) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                onItemClickedListener(bindingAdapterPosition)
            }
        }
    }
}
