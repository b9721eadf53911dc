/*
 * Exercises the trending repository and interactors against SignedInBackend, whose Retrofit
 * instance serves both the trending and user-data APIs. Each test gets a fresh backend, which
 * tearDown stops. The repository pairs a network source with a local source that holds the fetched
 * page, and the tests read that page, look up details in it and toggle my list on it. The badge
 * test is separate: it seeds a last-seen time in shared preferences and checks that the badge
 * interactor shows after 31 days and hides after one.
 */
package be.pellatix.lfvp.trending

import android.app.Application
import android.content.Context
import be.pellatix.lfvp.common.DefaultCurrentTimeProvider
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.trending.domain.TrendingBadgeStatus
import be.pellatix.lfvp.trending.interactor.WatchTrendingBadgeStatusInteractor
import be.pellatix.lfvp.trending.repo.DefaultTrendingBadgeRepository
import kotlinx.coroutines.flow.first
import org.robolectric.RuntimeEnvironment
import be.pellatix.lfvp.storefront.SignedInBackend
import be.pellatix.lfvp.storefront.value
import be.pellatix.lfvp.trending.domain.TrendingState
import be.pellatix.lfvp.trending.interactor.DefaultFetchTrendingDataInteractor
import be.pellatix.lfvp.trending.network.TrendingApi
import be.pellatix.lfvp.trending.repo.DefaultTrendingRepository
import be.pellatix.lfvp.trending.repo.TrendingLocalDataSource
import be.pellatix.lfvp.trending.repo.TrendingNetworkDataSource
import be.pellatix.lfvp.userdata.api.UserDataApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The trending feed and a program's filtered feed from the backend stand-in, and my list toggling on the feed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrendingFeedTest {
    private val backend = SignedInBackend()
    /**
     * Each test gets its own repository, so nothing fetched in one test leaks into another test's
     * local source.
     */
    private val repo = DefaultTrendingRepository(
        TrendingNetworkDataSource(backend.retrofit.create(TrendingApi::class.java)),
        TrendingLocalDataSource(),
    )

    @After
    fun tearDown() = backend.stop()

    @Test
    fun feedFocusesTheFirstItemAndKeepsThePage() = runBlocking {
        // Adding m-northwind to my list on the backend before the fetch lets the test check that
        // the feed marks it as added.
        assertTrue(backend.retrofit.create(UserDataApi::class.java).addToMyList("VTM_GO", "m-northwind").isSuccessful)
        val result = DefaultFetchTrendingDataInteractor(repo).fetchFromNetwork(TrendingState(), null).value()
        val items = result.page.items
        assertEquals(4, items.size)
        // The first item starts focused and is the only one with a player set up.
        assertEquals(items.first().id, result.state.focusedPlayableId)
        assertEquals(setOf(items.first().id), result.state.playableIdsWithPlayers.toSet())
        assertTrue(items.single { it.linkedDetail.id == "m-northwind" }.linkedDetail.addedToMyList)
        // The fetched page is kept in the local source, which later lookups and toggles read.
        assertEquals(result.page, repo.localDataSource.page)
    }

    @Test
    fun filteredFeedListsTheEpisodesOfAProgram() = runBlocking {
        val page = repo.fetchFilteredFromNetwork("p-harbour").value()
        assertEquals(listOf("e-harbour-1-1", "e-harbour-1-2", "e-harbour-2-1"), page.items.map { it.id })
        assertEquals("p-harbour", page.detail?.id)
        // An unknown program id comes back on the left side of the result, as a generic not-found
        // error.
        val error = repo.fetchFilteredFromNetwork("p-none").leftOrNull()
        assertTrue("$error", error is LfvpError.NotFound.Generic)
    }

    @Test
    fun myListToggleOnTheFeedFlipsAndRestores() = runBlocking {
        // Fetching fills the local source that findDetailsById reads, so the toggles below need it
        // first.
        repo.fetchFromNetwork(null)
        assertFalse(repo.findDetailsById("p-kitchen")!!.addedToMyList)
        // The toggle changes only the local copy, and two toggles return it to its starting value.
        repo.toggleMyListForDetailIdInLocal("p-kitchen")
        assertTrue(repo.findDetailsById("p-kitchen")!!.addedToMyList)
        repo.toggleMyListForDetailIdInLocal("p-kitchen")
        assertFalse(repo.findDetailsById("p-kitchen")!!.addedToMyList)
    }

    @Test
    fun badgeShowsAfterThirtyDaysWithoutTrending() = runBlocking {
        // Milliseconds in one day.
        val day = 86_400_000L
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("trending", Context.MODE_PRIVATE)
        // A last-seen time 31 days back lies past the thirty days in the test's name. commit
        // writes it synchronously, before the badge repository is built on these preferences.
        prefs.edit().putLong("trending_last_seen_key", System.currentTimeMillis() - 31 * day).commit()
        val badgeRepository = DefaultTrendingBadgeRepository(ServerEnvRepo(prefs))
        val badge = WatchTrendingBadgeStatusInteractor(badgeRepository, DefaultCurrentTimeProvider())
        assertEquals(TrendingBadgeStatus.SHOWN, badge.listenForTrendingBadgeStatusUpdates().first())
        // Moving last seen to one day ago puts it inside the thirty days, so a fresh listen first
        // emits HIDDEN.
        badgeRepository.lastSeenTimestampChannel.value = System.currentTimeMillis() - day
        assertEquals(TrendingBadgeStatus.HIDDEN, badge.listenForTrendingBadgeStatusUpdates().first())
    }
}
