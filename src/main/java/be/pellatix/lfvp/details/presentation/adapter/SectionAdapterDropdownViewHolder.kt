package be.pellatix.lfvp.details.presentation.adapter

import androidx.media3.extractor.ts.UserDataReader
import be.pellatix.lfvp.details.presentation.composable.SeasonComposeView

/**
 * Forwards clicks on the season control to the listener given at construction.
 */
class SectionAdapterDropdownViewHolder(
    @JvmField val binding: UserDataReader,
    @JvmField val onDropdownClickedListener: () -> Unit
) : SectionAdapter.SectionViewHolder(binding.closedCaptionFormats as SeasonComposeView) {
    init {
        val scv = binding.outputs as SeasonComposeView
        // The listener takes no arguments, so the click itself is not passed on.
        scv.setOnClick {
            onDropdownClickedListener()
        }
    }
}
