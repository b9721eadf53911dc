/*
 * Builds the live feature's data path by hand and checks it in three layers. The path runs from a
 * Retrofit LiveApi, with Moshi set up for dates, marketing overlays and Kotlin classes, to a repo
 * over a network and a local source, alongside a login interactor on the backend's auth
 * repository. The repo test walks through signed out, signed in and signed out again, checking
 * that the local channel list survives a failed fetch. The adapter test binds each row from a view
 * state and reads its views. The view-model test follows the actions it emits as player status,
 * play/pause, channel clicks and pause arrive.
 */
package be.pellatix.lfvp.live

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.live.domain.LinearChannel
import be.pellatix.lfvp.live.domain.LiveAction
import be.pellatix.lfvp.live.interactor.DefaultGetLiveChannelsInteractor
import be.pellatix.lfvp.live.interactor.LiveLoginInteractor
import be.pellatix.lfvp.live.interactor.DefaultLiveLoginInteractor
import be.pellatix.lfvp.live.network.LiveApi
import be.pellatix.lfvp.live.presentation.ChannelItemViewHolder
import be.pellatix.lfvp.live.presentation.LiveViewModel
import be.pellatix.lfvp.live.presentation.LiveViewStateMaker
import be.pellatix.lfvp.live.presentation.adapter.LiveViewAdapter
import be.pellatix.lfvp.live.repo.DefaultLiveRepo
import be.pellatix.lfvp.live.repo.LiveLocalDataSource
import be.pellatix.lfvp.live.repo.LiveNetworkDataSource
import be.pellatix.lfvp.live.presentation.viewstate.LiveChannelViewState
import be.pellatix.lfvp.login.SignedInBackend
import be.pellatix.lfvp.storefront.value
import be.pellatix.lfvp.marketingmodels.api.MarketingOverlayResponse
import be.pellatix.lfvp.marketingmodels.api.MarketingTargetResponse
import be.pellatix.vtmgo.lfvpApiUrl
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The live channels from the backend stand-in (login required), each row showing the broadcast on now, and the channel the screen plays. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LiveChannelsTest {
    /**
     * Test backend whose auth repository decides the outcome here: after signIn() the live fetches
     * succeed, and after its auth data is cleared they fail.
     */
    private val backend = SignedInBackend()
    /**
     * Dates use RFC 3339 and accept null. KotlinJsonAdapterFactory is added last, because Moshi
     * tries adapters in the order they were added, so the specific ones come first.
     */
    private val moshi = Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
        .add(MarketingOverlayResponse.polymorphicAdapter).add(MarketingTargetResponse.factory).add(KotlinJsonAdapterFactory()).build()
    /**
     * Goes through the backend's client, so the stored auth data decides whether the live calls
     * succeed.
     */
    private val liveApi = Retrofit.Builder().baseUrl(lfvpApiUrl(backend.serverEnvRepo)).client(backend.client)
        .addConverterFactory(MoshiConverterFactory.create(moshi)).build().create(LiveApi::class.java)
    /**
     * The local source keeps the channels of the last successful fetch, which
     * liveChannelsFromLocal reads back.
     */
    private val repo = DefaultLiveRepo(LiveNetworkDataSource(liveApi, PlatformConfig()), LiveLocalDataSource())
    private val loginInteractor = DefaultLiveLoginInteractor(backend.authRepository)

    @After
    fun tearDown() = backend.stop()

    @Test
    fun liveNeedsALoginAndAFailedFetchKeepsTheChannels() = runBlocking {
        // Before signIn the login interactor answers Login instead of Live for the channel.
        assertEquals(LiveLoginInteractor.Result.Login, loginInteractor.execute("channel-one"))
        val signedOut = repo.fetchLivePage().leftOrNull()
        assertTrue("$signedOut", signedOut is LfvpError.Unauthorized)
        // A failed first fetch leaves the local list empty rather than null.
        assertEquals(emptyList<LinearChannel>(), repo.liveChannelsFromLocal)

        backend.signIn()
        assertEquals(LiveLoginInteractor.Result.Live("channel-one"), loginInteractor.execute("channel-one"))
        // value() unwraps the Right side. Each of the two channels must carry a player token and
        // exactly four broadcasts.
        val channels = repo.fetchLivePage().value().linearChannels
        assertEquals(listOf("channel-one", "channel-two"), channels.map { it.seoKey })
        assertTrue(channels.all { it.playerToken != null && it.broadcasts.size == 4 })

        // Clearing the auth data makes the next fetch fail, yet the local list still equals the
        // channels from the earlier successful fetch.
        backend.authRepository.dataStore.clearAuthData()
        assertTrue(repo.fetchLivePage().isLeft())
        assertEquals(channels, repo.liveChannelsFromLocal)
    }

    @Test
    fun eachChannelRowShowsTheBroadcastOnNow() = runBlocking {
        backend.signIn()
        val channels = repo.fetchLivePage().value().linearChannels
        // Builds the view state with channel-two as the chosen key; the remaining arguments are
        // passed by position as the maker takes them.
        val viewState = LiveViewStateMaker().makeViewState("channel-two", channels, true, false, false, null, true)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val parent = FrameLayout(activity)
        // The listeners do nothing, since this test only binds rows and never clicks.
        val adapter = LiveViewAdapter(listener, focusListener)
        // The unchecked cast assumes every channel entry is a LiveChannelViewState; an entry of
        // another type would fail only later, when the adapter binds it.
        @Suppress("UNCHECKED_CAST")
        adapter.submitList(viewState.channels as List<LiveChannelViewState>)
        // Creates and binds one holder per position directly, with no RecyclerView, so each row's
        // views can be read after binding.
        val rows = (0 until adapter.itemCount).map { position ->
            (adapter.createViewHolder(parent, adapter.getItemViewType(position)) as ChannelItemViewHolder)
                .also { adapter.bindViewHolder(it, position) }
        }
        // The titles are the broadcasts on now for each channel, in channel order.
        assertEquals(listOf("Harbour Lights", "Sunday Kitchen"), rows.map { it.titleTxt.text.toString() })
        // Only the chosen channel-two row is selected.
        assertEquals(listOf(false, true), rows.map { it.itemView.isSelected })
        // Every row shows a time range with " - " in it and a progress value between 0 and 100.
        assertTrue(rows.all { it.timeTxt.visibility == View.VISIBLE && it.timeTxt.text.contains(" - ") })
        assertTrue(rows.all { it.progBar.progress in 0..100 })
    }

    @Test
    fun theScreenPlaysTheChosenChannelAndFollowsThePlayer() {
        runBlocking { backend.signIn() }
        // The view model is created for channel-two, so that channel is the one first selected and
        // played.
        val viewModel = LiveViewModel("channel-two", LiveViewStateMaker(), DefaultGetLiveChannelsInteractor(repo))
        val actions = mutableListOf<LiveAction>()
        // observeForever needs no lifecycle owner, so every action the view model posts is
        // recorded in order.
        viewModel.action.observeForever { actions += it }
        viewModel.onScreenShown()
        // Polls at most 50 times, idling the main looper and sleeping 50 ms each time (about 2.5 s
        // in all), until the first view state arrives.
        repeat(50) { if (viewModel.viewState.value == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        // Each call reads the latest view state, so every later check sees the state left by the
        // preceding handler.
        fun rows() = viewModel.viewState.value!!.channels.map { it as LiveChannelViewState }
        // Reads the asset of the most recent action, which must be a PlayChannel with a playable
        // asset.
        fun played() = ((actions.last() as LiveAction.PlayChannel).videoPlayerCallerParameters.asset as LfvpVideoPlayerCallerParameters.Asset.Playable)
        assertEquals(listOf(false, true), rows().map { it.selected })
        // The played asset's id is "ch-two", not the seo key "channel-two" that was used to choose
        // the channel.
        assertEquals("ch-two", played().id)
        assertTrue(played().playerToken != null)

        // The flags are passed by position as the player callback takes them; with these values
        // only the selected row ends up marked as playing.
        viewModel.onPlayerStatusChanged(true, false, true, false)
        assertEquals(listOf(false, true), rows().map { it.isPlaying })
        // Play/pause on the channel that is playing emits PauseCurrentVideo.
        viewModel.onPlayPauseClicked(rows()[1].channel)
        assertEquals(LiveAction.PauseCurrentVideo, actions.last())

        // Clicking channel-one moves the selection to it and plays its asset.
        viewModel.onChannelClicked(rows()[0].channel)
        assertEquals("ch-one", played().id)
        assertEquals(listOf(true, false), rows().map { it.selected })
        // A pause that is not a configuration change stops playback.
        viewModel.onPause(isChangingConfigurations = false)
        assertEquals(LiveAction.StopCurrentVideo, actions.last())
    }

    /**
     * No-op listeners that satisfy the adapter's constructor.
     */
    private val listener = object : LiveViewAdapter.Listener {
        override fun onListItemClicked(channel: LinearChannel) {}
        override fun onPlayPauseButtonClick(channel: LinearChannel) {}
        override fun onSeekToStartClicked(channel: LinearChannel) {}
        override fun onSeekToLiveClicked(channel: LinearChannel) {}
        override fun onResolutionsButtonClick(channel: LinearChannel) {}
    }

    private val focusListener = object : LiveViewAdapter.OnFocusChangeListener {
        override fun onChannelFocused() {}
        override fun onChannelLostFocus() {}
    }
}
