package be.pellatix.lfvp.search.presentation.viewstate

import be.pellatix.lfvp.uicomponents.metadatatext.MetaDataText
import be.pellatix.lfvp.uicomponents.utils.ViewStateDiffable

/**
 * Being sealed, its subclasses must share this package and module, so a `when` over them can be
 * exhaustive.
 */
sealed class SearchSectionViewState : ViewStateDiffable {
    /** The backend's message for a query, above the results (e.g. that nothing was found). */
    data class Message(val message: String) : SearchSectionViewState() {
        override val id: String get() = "search_message_$message"
    }

    /** A section's title above its teasers. */
    data class Title(override val id: String, val title: String) : SearchSectionViewState()

    /** One result on phone and tablet: its title, genre and coming-soon label beside its teaser. */
    data class Row(
        override val id: String,
        val sectionId: String,
        val title: String,
        val metaData: List<MetaDataText>,
        val teaser: SearchTeaserViewState.Landscape,
    ) : SearchSectionViewState()

    /** Four teasers side by side on TV; the last row of a section keeps [bottomSpacing] below it. */
    data class GridRow(
        override val id: String,
        val sectionId: String,
        val first: GridRowItem,
        val second: GridRowItem,
        val third: GridRowItem,
        val fourth: GridRowItem,
        val bottomSpacing: Int,
    ) : SearchSectionViewState()
}

/** A slot of a grid row: a teaser, or an empty slot that keeps its place and takes no focus. */
data class GridRowItem(
    val teaser: SearchTeaserViewState.Landscape?,
    val isInvisible: Boolean,
    val isFocusable: Boolean,
)
