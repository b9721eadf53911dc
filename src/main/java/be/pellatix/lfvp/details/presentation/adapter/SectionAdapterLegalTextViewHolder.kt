/*
 * Row holder for legal text; only the text view, not the whole row, is made
 * accessibility-focusable, with an empty lambda.
 */
package be.pellatix.lfvp.details.presentation.adapter

import be.pellatix.lfvp.details.databinding.LegalTextItemBinding

internal class LegalTextViewHolder(@JvmField val binding: LegalTextItemBinding) :
    SectionAdapter.SectionViewHolder(binding.root) {
    init {
        accessibilityFocusable(
            binding.legalText
        ) { }
    }
}
