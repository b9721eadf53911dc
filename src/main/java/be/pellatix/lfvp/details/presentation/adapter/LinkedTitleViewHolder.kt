/*
 * Shows a linked-title card and remembers the bound item's detail id, so clicks report that id
 * instead of a position. Visibility is reported by position through onVisible. The focus listener
 * is attached only when a focus callback is supplied. The container and description views are
 * optional in the binding, so they are accessed with null-safe calls.
 */
package be.pellatix.lfvp.details.presentation.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import be.pellatix.lfvp.common.loadRemoteImage
import be.pellatix.lfvp.details.databinding.LinkedTitleItemBinding
import be.pellatix.lfvp.details.presentation.viewstate.LinkedTitleViewState

class LinkedTitleViewHolder(
    private val binding: LinkedTitleItemBinding,
    onItemClick: (String) -> Unit,
    private val onLinkedTitleShown: (Int) -> Unit,
    onFocusChanged: ((Int) -> Unit)?,
) : RecyclerView.ViewHolder(binding.root),
    VisibilityAwareViewHolder {

    /**
     * Written only by bind, and read at click time, so rebinding changes the click target without
     * adding new listeners.
     */
    override var id: String = ""
        private set

    init {
        if (onFocusChanged != null) {
            binding.lfvpLinkedTitleCard.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) onFocusChanged(bindingAdapterPosition)
            }
        }
        // One local function serves both click listeners, and it ignores which view was clicked.
        fun clickBoundItem(view: View) {
            onItemClick(id)
        }
        binding.lfvpLinkedTitleContainer?.setOnClickListener(::clickBoundItem)
        binding.lfvpLinkedTitleCard.setOnClickListener(::clickBoundItem)
    }

    /**
     * Called by the visibility tracker; this reports the row position, not the id.
     */
    override fun onVisible() {
        onLinkedTitleShown(bindingAdapterPosition)
    }

    fun bind(item: LinkedTitleViewState) {
        id = item.detailId
        binding.lfvpLinkedTitleThumbnail.loadRemoteImage(item.imageUrl)
        binding.lfvpLinkedTitleThumbnailOverlay.loadRemoteImage(item.overlayImageUrl)
        binding.lfvpLinkedTitleName.text = item.title
        binding.lfvpLinkedTitleDescription?.text = item.description
        binding.lfvpLinkedTitleContainer?.contentDescription = item.title
    }
}
