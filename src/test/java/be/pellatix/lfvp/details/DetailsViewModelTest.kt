/*
 * Builds DefaultDetailsViewModel by hand from the app's graph. It uses the mobile sections maker
 * and view state processor, a repository and interactor against the app's backend, the real
 * my-list handler, and one object that fills both download parameters. stateWhen collects
 * contentDetailState on the main scope and pumps the main looper until a predicate holds or 20
 * seconds pass. The test stores an auth token and calls screenCreated, then screenResumed. It
 * checks the title and first-season episodes, then selects season 2 and waits for a different
 * episode list.
 */
package be.pellatix.lfvp.details

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import arrow.core.Either
import be.pellatix.lfvp.common.DeviceInfoProvider
import be.pellatix.lfvp.common.KeyValueCacheImpl
import be.pellatix.lfvp.details.domain.Details
import be.pellatix.lfvp.details.interactors.DefaultDetailsInteractor
import be.pellatix.lfvp.details.interactors.DownloadButtonClickedResult
import be.pellatix.lfvp.details.interactors.DownloadInteractor
import be.pellatix.lfvp.details.interactors.EnsureAuthenticatedActionInteractor
import be.pellatix.lfvp.details.interactors.FetchProgramSeasonInteractor
import be.pellatix.lfvp.details.interactors.DefaultHandleMyListInteractor
import be.pellatix.lfvp.details.interactors.OnHandleDownloadClickedInteractor
import be.pellatix.lfvp.details.network.DetailsApi
import be.pellatix.lfvp.details.network.DetailsRepository
import be.pellatix.lfvp.details.network.mapper.detailsResponseToDetailsMapper
import be.pellatix.lfvp.details.presentation.DefaultDetailsViewModel
import be.pellatix.lfvp.details.presentation.DetailsAnalytics
import be.pellatix.lfvp.details.presentation.DetailsCallbacks
import be.pellatix.lfvp.details.presentation.DetailsCallerParameters
import be.pellatix.lfvp.details.presentation.DetailsTracking
import be.pellatix.lfvp.details.presentation.viewstate.ButtonMapper
import be.pellatix.lfvp.details.presentation.viewstate.DetailsViewStateReader
import be.pellatix.lfvp.details.presentation.viewstate.EpisodeViewStateMaker
import be.pellatix.lfvp.details.presentation.viewstate.EpisodesPanelViewStateMaker
import be.pellatix.lfvp.details.presentation.viewstate.HeaderTitleMapper
import be.pellatix.lfvp.details.presentation.viewstate.IconMapper
import be.pellatix.lfvp.details.presentation.viewstate.MobileSectionsMaker
import be.pellatix.lfvp.details.presentation.viewstate.MobileViewStateProcessor
import be.pellatix.lfvp.details.presentation.viewstate.RatingIconMapper
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewStateMaker
import be.pellatix.lfvp.details.presentation.viewstate.ViewState
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.UserInfo
import be.pellatix.lfvp.navigation.domain.navigationTargetMapper
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.di.userDataRepository
import be.pellatix.vtmgo.features.details.VtmGoDetailsResourceProvider
import be.pellatix.vtmgo.features.details.VtmGoErrorResourceProvider
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The details page's view model on the app's graph against the stand-in: a program's title and its season's episodes, then another season. */
@RunWith(RobolectricTestRunner::class)
class DetailsViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val graph = app.vtmGoDepGraphBuilder

    private fun viewModel(assetId: String): DefaultDetailsViewModel {
        val resources = VtmGoDetailsResourceProvider(app.resources)
        // One HeaderTitleMapper serves every parameter below that takes it.
        val titles = HeaderTitleMapper(DeviceInfoProvider(app))
        val sections = MobileSectionsMaker(
            resources, EpisodesPanelViewStateMaker(resources, EpisodeViewStateMaker(resources)),
            SectionViewStateMaker(resources, titles, ButtonMapper(IconMapper(resources)), RatingIconMapper(resources)),
        )
        val repository = DetailsRepository(detailsResponseToDetailsMapper(navigationTargetMapper()), graph.lfvpApi.create(DetailsApi::class.java))
        val callbacks = DetailsCallbacks(DetailsAnalytics(graph.analyticsEventTracker, DetailsTracking(resources, app.resources)))
        // One object fills both download parameters. delete and retry throw, so the test fails if
        // loading calls them, and a download click reports OK.
        val unused = object : DownloadInteractor, OnHandleDownloadClickedInteractor {
            override suspend fun delete(downloadId: String) = error("not asked")
            override suspend fun retry(downloadId: String) = error("not asked")
            override suspend fun handleOnDownloadClicked(details: Details, episodeId: String?, cellularConfirmed: Boolean) =
                Either.Right(DownloadButtonClickedResult.OK)
        }
        val myList = DefaultHandleMyListInteractor(graph.userDataRepository(), graph.authManager, VtmGoErrorResourceProvider(app))
        return DefaultDetailsViewModel(
            DetailsCallerParameters(assetId), DetailsViewStateReader(MobileViewStateProcessor(sections, titles, titles), titles),
            myList, unused, callbacks, unused, VtmGoErrorResourceProvider(app),
            DefaultDetailsInteractor(repository, graph.platformConfig, callbacks, myList, FetchProgramSeasonInteractor(repository)),
            KeyValueCacheImpl(), EnsureAuthenticatedActionInteractor(graph.authManager),
        )
    }

    private fun DefaultDetailsViewModel.stateWhen(done: (ViewState) -> Boolean): ViewState {
        var last: ViewState? = null
        // MainScope dispatches to the main looper, so collection only advances when the loop below
        // idles it.
        val collector = MainScope().launch { contentDetailState.collect { last = it } }
        val until = System.currentTimeMillis() + 20_000
        // Stops once the newest state satisfies done or the deadline passes. On timeout the last
        // state is returned, so the caller's assertions show the mismatch.
        while (last?.let(done) != true && System.currentTimeMillis() < until) {
            // Idle runs the queued main tasks, and the short sleep gives background network work
            // time to post its results.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Cancelling stops collection, so later states do not overwrite the returned one.
        collector.cancel()
        // Fails only if no state arrived at all.
        return requireNotNull(last)
    }

    /**
     * Asset ids of the episode rows, in section order.
     */
    private fun ViewState.episodes() = detailsViewState.sections.filterIsInstance<SectionViewState.Episode>().map { it.viewState.assetId }

    @Test
    fun aProgramShowsItsTitleAndTheEpisodesOfTheChosenSeason() {
        val state = app.backend.state
        // Stores a token for the backend's test account with an expiry that never passes, so the
        // my-list handler sees a signed-in user.
        graph.authManager.dataStore.storeAuthData(
            AuthData(state.issueLfvpToken(state.testAccount.id).first, Long.MAX_VALUE, UserInfo(null, null, -1L, UserInfo.Gender.UNDEFINED)),
        )
        val viewModel = viewModel("p-harbour")
        // screenCreated before screenResumed, the order in which a screen's lifecycle would call
        // them.
        viewModel.screenCreated()
        viewModel.screenResumed()

        // Skips loading states; the first non-loading state carries the details.
        val loaded = viewModel.stateWhen { !it.isLoading }
        assertEquals("Harbour Lights", loaded.detailsViewState.headerTitle.title)
        assertEquals(listOf("e-harbour-1-1", "e-harbour-1-2"), loaded.episodes())

        // The season is passed as its string label.
        viewModel.onSeasonSelected("2", null)
        // Also requires non-empty episodes that differ from season one's, so a state with the new
        // index but old or no episodes is skipped.
        val second = viewModel.stateWhen { it.detailsViewState.selectedSeasonIndex == 2 && it.episodes().isNotEmpty() && it.episodes() != loaded.episodes() }
        assertEquals(2, second.detailsViewState.seasonSelectionDropdownItems!!.selectedItem.toInt())
        // Season 2 has one episode.
        assertEquals(1, second.episodes().size)
    }
}
