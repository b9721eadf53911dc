package be.pellatix.lfvp.details.presentation

import be.pellatix.lfvp.details.presentation.viewstate.EpisodeViewState
import be.pellatix.lfvp.details.presentation.viewstate.ViewState
import be.pellatix.lfvp.details.presentation.viewstate.ViewStatePanel
import kotlinx.coroutines.flow.Flow

/**
 * What the details screen asks of its view model: the screen's lifecycle, the header, and the
 * user's actions on its sections.
 */
interface DetailsViewModel {
    val contentDetailState: Flow<ViewState>

    val isHeaderCollapsed: Boolean

    val selectedPanel: ViewStatePanel

    fun screenCreated()

    fun screenResumed()

    fun setHeaderCollapsed(collapsed: Boolean)

    /**
     * The season dropdown's choice: the item id is the season's index.
     */
    fun onSeasonSelected(itemId: String, ctx: String?)

    fun onPlayEpisodeClicked(episode: EpisodeViewState)

    fun onDownloadClicked(episodeId: String?, confirmedDownloadOnMobileConnection: Boolean)

    fun onEpisodeReadMoreClicked(id: String)

    fun onUpsellBannerPrimaryCallToActionClicked()

    fun onUpsellBannerSecondaryCallToActionClicked()

    fun onDuplicateContentBannerCallToActionClicked()

    fun onLinkedTitleClicked(id: String)

    fun onUpsellBannerShown()

    fun onDuplicateContentBannerShown()

    fun onLinkedTitleShown()
}
