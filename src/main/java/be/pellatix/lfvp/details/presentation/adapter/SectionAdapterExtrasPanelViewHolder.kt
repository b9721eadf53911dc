/*
 * Row holder for the extras panel: it hides the panel title at creation, exposes a settable scroll
 * key to the scroll-state holder, and sends linked-title clicks to the fragment by detail id.
 * Focus may move right out of it but not left or up.
 */
package be.pellatix.lfvp.details.presentation.adapter

import android.view.View
import be.pellatix.lfvp.details.databinding.ExtrasPanelBinding
import be.pellatix.lfvp.details.presentation.viewstate.LinkedTitleViewState
import be.pellatix.lfvp.details.presentation.DetailsFragment
import be.pellatix.lfvp.uicomponents.utils.ScrollStateHolder.ScrollStateKeyProvider

class ExtrasPanelViewHolder(
    @JvmField val binding: ExtrasPanelBinding,
    @JvmField val listener: DetailsFragment
) : SectionAdapter.SectionViewHolder(binding.root),
    FocusAwareViewHolder, ScrollStateKeyProvider {
    /**
     * Null until a caller sets it; scrollStateKey returns it unchanged.
     */
    @JvmField
    var scrollKey: String? = null

    override val type: FocusType = FocusType.PANEL_EXTRAS

    init {
        binding.extrasPanelTitle.visibility = View.GONE
    }

    override val scrollStateKey: String?
        get() = scrollKey

    fun onLinkedTitleClicked(item: LinkedTitleViewState) = listener.onLinkedTitleClicked(item.detailId)

    override fun canMoveFocusLeft(): Boolean {
        return false
    }

    override fun canMoveFocusRight(): Boolean {
        return true
    }

    override fun canMoveFocusUp(): Boolean {
        return false
    }
}
