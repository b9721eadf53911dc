/*
 * Tests the details interactors directly, with no view. The repository is built on the graph's API
 * factory, and the main interactor gets a my-list handler that records each call. The init block
 * stores a token the backend issues for its test account. collecting starts collecting the
 * interactor's emissions, runs a call, and returns the call's result with the first count
 * emissions. The last test runs DefaultHandleMyListInteractor against the backend: it adds,
 * removes, then fails once signed out.
 */
package be.pellatix.lfvp.details

import androidx.test.core.app.ApplicationProvider
import arrow.core.Either
import be.pellatix.lfvp.common.KeyValueCacheImpl
import be.pellatix.lfvp.details.domain.Details
import be.pellatix.lfvp.details.interactors.DefaultDetailsInteractor
import be.pellatix.lfvp.details.interactors.DefaultHandleMyListInteractor
import be.pellatix.lfvp.details.interactors.DetailsInteractor.Emission
import be.pellatix.lfvp.details.interactors.FetchProgramSeasonInteractor
import be.pellatix.lfvp.details.interactors.HandleMyListInteractor
import be.pellatix.lfvp.details.network.DetailsApi
import be.pellatix.lfvp.details.network.DetailsRepository
import be.pellatix.lfvp.details.network.mapper.detailsResponseToDetailsMapper
import be.pellatix.lfvp.details.presentation.DetailsAnalytics
import be.pellatix.lfvp.details.presentation.DetailsCallbacks
import be.pellatix.lfvp.details.presentation.DetailsCallerParameters
import be.pellatix.lfvp.details.presentation.DetailsTracking
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.UserInfo
import be.pellatix.lfvp.navigation.domain.navigationTargetMapper
import be.pellatix.lfvp.userdata.api.UserDataApi
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.di.userDataRepository
import be.pellatix.vtmgo.features.details.VtmGoDetailsResourceProvider
import be.pellatix.vtmgo.features.details.VtmGoErrorResourceProvider
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The details page's interactors on the app's graph against the backend stand-in: details, season choice, add to my list, the my-list button. */
@RunWith(RobolectricTestRunner::class)
class DetailsInteractorTest {
    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val graph = app.vtmGoDepGraphBuilder
    /**
     * Ids the recording handler received, in call order.
     */
    private val myListCalls = mutableListOf<String>()
    /**
     * Always succeeds and records the id, so tests see whether and how often the interactor asked
     * to add.
     */
    private val handleMyList = object : HandleMyListInteractor {
        override suspend fun handleMyList(details: Details) =
            Either.Right(HandleMyListInteractor.Result.Success).also { myListCalls += details.id }
    }
    private val repository = DetailsRepository(detailsResponseToDetailsMapper(navigationTargetMapper()), graph.lfvpApi.create(DetailsApi::class.java))
    private val interactor = DefaultDetailsInteractor(
        repository, graph.platformConfig, DetailsCallbacks(DetailsAnalytics(graph.analyticsEventTracker, DetailsTracking(VtmGoDetailsResourceProvider(app.resources), app.resources))),
        handleMyList, FetchProgramSeasonInteractor(repository),
    )

    /**
     * An expiry of Long.MAX_VALUE keeps the token from counting as expired.
     */
    init {
        val state = app.backend.state
        graph.authManager.dataStore.storeAuthData(
            AuthData(state.issueLfvpToken(state.testAccount.id).first, Long.MAX_VALUE, UserInfo(null, null, -1L, UserInfo.Gender.UNDEFINED)),
        )
    }

    private fun <T> collecting(count: Int, block: suspend () -> T): Pair<T, List<Emission>> = runBlocking {
        val emissions = mutableListOf<Emission>()
        // UNDISPATCHED runs the collector to its first suspension at once, so it is subscribed
        // before block runs and can emit.
        val collector = launch(start = CoroutineStart.UNDISPATCHED) { interactor.emissions.take(count).toList(emissions) }
        val result = block()
        // Waits up to 20 seconds for count emissions; on timeout the error lists the emissions
        // that arrived.
        withTimeoutOrNull(20_000) { collector.join() } ?: error("$emissions")
        result to emissions
    }

    @Test
    fun aProgramLoadsWithItsEpisodesAndACachedSeasonWinsOverTheNetwork() {
        // Returns the caller parameters the interactor keeps; one Details emission is expected.
        val (params, loaded) = collecting(1) { interactor.onScreenResumed(null, DetailsCallerParameters("p-harbour")) }
        val details = (loaded.single() as Emission.Details).details.getOrNull()!!
        assertEquals("Harbour Lights", details.name)
        // The selected season starts as season one with its two episodes.
        assertEquals(listOf("e-harbour-1-1", "e-harbour-1-2"), details.selectedSeason!!.episodes.map { it.id })
        assertEquals(DetailsCallerParameters("p-harbour"), params)

        val cache = KeyValueCacheImpl()
        // Season 2 is not cached, so it is fetched and stored under key 2.
        val (_, second) = collecting(1) { interactor.onSeasonSelected(details, 2, cache) }
        val update = second.single() as Emission.SeasonUpdate
        assertEquals(2, update.details.getOrNull()!!.selectedSeason!!.index)
        assertEquals(update.details.getOrNull()!!.selectedSeason, cache.ref[2])
        // Seeds key 1 with season 2's data; the update then reports index 2, which proves the
        // cached entry won over a fetch.
        val (_, cached) = collecting(1) { interactor.onSeasonSelected(details, 1, cache.apply { ref[1] = update.details.getOrNull()!!.selectedSeason!! }) }
        assertEquals(2, (cached.single() as Emission.SeasonUpdate).details.getOrNull()!!.selectedSeason!!.index)
    }

    @Test
    fun theCallersAddToMyListRunsOnceAndNotForATitleAlreadyInTheList() {
        // Two emissions are expected: the details, then the result of the caller's add.
        val (params, emissions) = collecting(2) { interactor.onScreenResumed(null, DetailsCallerParameters("p-kitchen", shouldAddToMyList = true)) }
        assertEquals(listOf("p-kitchen"), myListCalls)
        assertEquals(Emission.AddToMyList("Sunday Kitchen", Either.Right(HandleMyListInteractor.Result.Success)), emissions[1])
        // The kept parameters drop the flag, so a later resume does not add again.
        assertEquals(null, params.shouldAddToMyList)

        // Puts p-harbour in the list through the API first.
        runBlocking { assertTrue(graph.lfvpApi.create(UserDataApi::class.java).addToMyList("VTM_GO", "p-harbour").isSuccessful) }
        val (_, already) = collecting(2) { interactor.onScreenResumed(null, DetailsCallerParameters("p-harbour", shouldAddToMyList = true)) }
        // The handler is not called again, because the title is already in the list.
        assertEquals(listOf("p-kitchen"), myListCalls)
        val result = (already[1] as Emission.AddToMyList).handleMyListFromCallerAction
        assertEquals(Either.Left(HandleMyListInteractor.Result.Error.AlreadyInMyList("Harbour Lights")), result)
    }

    @Test
    fun theMyListButtonAddsThenRemovesAndAsksASignedOutUserToSignIn() = runBlocking {
        val myList = DefaultHandleMyListInteractor(graph.userDataRepository(), graph.authManager, VtmGoErrorResourceProvider(app))
        // Each call fetches fresh details, so addedToMyList reflects the backend's list.
        suspend fun kitchen() = repository.getDetailsFromNetwork("VTM_GO", "p-kitchen", null).getOrNull()!!
        val success = Either.Right(HandleMyListInteractor.Result.Success)
        // The same call toggles: the first adds, the second removes.
        assertEquals(success, myList.handleMyList(kitchen()))
        assertTrue(kitchen().addedToMyList)
        assertEquals(success, myList.handleMyList(kitchen()))
        assertFalse(kitchen().addedToMyList)

        val details = kitchen()
        // Clearing auth data after fetching keeps the details valid but signs the user out.
        graph.authManager.dataStore.clearAuthData()
        assertEquals(Either.Left(HandleMyListInteractor.Result.Error.UnAuthenticatedAddToMyList("p-kitchen")), myList.handleMyList(details))
    }
}
