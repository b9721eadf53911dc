/*
 * Exercises search and explore from the test backend up to their view models. Two tests call the
 * repositories directly and check the returned data. The other two build SearchViewModel and
 * ExploreViewModel with real interactors, show the screen, then poll the view state, action and
 * error values through await. await idles the main looper between tries because the work runs on
 * Dispatchers.IO and its results come back through the main thread. Both view models share one
 * user data source and one analytics chain built on the application's default shared preferences.
 * The backend is stopped after every test.
 */
package be.pellatix.lfvp.search

import android.app.Application
import android.os.Looper
import android.net.ConnectivityManager
import androidx.preference.PreferenceManager
import be.pellatix.lfvp.analytics.DefaultExtrasProvider
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.components.login.DefaultLoginDeviceRegistrationInfoProvider
import java.text.SimpleDateFormat
import java.util.Locale
import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.features.live.DefaultLiveCallbacks
import be.pellatix.lfvp.search.interactor.FindSearchResultInteractor
import be.pellatix.lfvp.search.interactor.HandleSearchResultClickedInteractor
import be.pellatix.lfvp.search.interactor.PerformSearchInteractor
import be.pellatix.lfvp.search.interactor.SearchTitleSectionMaker
import be.pellatix.lfvp.search.interactor.SearchViewStateMaker
import be.pellatix.lfvp.search.interactor.SyncClickedSearchResultInteractor
import be.pellatix.lfvp.search.interactor.TrackSearchScrolledInteractor
import be.pellatix.lfvp.search.presentation.SearchViewModel
import be.pellatix.lfvp.search.presentation.action.SearchAction
import be.pellatix.lfvp.search.presentation.viewstate.SearchSectionViewState
import be.pellatix.lfvp.userdata.api.UserDataApi
import be.pellatix.lfvp.userdata.repository.UserDataDataSource
import com.google.firebase.analytics.FirebaseAnalytics
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.explore.api.ExploreApi
import be.pellatix.lfvp.explore.domain.model.ExploreRow
import be.pellatix.lfvp.explore.interactor.ExploreViewStateMaker
import be.pellatix.lfvp.explore.interactor.FetchExplorePageInteractor
import be.pellatix.lfvp.explore.interactor.HandleExploreItemClickedInteractor
import be.pellatix.lfvp.explore.interactor.SyncClickedExploreItemInteractor
import be.pellatix.lfvp.explore.interactor.TrackExploreScrolledInteractor
import be.pellatix.lfvp.explore.presentation.action.ExploreAction
import be.pellatix.lfvp.explore.presentation.viewmodel.ExploreViewModel
import be.pellatix.lfvp.explore.presentation.viewstate.ExploreViewStateSection
import be.pellatix.lfvp.tv.channels.util.BrokenChannelHelper
import be.pellatix.lfvp.explore.repo.DefaultExploreRepository
import be.pellatix.lfvp.search.api.SearchApi
import be.pellatix.lfvp.search.repo.DefaultSearchRepository
import be.pellatix.lfvp.storefront.SignedInBackend
import be.pellatix.lfvp.storefront.value
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A search query and the explore page from the backend stand-in, through the repositories and the screens' view models. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchAndExploreTest {
    private val backend = SignedInBackend()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Passed to the sync interactors of both screens.
     */
    private val userData = UserDataDataSource(backend.retrofit.create(UserDataApi::class.java), PlatformConfig())
    /**
     * A single preferences instance backs the app mode, authentication and device registration
     * providers, so the analytics extras all read one store. The live callbacks wrap the Firebase
     * tracker and serve as the analytics argument of the click and scroll interactors.
     */
    private val analytics = PreferenceManager.getDefaultSharedPreferences(app).let { prefs ->
        DefaultLiveCallbacks(
            FirebaseAnalyticsEventTracker(
                FirebaseAnalytics.getInstance(app),
                DefaultExtrasProvider(app, DefaultAppModeManager(prefs), DefaultAuthenticationRepository(prefs),
                    lazy { app.getSystemService(ConnectivityManager::class.java) }, prefs,
                    DefaultLoginDeviceRegistrationInfoProvider(prefs), lazy { "\\p{Punct}".toRegex() },
                    lazy { SimpleDateFormat("yyyyMMdd", Locale.ROOT) }),
            ),
        )
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun queryGivesResultsPerSection() = runBlocking {
        val search = DefaultSearchRepository(backend.retrofit.create(SearchApi::class.java), PlatformConfig())
        // The query is echoed back, and matches come grouped into titled sections. For "the" there
        // is a single Movies section with two teasers, in backend order.
        val data = search.search("the").value()
        assertEquals("the", data.query)
        assertEquals(listOf("Movies"), data.results.map { it.title })
        assertEquals(listOf("m-northwind", "m-lastferry"), data.results.single().teasers.map { it.detailId })
        assertEquals(listOf("p-kitchen"), search.search("kitchen").value().results.single().teasers.map { it.detailId })
        // A query with no match gives an empty result list and a user message that quotes the
        // query.
        val none = search.search("zzz").value()
        assertEquals(emptyList<Any>(), none.results)
        assertEquals("No results for 'zzz'", none.userMessage)
    }

    @Test
    fun theSearchScreenShowsTheSectionsOfItsQueryAndAClickOpensTheDetailPage() {
        val repo = DefaultSearchRepository(backend.retrofit.create(SearchApi::class.java), PlatformConfig())
        val find = FindSearchResultInteractor(repo)
        // The query is padded with spaces. lastSearchedQuery, checked below, shows it was trimmed
        // before searching.
        val viewModel = SearchViewModel(
            "  the ",
            PerformSearchInteractor(repo),
            HandleSearchResultClickedInteractor(repo, find, analytics),
            SyncClickedSearchResultInteractor(find, userData),
            TrackSearchScrolledInteractor(repo, analytics),
            SearchViewStateMaker(SearchTitleSectionMaker(app.resources), app),
            Dispatchers.IO,
            CoroutineScope(Dispatchers.IO),
        )
        // onScreenShown starts the search. await then waits for a state that is no longer loading.
        viewModel.onScreenShown()
        val state = await { viewModel.viewState.value?.takeIf { !it.loading } }
        assertEquals("the", state.lastSearchedQuery)
        // One title section comes first, followed by one row per teaser. Each id joins the section
        // kind, the content type and the item id.
        assertEquals(
            listOf("search_title_section_MOVIE_0", "search_row_MOVIE_m-northwind", "search_row_MOVIE_m-lastferry"),
            state.sections.map { it.id },
        )
        // Index 1 is the first row after the title section.
        val row = state.sections[1] as SearchSectionViewState.Row
        assertEquals("North Wind", row.title)

        viewModel.onSearchResultClicked(row.teaser.targetId, row.sectionId)
        assertEquals(SearchAction.GoToDetails("m-northwind"), await { viewModel.action.value })
        // An id that is not among the results yields a Generic error instead of an action.
        viewModel.onSearchResultClicked("p-none", row.sectionId)
        assertTrue(await { viewModel.error.value }.error is LfvpError.Generic)
    }

    @Test
    fun theExploreScreenShowsItsRowsAndItsClicksOpenACollectionOrADetailPage() {
        val repo = DefaultExploreRepository(backend.retrofit.create(ExploreApi::class.java), PlatformConfig())
        // The same helper is passed to both the view-state maker and the fetch interactor.
        val device = BrokenChannelHelper(app)
        val viewModel = ExploreViewModel(
            ExploreViewStateMaker(device, app, "Soon"),
            FetchExplorePageInteractor(repo, device),
            HandleExploreItemClickedInteractor(repo, analytics),
            SyncClickedExploreItemInteractor(repo, userData),
            TrackExploreScrolledInteractor(repo, analytics),
            Dispatchers.IO,
            CoroutineScope(Dispatchers.IO),
        )
        viewModel.onScreenShown()
        // The collections grid sits at index 1 of the sections. The movies grid is the last grid,
        // matching the repository's row order checked in the last test.
        val sections = await { viewModel.viewState.value?.takeIf { !it.isLoading } }.sections
        val collections = sections[1] as ExploreViewStateSection.Grid
        assertEquals(listOf("col-crime", "col-family"), collections.items.map { it.targetId })
        assertEquals(2, collections.columnCount)
        val movies = sections.filterIsInstance<ExploreViewStateSection.Grid>().last()

        // A collection item leads to a genre page, while a movie item leads to its details.
        viewModel.onItemClicked("col-family", collections.id)
        assertEquals(ExploreAction.NavigateToGenre("col-family"), await { viewModel.actions.value })
        viewModel.onItemClicked(movies.items.first().targetId, movies.id)
        // The takeIf skips the NavigateToGenre value still held in actions and waits until the
        // details action replaces it.
        assertEquals(ExploreAction.NavigateToDetails(movies.items.first().targetId), await { viewModel.actions.value?.takeIf { it is ExploreAction.NavigateToDetails } })
    }

    /**
     * Tries up to 2000 times. Each try idles the main looper for 10 ms of virtual time and then
     * sleeps 5 ms, so the wait lasts at least ten seconds of wall time. If value never becomes
     * non-null, it throws AssertionError.
     */
    private fun <T> await(value: () -> T?): T {
        repeat(2000) {
            value()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun exploreShowsCollectionsAndGenres() = runBlocking {
        // The first row holds the collections, and the remaining rows are titled Programs and
        // Movies, in that order.
        val page = DefaultExploreRepository(backend.retrofit.create(ExploreApi::class.java), PlatformConfig()).fetchExploreContents(false).value()
        val collections = page.rows.first() as ExploreRow.CollectionRow
        assertEquals(listOf("col-crime", "col-family"), collections.items.map { it.id })
        assertEquals(listOf("Programs", "Movies"), page.rows.drop(1).map { it.title })
    }
}
