package be.pellatix.lfvp.explore.presentation.viewstate

import be.pellatix.lfvp.uicomponents.teaser.model.Teaser
import be.pellatix.lfvp.uicomponents.utils.ViewStateDiffable

sealed class ExploreItemViewState : ViewStateDiffable {
    abstract val targetId: String

    /**
     * Always null: items never supply a partial change payload.
     */
    final override fun getChangePayload(diffable: ViewStateDiffable): Any? = null

    /** A collection (genre) tile: its name opens the collection page. */
    data class GenreViewState(override val id: String, override val targetId: String, val name: String) : ExploreItemViewState()

    /** A teaser of a portrait row; it opens the detail page. */
    data class PortraitTeaserViewState(override val id: String, override val targetId: String, val teaser: Teaser) : ExploreItemViewState()

    /** A teaser of a landscape row; it opens the detail page. */
    data class LandscapeTeaserViewState(override val id: String, override val targetId: String, val teaser: Teaser) : ExploreItemViewState()
}
