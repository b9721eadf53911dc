/*
 * Row holder for a dropdown: clicks on the root view are forwarded to the supplied no-argument
 * listener, which receives no row data.
 */
package be.pellatix.lfvp.details.presentation.adapter

import be.pellatix.lfvp.details.databinding.DropdownItemBinding

class DropdownViewHolder(
    @JvmField val binding: DropdownItemBinding,
    @JvmField val onDropdownClickedListener: () -> Unit
) : SectionAdapter.SectionViewHolder(binding.root) {
    init {
        val scv = binding.root
        scv.onClick = {
            onDropdownClickedListener()
        }
    }
}
