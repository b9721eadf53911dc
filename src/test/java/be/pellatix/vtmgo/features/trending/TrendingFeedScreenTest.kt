/*
 * Wires TrendingViewModel by hand from the signed-in app's trending context. One repository over
 * the network and local data sources is shared by every interactor, so the page the feed loads is
 * the page the assertions read back. screenShown starts the load, and await pumps the main looper
 * until the view state has items, failing early if the view model reports an error. The badge
 * interactor reads the same badge repository, and the mute toggle goes through the shared state
 * data source that the last assertion reads.
 */
package be.pellatix.vtmgo.features.trending

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.trending.domain.TrendingBadgeStatus
import be.pellatix.lfvp.trending.interactor.DefaultFetchFilteredTrendingDataInteractor
import be.pellatix.lfvp.trending.interactor.DefaultFetchTrendingDataInteractor
import be.pellatix.lfvp.trending.interactor.DefaultTrendingDetailMyListClickedInteractor
import be.pellatix.lfvp.trending.interactor.DefaultTrendingGoToDetailClickedInteractor
import be.pellatix.lfvp.trending.interactor.DefaultTrendingToggleMuteInteractor
import be.pellatix.lfvp.trending.interactor.FetchTrendingSharedStateInteractor
import be.pellatix.lfvp.trending.interactor.TrendingHandleUnfocusedPlayerClickedInteractor
import be.pellatix.lfvp.trending.interactor.WatchTrendingBadgeStatusInteractor
import be.pellatix.lfvp.trending.presentation.viewmodel.TrendingViewModel
import be.pellatix.lfvp.trending.presentation.viewstate.DefaultTrendingViewStateMaker
import be.pellatix.lfvp.trending.presentation.viewstate.TrendingDetailViewStateMaker
import be.pellatix.lfvp.trending.presentation.viewstate.TrendingItemViewState
import be.pellatix.lfvp.trending.repo.DefaultTrendingRepository
import be.pellatix.lfvp.trending.repo.TrendingLocalDataSource
import be.pellatix.lfvp.trending.repo.TrendingNetworkDataSource
import be.pellatix.lfvp.tv.channels.util.BrokenChannelHelper
import be.pellatix.lfvp.common.DefaultCurrentTimeProvider
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.di.trendingContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The trending feed's view model as its fragment builds it from the started app's graph, signed in: the backend's feed with the
 * first item focused and muted, the badge cleared by the visit, and the mute toggle shared by every player.
 */
@RunWith(RobolectricTestRunner::class)
class TrendingFeedScreenTest {

    @Test
    fun theFeedShowsTheBackendsItemsAndTheVisitClearsTheBadge() {
        val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
        val graph = app.vtmGoDepGraphBuilder
        app.signIn()
        val ctx = graph.trendingContext()
        // Every interactor below gets this same repository; the item comparison reads
        // repo.localDataSource.page, so a second repository would hold a different page.
        val repo = DefaultTrendingRepository(TrendingNetworkDataSource(ctx.api), TrendingLocalDataSource())
        val tracker = ctx.analyticsTracker
        // Arguments are positional and several interactor types appear more than once, each over
        // the same repository; work runs on Dispatchers.IO and results land on Dispatchers.Main,
        // which is why await has to run the Robolectric main looper.
        val viewModel = TrendingViewModel(
            null, null, DefaultFetchTrendingDataInteractor(repo),
            DefaultTrendingViewStateMaker(BrokenChannelHelper(app), TrendingDetailViewStateMaker()), tracker,
            DefaultTrendingGoToDetailClickedInteractor(repo, tracker), DefaultFetchTrendingDataInteractor(repo),
            DefaultTrendingDetailMyListClickedInteractor(repo, ctx.userDataRepository, tracker, ctx.authenticationManager),
            ctx.badgeRepository, DefaultTrendingGoToDetailClickedInteractor(repo, tracker),
            DefaultTrendingToggleMuteInteractor(repo, ctx.sharedStateDataSource), DefaultFetchTrendingDataInteractor(repo),
            FetchTrendingSharedStateInteractor(ctx.sharedStateDataSource), DefaultFetchFilteredTrendingDataInteractor(repo),
            TrendingHandleUnfocusedPlayerClickedInteractor(repo), Dispatchers.IO, Dispatchers.Main,
        )
        viewModel.screenShown()
        // The lambda throws as soon as the view model reports an error, so a failed load shows its
        // message instead of a timeout; takeIf yields null for an empty list to keep waiting; only
        // Playable items are kept.
        val items = await { viewModel.error.value?.let { throw AssertionError("$it") }; viewModel.viewState.value?.items?.takeIf { it.isNotEmpty() } }.filterIsInstance<TrendingItemViewState.Playable>()
        assertEquals(repo.localDataSource.page!!.items.map { it.id }, items.map { it.id })
        // Only the first item has both focus and a player; the second lacks at least one of them.
        assertEquals(listOf(true, false), items.take(2).map { it.hasFocus && it.hasPlayer })
        assertEquals("trending", items[0].videoPlayerCallerParameters.screenName)
        assertTrue(items.all { it.videoPlayerCallerParameters.startMuted })
        val badge = WatchTrendingBadgeStatusInteractor(ctx.badgeRepository, DefaultCurrentTimeProvider())
        // first() reads the current status from the flow; the screen visit has already cleared it.
        assertEquals(TrendingBadgeStatus.HIDDEN, runBlocking { badge.listenForTrendingBadgeStatusUpdates().first() })

        viewModel.onMuteToggleClicked()
        // Waits until the first item's startMuted has flipped to false after the toggle.
        await { viewModel.viewState.value?.items?.takeIf { (it[0] as TrendingItemViewState.Playable).videoPlayerCallerParameters.startMuted.not() } }
        assertFalse(ctx.sharedStateDataSource.sharedState.isMuted)
    }

    /**
     * Up to 2000 rounds: each checks the value, then advances the main looper by 10 ms and sleeps
     * 5 ms, so it gives up after 20 s of looper time and at least 10 s of real sleep.
     */
    private fun <T> await(value: () -> T?): T {
        repeat(2000) {
            value()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            // idleFor only runs the main looper; the real sleep lets work on the IO threads make
            // progress.
            Thread.sleep(5)
        }
        throw AssertionError("timed out")
    }
}
