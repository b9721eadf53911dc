package be.pellatix.lfvp.details.presentation.tv.viewstate

import be.pellatix.lfvp.uicomponents.utils.ViewStateDiffable

/**
 * An entry of the TV details panel's section selector, shown by its text; a season's entry asks
 * for its season by index.
 */
sealed interface SectionSelectorItem : ViewStateDiffable {
    val text: String

    override val id: String get() = text
}

data class SeasonSectionSelectorItem(override val text: String, val seasonIndex: Int) : SectionSelectorItem
