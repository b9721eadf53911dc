/*
 * Row holder for the details screen's action buttons: the constructor passes the download renderer
 * and one click callback per button to the root view, so each press reaches the matching handler
 * on the fragment.
 */
package be.pellatix.lfvp.details.presentation.adapter

import be.pellatix.lfvp.details.databinding.ButtonsItemBinding
import be.pellatix.lfvp.details.presentation.DetailsFragment
import be.pellatix.lfvp.details.presentation.view.DetailButtonsComposeView
import be.pellatix.lfvp.details.api.DownloadButtonRenderer

class ButtonsViewHolder(
    @JvmField val binding: ButtonsItemBinding,
    listener: DetailsFragment,
    builder: DownloadButtonRenderer?
) : SectionAdapter.SectionViewHolder(
    binding.root
), FocusAwareViewHolder {
    override val type: FocusType = FocusType.BUTTONS

    init {
        val dbcv = binding.root
        // The renderer may be null; it is passed to the view as given.
        dbcv.downloadButtonRenderer = builder
        dbcv.playButtonClicked = listener::onPlayButtonClicked
        dbcv.myListButtonClicked = listener::onMyListButtonClicked
        dbcv.trailerButtonClicked = listener::onTrailerButtonClicked
        dbcv.upsellButtonClicked = listener::onUpsellButtonClicked
        dbcv.downloadButtonClicked = listener::onDownloadButtonClicked
        dbcv.tvodUpsellButtonClicked = listener::onTvodUpsellButtonClicked
        dbcv.shareButtonClicked = listener::onShareButtonClicked
    }

    /**
     * Left, right and up all return true, so this row never blocks focus from leaving it in those
     * directions.
     */
    override fun canMoveFocusLeft(): Boolean {
        return true
    }

    override fun canMoveFocusRight(): Boolean {
        return true
    }

    override fun canMoveFocusUp(): Boolean {
        return true
    }
}
