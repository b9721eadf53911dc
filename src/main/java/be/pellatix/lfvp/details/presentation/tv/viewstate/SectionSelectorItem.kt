package be.pellatix.lfvp.details.presentation.tv.viewstate

/**
 * An entry of the TV details panel's section selector, shown by its text; a season's entry asks
 * for its season by index.
 */
sealed interface SectionSelectorItem {
    val text: String
}

data class SeasonSectionSelectorItem(override val text: String, val seasonIndex: Int) : SectionSelectorItem
