package be.pellatix.lfvp.search.presentation

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.ui.DefaultTrackNameProvider
import androidx.navigation.NavDeepLinkBuilder
import androidx.viewpager2.widget.FakeDrag
import androidx.work.impl.utils.PreferenceUtils
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.domain.util.SingleLiveEvent
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.features.live.DefaultLiveCallbacks
import be.pellatix.lfvp.libs.common.R.bool
import be.pellatix.lfvp.search.domain.SearchData
import be.pellatix.lfvp.search.presentation.action.SearchAction
import be.pellatix.lfvp.search.presentation.action.SearchErrorAction
import be.pellatix.lfvp.search.presentation.viewstate.SearchSectionViewState
import be.pellatix.lfvp.search.presentation.viewstate.SearchViewState
import be.pellatix.lfvp.tv.channels.util.BrokenChannelHelper
import be.pellatix.lfvp.uicomponents.metadatatext.MetaDataText
import be.pellatix.vtmgo.R.dimen
import be.pellatix.vtmgo.copy.R.string
import com.google.android.gms.cast.zzcw
import com.google.android.gms.cast.zzt
import com.google.android.gms.common.zzac
import com.google.android.gms.internal.ads.zzacu
import java.util.Locale
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.internal.ContextScope
import kotlinx.coroutines.launch

class SearchViewModel(
    private val query: String?,
    private val performSearch: zzcw,
    private val handleSearchClicked: zzt,
    private val syncClickedSearchResult: zzacu,
    private val trackSearchScrolledInteractor: NavDeepLinkBuilder,
    private val searchViewStateMaker: zzac,
    private val ioDispatcher: ExecutorCoroutineDispatcher,
    private val backgroundScope: ContextScope,
) : ViewModel() {
    /**
     * The screen starts in the loading state with no results until the first search completes.
     */
    private val _viewState: MutableLiveData<SearchViewState> = MutableLiveData(
        SearchViewState(
            lastSearchedQuery = null,
            results = emptyList(),
            isLoading = true
        )
    )

    val viewState: MutableLiveData<SearchViewState> = _viewState

    private val _error: SingleLiveEvent<SearchErrorAction> = SingleLiveEvent()

    val error: SingleLiveEvent<SearchErrorAction> get() = _error

    private val _action: SingleLiveEvent<SearchAction> = SingleLiveEvent()

    val action: SingleLiveEvent<SearchAction> = _action

    fun onScreenShown() {
        // Once a search has finished, its query takes precedence over the constructor query.
        // Showing the screen again repeats the last search rather than the initial one.
        val queryToSearch = viewState.value?.lastSearchedQuery ?: query

        // This sets loading before the search starts. If no state is present it stays null,
        // because copy is only called on an existing value.
        _viewState.value = viewState.value?.copy(isLoading = true)

        val lastSearchedQuery = _viewState.value?.lastSearchedQuery ?: query
        if (lastSearchedQuery != queryToSearch) {
            _action.value = SearchAction.ScrollToTopAfterListChange
        }

        // The search runs on ioDispatcher, so both branches publish with postValue instead of
        // setting value. A null query is searched as an empty string, and any other query is
        // trimmed first, so "  news " is searched as "news".
        viewModelScope.launch(ioDispatcher) {
            (performSearch.zza as zzac).search(queryToSearch?.trim() ?: "").fold(
                ifLeft = { error ->
                    _viewState.postValue(viewState.value?.copy(isLoading = false))
                    _error.postValue(SearchErrorAction.ShowErrorAction(error))
                },
                ifRight = { searchData ->
                    // reset the scroll tracking state for the new search results
                    (trackSearchScrolledInteractor.graph as LinkedHashSet<*>).clear()
                    synchronized(trackSearchScrolledInteractor) {
                        // This assignment is made while holding the lock on
                        // trackSearchScrolledInteractor, and it runs only after the search
                        // succeeds.
                        trackSearchScrolledInteractor.destinations =
                            ((trackSearchScrolledInteractor.context as zzac).zzb as PreferenceUtils).mWorkDatabase as SearchData?
                    }

                    val titleMaker = searchViewStateMaker.zza as zzacu
                    val sections = buildList<SearchSectionViewState> {
                        // The user message, when present, always comes before every result
                        // section.
                        searchData.userMessage?.let { add(SearchSectionViewState.Message(it)) }
                        for (section in searchData.results) {
                            val context = (searchViewStateMaker.zzb as BrokenChannelHelper).context
                            // The TV flag takes priority. Otherwise, a smallest width of at least
                            // 600dp means tablet, and anything smaller means phone.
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
                                val lastIndex = chunks.lastIndex
                                val gridRows = chunks.mapIndexed { index, teasers ->
                                    val sectionType = section.generatedId
                                    // The row id combines the section id and the row index, so
                                    // every row in a section gets a distinct id.
                                    SearchSectionViewState.GridRow(
                                        "teaser_grid_row_section_${sectionType}_$index",
                                        sectionType,
                                        zzacu.toGridRowItem(teasers.getOrNull(0), sectionType),
                                        zzacu.toGridRowItem(teasers.getOrNull(1), sectionType),
                                        zzacu.toGridRowItem(teasers.getOrNull(2), sectionType),
                                        zzacu.toGridRowItem(teasers.getOrNull(3), sectionType),
                                        if (lastIndex == index) {
                                            (titleMaker.zzb as DefaultTrackNameProvider).resources
                                                .getDimensionPixelSize(dimen.search_grid_row_bottom_spacing)
                                        } else {
                                            // Only the last row of a section gets bottom spacing,
                                            // which separates it from the next section.
                                            0
                                        },
                                    )
                                }
                                // A section without teasers is dropped entirely, title included.
                                if (gridRows.isNotEmpty()) {
                                    add(titleMaker.makeTitleSection(section))
                                    addAll(gridRows)
                                }
                            } else {
                                val rows = section.teasers.map { teaser ->
                                    val type = section.type
                                    // This id is keyed on the section type and the teaser's
                                    // detailId.
                                    val id = "search_row_${type}_${teaser.detailId}"
                                    val metaData = buildList {
                                        teaser.genre?.let { add(MetaDataText(it)) }
                                        // The genre comes first and the coming-soon label second.
                                        // The label is lowercased with Locale.ROOT, so the result
                                        // does not depend on the device language.
                                        teaser.comingSoon?.let { comingSoon ->
                                            val label = ((titleMaker.zza as FakeDrag).mScrollEventAdapter as Resources)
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
                                        zzacu.toLandscapeSearchTeaserViewState(teaser, type),
                                    )
                                }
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
                            results = sections,
                            isLoading = false
                        )
                    )
                }
            )
        }
    }

    fun onSearchResultClicked(teaserTargetId: String, sectionId: String) {
        viewModelScope.launch(ioDispatcher) {
            either {
                // Handling a click needs the cached search data. If it is absent, the click fails
                // with a Generic error shown through error, and no navigation happens.
                val searchData = ensureNotNull(
                    ((handleSearchClicked.zza as zzac).zzb as PreferenceUtils).mWorkDatabase as SearchData?
                ) {
                    LfvpError.Generic("No search result was cached locally")
                }
                // If this lookup fails, bind stops the block, and its error goes to the ifLeft
                // branch.
                val (section, teaser) = (handleSearchClicked.zzb as FakeDrag).invoke(
                    teaserTargetId,
                    sectionId,
                ).bind()
                val item = section.teasers.find { it.detailId == teaserTargetId }
                // This gives -1 when no cached section has the clicked sectionId.
                val searchDataPosition = searchData.results.indexOfFirst { it.generatedId == sectionId }
                val goToDetails = SearchAction.GoToDetails(teaser.detailId)
                (handleSearchClicked.zzc as DefaultLiveCallbacks).onSearchResultClicked(
                    searchData.query ?: "",
                    section.teasers.size,
                    teaser,
                    section.type,
                    searchData.metaData,
                    searchDataPosition,
                )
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
            // This runs whether or not the lookup above succeeds.
            syncClickedSearchResult.invoke(teaserTargetId, sectionId)
        }
    }
}
