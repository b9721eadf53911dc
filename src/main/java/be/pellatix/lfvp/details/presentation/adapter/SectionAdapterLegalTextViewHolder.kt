package be.pellatix.lfvp.details.presentation.adapter

import androidx.work.impl.Api21Impl
import be.pellatix.lfvp.details.databinding.LegalTextItemBinding

/**
 * Legal text row; only the text view is made accessibility-focusable.
 */
internal class SectionAdapterLegalTextViewHolder(@JvmField val binding: LegalTextItemBinding) :
    SectionAdapter.SectionViewHolder(binding.root) {
    init {
        Api21Impl.accessibilityFocusable(
            binding.legalText
        ) { }
    }
}
