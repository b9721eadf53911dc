package be.pellatix.lfvp.details.presentation

import be.pellatix.lfvp.details.presentation.viewstate.EpisodeViewState
import be.pellatix.lfvp.details.presentation.viewstate.ViewStatePanel

/**
 * What the details screen asks of its view model: the screen's lifecycle, the header, and the
 * user's actions on its sections.
 */
interface DetailsViewModel {
    val isHeaderCollapsed: Boolean

    val selectedPanel: ViewStatePanel

    fun screenCreated()

    fun screenResumed()

    fun setHeaderCollapsed(collapsed: Boolean)

    fun onPlayEpisodeClicked(episode: EpisodeViewState)

    fun onDownloadClicked(episodeId: String, confirmedDownloadOnMobileConnection: Boolean)

    fun onEpisodeReadMoreClicked(id: String)

    fun onUpsellBannerPrimaryCallToActionClicked()

    fun onUpsellBannerSecondaryCallToActionClicked()

    fun onDuplicateContentBannerCallToActionClicked()

    fun onLinkedTitleClicked(id: String)

    fun onUpsellBannerShown()

    fun onDuplicateContentBannerShown()

    fun onLinkedTitleShown()
}
