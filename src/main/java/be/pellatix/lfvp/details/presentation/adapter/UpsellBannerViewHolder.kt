package be.pellatix.lfvp.details.presentation.adapter

import android.view.View
import be.pellatix.lfvp.details.presentation.composable.UpsellBannerComposeView
import be.pellatix.lfvp.details.presentation.viewstate.UpsellBannerViewState

/**
 * The upsell (or duplicate content) banner row: its calls to action and its being seen go to the
 * given callbacks.
 */
class UpsellBannerViewHolder(
    view: View,
    onPrimaryCallToActionButtonClicked: () -> Unit,
    onSecondaryCallToActionButtonClicked: () -> Unit,
    private val onUpsellBannerShown: () -> Unit,
) : SectionAdapter.SectionViewHolder(view), VisibilityAwareViewHolder {

    private val banner = view as UpsellBannerComposeView

    override var id: String = ""
        private set

    init {
        banner.onPrimaryCallToActionClicked = onPrimaryCallToActionButtonClicked
        banner.onSecondaryCallToActionClicked = onSecondaryCallToActionButtonClicked
    }

    fun bind(viewState: UpsellBannerViewState) {
        id = viewState.title
        banner.bind(viewState)
    }

    override fun onVisible() = onUpsellBannerShown()
}
