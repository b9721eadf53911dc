package be.pellatix.lfvp.search.presentation.viewstate

import be.pellatix.lfvp.uicomponents.utils.ViewStateDiffable

/**
 * Being sealed, its subclasses must share this package and module, so a `when` over them can be
 * exhaustive.
 */
sealed class SearchSectionViewState : ViewStateDiffable
