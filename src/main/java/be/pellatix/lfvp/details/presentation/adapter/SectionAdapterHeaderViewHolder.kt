/*
 * Row holder for the header that makes its root view accessibility-focusable, passing an empty
 * lambda.
 */
package be.pellatix.lfvp.details.presentation.adapter

import be.pellatix.lfvp.details.databinding.HeaderItemBinding

internal class HeaderViewHolder(@JvmField val binding: HeaderItemBinding) : SectionAdapter.SectionViewHolder(
    binding.root
) {
    init {
        accessibilityFocusable(
            binding.root
        ) { }
    }
}
