package be.pellatix.lfvp.details.presentation.adapter

import androidx.cardview.widget.`CardView$1`
import be.pellatix.lfvp.details.presentation.DetailsFragment
import be.pellatix.lfvp.details.presentation.view.DetailButtonsComposeView
import be.pellatix.lfvp.details.api.DownloadButtonRenderer

/**
 * Row holding the detail action buttons; each button click goes to the matching DetailsFragment
 * handler.
 */
class SectionAdapterButtonsViewHolder(
    @JvmField val binding: `CardView$1`,
    listener: DetailsFragment,
    builder: DownloadButtonRenderer?
) : SectionAdapter.SectionViewHolder(
    binding.mCardBackground as DetailButtonsComposeView
), FocusAwareViewHolder {
    /**
     * Fixed, because this row always holds the buttons.
     */
    override val type: FocusType = FocusType.BUTTONS

    init {
        val dbcv = binding.mCardBackground as DetailButtonsComposeView
        // May be null, since the constructor accepts a nullable builder.
        dbcv.downloadButtonRenderer = builder
        // Handlers are wired once, here, so a rebind keeps the same fragment callbacks.
        dbcv.setPlayButtonClicked(listener::onPlayButtonClicked)
        dbcv.setMyListButtonClicked(listener::onMyListButtonClicked)
        dbcv.setTrailerButtonClicked(listener::onTrailerButtonClicked)
        dbcv.setUpsellButtonClicked(listener::onUpsellButtonClicked)
        dbcv.setDownloadButtonClicked(listener::onDownloadButtonClicked)
        dbcv.setTvodUpsellButtonClicked(listener::onTvodUpsellButtonClicked)
        dbcv.setShareButtonClicked(listener::onShareButtonClicked)
    }

    /**
     * Focus may leave this row in every checked direction: left, right and up.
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
