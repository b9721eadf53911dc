package be.pellatix.lfvp.explore.presentation.action

import be.pellatix.lfvp.errorhandling.models.LfvpError

/** What the explore screen does once: open a collection or a detail page, scroll up, show an error. */
sealed class ExploreAction {
    data class NavigateToGenre(val genreId: String) : ExploreAction()

    data class NavigateToDetails(val targetId: String) : ExploreAction()

    data object ScrollToTopAfterContentsChanged : ExploreAction()

    /**
     * Action that carries an LfvpError for the explore screen to present.
     */
    data class ShowError(val error: LfvpError) : ExploreAction()
}
