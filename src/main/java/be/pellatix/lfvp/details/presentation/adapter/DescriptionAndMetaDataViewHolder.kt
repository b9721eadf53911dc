/*
 * Holds the description row's binding and sets up its two metadata lists. Each list gets its own
 * DescriptionMetaDataAdapter, so the texts and the icons are filled separately through the two
 * public adapters.
 */
package be.pellatix.lfvp.details.presentation.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import be.pellatix.lfvp.details.databinding.DescriptionAndMetadataItemBinding

/**
 * The description row with its two metadata lists: labelled texts and rating icons.
 */
class DescriptionAndMetaDataViewHolder(
    val binding: DescriptionAndMetadataItemBinding,
) : SectionAdapter.SectionViewHolder(binding.root) {
    val labelAndTextMetaDataAdapter = DescriptionMetaDataAdapter()
    val iconsMetaDataAdapter = DescriptionMetaDataAdapter()

    init {
        binding.labelAndTextMetaDataRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = labelAndTextMetaDataAdapter
        }
        binding.iconsMetaDataRecyclerView.apply {
            // Icons run left to right in a row, while the labelled texts stack vertically.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = iconsMetaDataAdapter
        }
    }
}
