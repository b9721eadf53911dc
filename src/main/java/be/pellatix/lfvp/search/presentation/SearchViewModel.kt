/*
 * Runs searches for the screen and turns the results into a list of section view states, posting
 * loading, result and error states through LiveData. onScreenShown repeats the last searched
 * query, or the constructor query on first use, on ioDispatcher and rebuilds the whole state from
 * the returned search data. The trackSearchScrolledInteractor is shared state: each successful
 * search clears its tracked teasers and resets its search data. Scroll positions are resolved
 * against the sections currently held in viewState. Clicks look up the search data cached in the
 * repository, report analytics and emit a navigation action, while a separate sync runs on
 * backgroundScope.
 */
package be.pellatix.lfvp.search.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import be.pellatix.lfvp.common.FormFactorType
import net.pellatix.popcorn.helper.SingleLiveEvent
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.libs.common.R.bool
import be.pellatix.lfvp.search.interactor.HandleSearchResultClickedInteractor
import be.pellatix.lfvp.search.interactor.PerformSearchInteractor
import be.pellatix.lfvp.search.interactor.SearchViewStateMaker
import be.pellatix.lfvp.search.interactor.SyncClickedSearchResultInteractor
import be.pellatix.lfvp.search.interactor.TrackSearchScrolledInteractor
import be.pellatix.lfvp.search.interactor.toGridRowItem
import be.pellatix.lfvp.search.interactor.toLandscapeSearchTeaserViewState
import be.pellatix.lfvp.search.presentation.action.SearchAction
import be.pellatix.lfvp.search.presentation.action.SearchErrorAction
import be.pellatix.lfvp.search.presentation.viewstate.SearchSectionViewState
import be.pellatix.lfvp.search.presentation.viewstate.SearchViewState
import be.pellatix.lfvp.uicomponents.metadatatext.MetaDataText
import be.pellatix.vtmgo.R.dimen
import be.pellatix.vtmgo.copy.R.string
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SearchViewModel(
    private val query: String?,
    private val performSearch: PerformSearchInteractor,
    private val handleSearchClicked: HandleSearchResultClickedInteractor,
    private val syncClickedSearchResult: SyncClickedSearchResultInteractor,
    private val trackSearchScrolledInteractor: TrackSearchScrolledInteractor,
    private val searchViewStateMaker: SearchViewStateMaker,
    private val ioDispatcher: CoroutineDispatcher,
    private val backgroundScope: CoroutineScope,
) : ViewModel() {
    /**
     * The state starts loading, with no query and no sections, so the screen shows a loading state
     * until the first search posts its result.
     */
    private val _viewState: MutableLiveData<SearchViewState> = MutableLiveData(
        SearchViewState(
            lastSearchedQuery = null,
            sections = emptyList(),
            loading = true
        )
    )

    val viewState: MutableLiveData<SearchViewState> = _viewState

    private val _error: SingleLiveEvent<SearchErrorAction> = SingleLiveEvent()

    /**
     * The getter returns the same backing event each time, so every observer sees the one-shot
     * error events posted below.
     */
    val error: SingleLiveEvent<SearchErrorAction> get() = _error

    private val _action: SingleLiveEvent<SearchAction> = SingleLiveEvent()

    val action: SingleLiveEvent<SearchAction> = _action

    fun onScreenShown() {
        // A query that was already searched takes precedence over the constructor query, so
        // showing the screen again repeats the latest search. For example, if the constructor
        // query is "news" and the last search was "sport", "sport" is searched.
        val queryToSearch = viewState.value?.lastSearchedQuery ?: query

        // copy keeps the current sections visible while only the loading flag changes.
        _viewState.value = viewState.value?.copy(loading = true)

        val lastSearchedQuery = _viewState.value?.lastSearchedQuery ?: query
        if (lastSearchedQuery != queryToSearch) {
            _action.value = SearchAction.ScrollToTopAfterListChange
        }

        // The search and section building run off the main thread, which is why every state update
        // inside this coroutine uses postValue instead of assigning value.
        viewModelScope.launch(ioDispatcher) {
            // A null query is searched as an empty string, and surrounding whitespace is trimmed,
            // so "  news " becomes "news". On failure, loading is cleared on the existing state
            // and the error is emitted once.
            performSearch.searchRepository.search(queryToSearch?.trim() ?: "").fold(
                ifLeft = { error ->
                    _viewState.postValue(viewState.value?.copy(loading = false))
                    _error.postValue(SearchErrorAction.ShowErrorAction(error))
                },
                ifRight = { searchData ->
                    // reset the scroll tracking state for the new search results
                    trackSearchScrolledInteractor.trackedTeasers.clear()
                    synchronized(trackSearchScrolledInteractor) {
                        // The interactor receives the repository's cached search data, not the
                        // searchData value passed to this lambda, and the assignment happens while
                        // holding the interactor's lock.
                        trackSearchScrolledInteractor.searchData =
                            trackSearchScrolledInteractor.searchRepository.cachedSearchData
                    }

                    val titleMaker = searchViewStateMaker.titleMaker
                    val sections = buildList<SearchSectionViewState> {
                        // A user message, when present, is placed before all result sections.
                        searchData.userMessage?.let { add(SearchSectionViewState.Message(it)) }
                        for (section in searchData.results) {
                            val context = searchViewStateMaker.context
                            // The form factor is resolved from resources for each section. The TV
                            // flag wins, then a smallest width of at least 600 dp means tablet.
                            // Only TV changes the layout below; tablet and phone both get plain
                            // rows.
                            val formFactor = if (context.resources.getBoolean(bool.is_tv)) {
                                FormFactorType.TV
                            } else if (context.resources.configuration.smallestScreenWidthDp >= 600) {
                                FormFactorType.TABLET_SW600
                            } else {
                                FormFactorType.PHONE
                            }
                            if (formFactor == FormFactorType.TV) {
                                // on TV the teasers are shown in a grid of four per row
                                val chunks = section.teasers.chunked(4)
                                // For example, 10 teasers give chunks of 4, 4 and 2 with lastIndex
                                // 2. The last row passes null for slots 3 and 4, because getOrNull
                                // returns null past the end.
                                val lastIndex = chunks.lastIndex
                                // Only the last grid row of a section gets the bottom spacing
                                // dimension; every earlier row gets 0.
                                val gridRows = chunks.mapIndexed { index, teasers ->
                                    val sectionType = section.generatedId
                                    // The row id combines the section's generated id with the
                                    // chunk index, so each row in a section gets a distinct id.
                                    SearchSectionViewState.GridRow(
                                        "teaser_grid_row_section_${sectionType}_$index",
                                        sectionType,
                                        toGridRowItem(teasers.getOrNull(0), sectionType),
                                        toGridRowItem(teasers.getOrNull(1), sectionType),
                                        toGridRowItem(teasers.getOrNull(2), sectionType),
                                        toGridRowItem(teasers.getOrNull(3), sectionType),
                                        if (lastIndex == index) {
                                            titleMaker.resources
                                                .getDimensionPixelSize(dimen.search_grid_row_bottom_spacing)
                                        } else {
                                            0
                                        },
                                    )
                                }
                                // A section with no teasers adds neither a title nor rows.
                                if (gridRows.isNotEmpty()) {
                                    add(titleMaker.makeTitleSection(section))
                                    addAll(gridRows)
                                }
                            } else {
                                val rows = section.teasers.map { teaser ->
                                    val type = section.type
                                    // The row id uses section.type, while the row is tagged with
                                    // section.generatedId as its section id.
                                    val id = "search_row_${type}_${teaser.detailId}"
                                    val metaData = buildList {
                                        teaser.genre?.let { add(MetaDataText(it)) }
                                        // The genre comes first. A coming-soon teaser then adds a
                                        // highlighted label built from its fromLabel, lowercased
                                        // with Locale.ROOT so the result does not depend on the
                                        // device locale.
                                        teaser.comingSoon?.let { comingSoon ->
                                            val label = titleMaker.resources
                                                .getString(
                                                    string.search_coming_soon,
                                                    comingSoon.fromLabel.lowercase(Locale.ROOT)
                                                )
                                            add(MetaDataText(label, MetaDataText.Style.HIGHLIGHTED))
                                        }
                                    }
                                    SearchSectionViewState.Row(
                                        id,
                                        section.generatedId,
                                        teaser.title,
                                        metaData,
                                        toLandscapeSearchTeaserViewState(teaser, type),
                                    )
                                }
                                // As with grid rows, the title is added only when rows exist.
                                // After all sections are built, the whole state is replaced with
                                // the new sections and the query from the search data.
                                if (rows.isNotEmpty()) {
                                    add(titleMaker.makeTitleSection(section))
                                    addAll(rows)
                                }
                            }
                        }
                    }
                    _viewState.postValue(
                        SearchViewState(
                            lastSearchedQuery = searchData.query,
                            sections = sections,
                            loading = false
                        )
                    )
                }
            )
        }
    }

    /** The item at [position] of the results scrolled fully into view. */
    fun onSearchResultsScrolled(position: Int) {
        // The position indexes the full sections list, including message and title entries, which
        // fall to the else branch. An out-of-range position yields null and tracks nothing. A grid
        // row tracks each of its four items that holds a teaser.
        when (val section = viewState.value?.sections?.getOrNull(position)) {
            is SearchSectionViewState.Row -> trackSearchScrolledInteractor(section.teaser.targetId, section.sectionId)
            is SearchSectionViewState.GridRow -> listOf(section.first, section.second, section.third, section.fourth)
                .forEach { item -> item.teaser?.let { trackSearchScrolledInteractor(it.targetId, section.sectionId) } }
            else -> Unit
        }
    }

    /** A touch on the results closes the keyboard. */
    fun onSearchResultsTouched() {
        // Assigning value requires the main thread, so this must be called from the UI.
        _action.value = SearchAction.CloseKeyboard
    }

    /**
     * Two independent coroutines start here, with no ordering between them: the lookup and
     * navigation, and the sync.
     */
    fun onSearchResultClicked(teaserTargetId: String, sectionId: String) {
        viewModelScope.launch(ioDispatcher) {
            either {
                // Without cached search data, the either block stops with a Generic error that is
                // emitted as an error action.
                val searchData = ensureNotNull(
                    handleSearchClicked.searchRepository.cachedSearchData
                ) {
                    LfvpError.Generic("No search result was cached locally")
                }
                // bind ends the block with the finder's error if the result cannot be found.
                val (section, teaser) = handleSearchClicked.findSearchResult.invoke(
                    teaserTargetId,
                    sectionId,
                ).bind()
                val item = section.teasers.find { it.detailId == teaserTargetId }
                // indexOfFirst gives -1 when no section has this generated id, and that value is
                // passed to analytics unchanged.
                val searchDataPosition = searchData.results.indexOfFirst { it.generatedId == sectionId }
                val goToDetails = SearchAction.GoToDetails(teaser.detailId)
                // A null query is reported as an empty string.
                handleSearchClicked.analyticsTracker.onSearchResultClicked(
                    searchData.query ?: "",
                    section.teasers.size,
                    teaser,
                    section.type,
                    searchData.metaData,
                    searchDataPosition,
                )
                // This value becomes the Right result, which is posted as the navigation action.
                goToDetails
            }.fold(
                ifLeft = { error ->
                    _error.postValue(SearchErrorAction.ShowErrorAction(error))
                },
                ifRight = { goToDetails ->
                    _action.postValue(goToDetails)
                },
            )
        }

        // sync this search result interaction in another coroutine on the background scope,
        // detached from the viewModelScope
        backgroundScope.launch(ioDispatcher) {
            // The sync runs whether or not the lookup above fails.
            syncClickedSearchResult.invoke(teaserTargetId, sectionId)
        }
    }
}
