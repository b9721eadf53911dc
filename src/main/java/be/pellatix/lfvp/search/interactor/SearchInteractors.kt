package be.pellatix.lfvp.search.interactor

import android.content.Context
import android.content.res.Resources
import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import be.pellatix.lfvp.analytics.newLinkedMapFor
import be.pellatix.lfvp.analytics.sendAnalyticsEvent
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.features.live.DefaultLiveCallbacks
import be.pellatix.lfvp.search.domain.SearchData
import be.pellatix.lfvp.search.domain.SearchResultTeaser
import be.pellatix.lfvp.search.domain.SearchSection
import be.pellatix.lfvp.search.presentation.viewstate.GridRowItem
import be.pellatix.lfvp.search.presentation.viewstate.SearchSectionViewState
import be.pellatix.lfvp.search.presentation.viewstate.SearchTeaserViewState
import be.pellatix.lfvp.search.repo.DefaultSearchRepository
import be.pellatix.lfvp.userdata.repository.UserDataDataSource

/** Runs a query against the search repository, which keeps the results for the clicks on them. */
class PerformSearchInteractor(val searchRepository: DefaultSearchRepository)

/** The section and teaser of a clicked result, from the results the repository keeps. */
class FindSearchResultInteractor(private val searchRepository: DefaultSearchRepository) {
    operator fun invoke(teaserTargetId: String, sectionId: String): Either<LfvpError, Pair<SearchSection, SearchResultTeaser>> = either {
        val section = ensureNotNull(searchRepository.cachedSearchData?.results?.find { it.generatedId == sectionId }) {
            LfvpError.Generic("No search section $sectionId")
        }
        val teaser = ensureNotNull(section.teasers.find { it.detailId == teaserTargetId }) {
            LfvpError.Generic("No search result $teaserTargetId in section $sectionId")
        }
        section to teaser
    }
}

/** A click on a result: the kept results, the result's section and teaser, and the click's analytics. */
class HandleSearchResultClickedInteractor(
    val searchRepository: DefaultSearchRepository,
    val findSearchResult: FindSearchResultInteractor,
    val analyticsTracker: DefaultLiveCallbacks,
)

/** The clicked result goes in the user's recent searches on the backend. */
class SyncClickedSearchResultInteractor(
    private val findSearchResult: FindSearchResultInteractor,
    private val userDataDataSource: UserDataDataSource,
) {
    suspend operator fun invoke(teaserTargetId: String, sectionId: String): Either<LfvpError, Unit> = either {
        val (_, teaser) = findSearchResult(teaserTargetId, sectionId).bind()
        userDataDataSource.putSearchInRecentSearches(teaser.detailId).bind()
    }
}

/** The results the user scrolled past, counted again for each new search. */
class TrackSearchScrolledInteractor(
    val searchRepository: DefaultSearchRepository,
    val analyticsTracker: DefaultLiveCallbacks,
) {
    val trackedTeasers = LinkedHashSet<String>()

    var searchData: SearchData? = null

    /** A result scrolled fully into view: one product_impression per result and search. */
    operator fun invoke(teaserTargetId: String, sectionId: String) {
        val searchData = synchronized(this) { searchData } ?: return
        val sectionIndex = searchData.results.indexOfFirst { it.generatedId == sectionId }
        val section = searchData.results.getOrNull(sectionIndex) ?: return
        val teaser = section.teasers.find { it.detailId == teaserTargetId } ?: return
        if (!trackedTeasers.add("${sectionId}_$teaserTargetId")) return
        val tracker = analyticsTracker.tracker
        val params = newLinkedMapFor(tracker.analyticsEventFactory)
        params["screen_name"] = "search"
        params["asset_id"] = teaser.detailId
        params["list_id"] = section.type
        params["list_position"] = sectionIndex + 1L
        params["search_term"] = searchData.query
        sendAnalyticsEvent("product_impression", params, tracker)
    }
}

/** The view states of the search screen: the texts and sizes from [titleMaker], the form factor from [context]. */
class SearchViewStateMaker(val titleMaker: SearchTitleSectionMaker, val context: Context)

class SearchTitleSectionMaker(val resources: Resources) {
    fun makeTitleSection(section: SearchSection): SearchSectionViewState.Title =
        SearchSectionViewState.Title("search_title_section_${section.generatedId}", section.title)
}

fun toLandscapeSearchTeaserViewState(teaser: SearchResultTeaser, sectionType: String): SearchTeaserViewState.Landscape =
    SearchTeaserViewState.Landscape(
        id = "search_teaser_${sectionType}_${teaser.detailId}",
        title = teaser.title,
        targetId = teaser.detailId,
        imageUrl = teaser.imageUrl.orEmpty(),
        overlayImageUrl = teaser.overlayImageUrl,
    )

/** A grid slot: the teaser, or an empty slot past a section's last teaser. */
fun toGridRowItem(teaser: SearchResultTeaser?, sectionType: String): GridRowItem =
    GridRowItem(teaser?.let { toLandscapeSearchTeaserViewState(it, sectionType) }, isInvisible = teaser == null, isFocusable = teaser != null)
