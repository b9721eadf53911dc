/*
 * One search screen state: loading flag, sections and last searched query.
 */
package be.pellatix.lfvp.search.presentation.viewstate

data class SearchViewState(
    val loading: Boolean,
    val sections: List<SearchSectionViewState>,
    val lastSearchedQuery: String?
)
