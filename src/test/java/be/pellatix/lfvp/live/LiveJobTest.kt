package be.pellatix.lfvp.live

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.lfvp.live.presentation.ChannelItemViewHolder
import be.pellatix.lfvp.live.presentation.LiveFragment
import be.pellatix.lfvp.live.presentation.viewstate.LiveChannelViewState
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.UserInfo
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.VtmGoMainActivity
import be.pellatix.vtmgo.startMainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import be.pellatix.vtmgo.waitFor

/**
 * Signed in, the app's live route shows the live channels of the backend stand-in, the chosen one selected and played
 * (the player fetched its play configuration with the live page's token and sends its heartbeat; each row shows the
 * broadcast on now, and a tap plays that channel), the guide fetched
 * again after the configuration's refresh minutes; on a TV the channels lie in the overlay over the player.
 */
@RunWith(AndroidJUnit4::class)
class LiveJobTest {

    private fun FragmentManager.live(): LiveFragment? =
        fragments.firstNotNullOfOrNull { it as? LiveFragment ?: it.childFragmentManager.live() }

    /** The started app, signed in, on the live route for [channel], once the screen shows its channels. */
    private fun showLive(channel: String): Pair<ActivityController<VtmGoMainActivity>, LiveFragment> {
        val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
        val state = app.backend.state
        app.vtmGoDepGraphBuilder.authManager.dataStore.storeAuthData(
            AuthData(state.issueLfvpToken(state.testAccount.id).first, Long.MAX_VALUE, UserInfo(null, null, -1L, UserInfo.Gender.UNDEFINED)),
        )
        val controller = startMainActivity().first
        val navController = controller.get().navController
        navController.navigate("live?channelSeoKeyArg=$channel")
        waitFor { controller.get().supportFragmentManager.live()?.adapter?.currentList?.isNotEmpty() == true }
        return controller to controller.get().supportFragmentManager.live()!!
    }

    @Test
    fun theLiveRouteShowsTheChannelsOfTheBackend() {
        val (controller, live) = showLive("channel-two")
        @Suppress("UNCHECKED_CAST")
        val rows = live.adapter.currentList as List<LiveChannelViewState>

        assertEquals(listOf("channel-one", "channel-two"), rows.map { it.channel.seoKey })
        assertEquals(listOf(false, true), rows.map { it.selected })
        val heartbeats = ApplicationProvider.getApplicationContext<TestVtmGoApplication>().backend.state.heartbeats
        fun beating() = heartbeats.any { (token, beats) -> token.startsWith("hb-ch-two-") && beats > 0 }
        waitFor(::beating)
        assertTrue(heartbeats.toString(), beating())

        // The list draws each channel's row with what it broadcasts now; a tap selects and plays that channel.
        val list = live.requireView().findViewById<RecyclerView>(R.id.live_list)
        waitFor { list.childCount == 2 }
        val shown = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) as ChannelItemViewHolder }
        assertEquals(listOf("Harbour Lights", "Sunday Kitchen"), shown.map { it.titleTxt.text.toString() })
        shown.first().itemView.performClick()
        @Suppress("UNCHECKED_CAST")
        fun selected() = (live.adapter.currentList as List<LiveChannelViewState>).map { it.selected }
        waitFor { selected() == listOf(true, false) }
        assertEquals(listOf(true, false), selected())
        fun beatingOne() = heartbeats.any { (token, beats) -> token.startsWith("hb-ch-one-") && beats > 0 }
        waitFor(::beatingOne)
        assertTrue(heartbeats.toString(), beatingOne())
        controller.pause().stop().destroy()
    }

    @Test
    fun theGuideIsFetchedAgainAfterTheConfiguredRefreshMinutes() {
        val (controller, live) = showLive("channel-one")
        fun channel() = (live.liveViewModel.viewState.value!!.channels.first() as LiveChannelViewState).channel
        val shown = channel()
        val until = System.currentTimeMillis() + 20_000
        while (channel() === shown && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            Thread.sleep(10)
        }

        assertTrue(channel() !== shown)
        assertEquals(shown.seoKey, channel().seoKey)
        controller.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "television")
    fun onATvTheChannelsLieInTheOverlayOverThePlayer() {
        val (controller, live) = showLive("channel-one")
        val overlayList = live.requireView().findViewById<RecyclerView>(R.id.live_fragment_channel_rcv_overlay)

        assertEquals(2, overlayList.adapter?.itemCount)
        // The overlay shows with the player's controls, which hide after a while: the viewer's activity shows them again.
        val container = live.requireView().findViewById<View>(R.id.live_overlay_container)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        fun View.controls(): be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpVideoPlayerControlView? =
            this as? be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpVideoPlayerControlView
                ?: (this as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).controls() } }
        controller.get().window.decorView.controls()!!.viewModel.keepControlsVisible()
        waitFor { container.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, container.visibility)
        assertTrue((live.adapter.currentList.first() as LiveChannelViewState).selected)
        controller.pause().stop().destroy()
    }
}
