package be.pellatix.lfvp.details.presentation.tv.viewstate

import be.pellatix.lfvp.details.presentation.viewstate.EpisodeViewState
import be.pellatix.lfvp.details.presentation.viewstate.LinkedTitleViewState
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState
import be.pellatix.lfvp.details.presentation.viewstate.UpsellBannerViewState
import be.pellatix.lfvp.uicomponents.utils.ViewStateDiffable

/**
 * A row of the TV details panel's content list.
 */
sealed interface EpisodesAndMorePanelItemViewState : ViewStateDiffable {

    data class Episode(val viewState: EpisodeViewState) : EpisodesAndMorePanelItemViewState {
        override val id: String get() = viewState.itemId
    }

    data class LinkedTitle(val viewState: LinkedTitleViewState) : EpisodesAndMorePanelItemViewState {
        override val id: String get() = viewState.detailId
    }

    /**
     * The title over a section's rows; the section selector entry it belongs to is selected with it.
     */
    data class SectionTitle(
        val viewState: SectionViewState.EpisodeSectionTitle.ViewState,
        override val sectionSelectorIndex: Int,
    ) : EpisodesAndMorePanelItemViewState, SelectableSection {
        override val id: String get() = viewState.title
    }

    data object LoadingIndicator : EpisodesAndMorePanelItemViewState {
        override val id: String get() = "loading_indicator"
    }

    data class UpsellBanner(val viewState: UpsellBannerViewState) : EpisodesAndMorePanelItemViewState {
        override val id: String get() = "upsell_banner"
    }

    data class DuplicateContentBanner(val viewState: UpsellBannerViewState) : EpisodesAndMorePanelItemViewState {
        override val id: String get() = "duplicate_content_banner"
    }
}

/**
 * A row that stands for an entry of the section selector.
 */
interface SelectableSection {
    val sectionSelectorIndex: Int
}
