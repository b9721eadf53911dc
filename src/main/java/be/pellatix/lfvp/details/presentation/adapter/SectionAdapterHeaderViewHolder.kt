package be.pellatix.lfvp.details.presentation.adapter

import androidx.appcompat.widget.TooltipPopup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.work.impl.Api21Impl

/**
 * Header row, made accessibility-focusable.
 */
internal class SectionAdapterHeaderViewHolder(@JvmField val binding: TooltipPopup) : SectionAdapter.SectionViewHolder(
    binding.mContext as ConstraintLayout
) {
    init {
        // The block is empty, so nothing else runs.
        Api21Impl.accessibilityFocusable(
            binding.mContext as ConstraintLayout
        ) { }
    }
}
