package be.pellatix.lfvp.live

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.lfvp.live.presentation.LiveFragment
import be.pellatix.lfvp.live.presentation.viewstate.LiveChannelViewState
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.UserInfo
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.VtmGoMainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Signed in, the app's live route shows the live channels of the backend stand-in, the chosen one selected. */
@RunWith(AndroidJUnit4::class)
class LiveJobTest {

    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun FragmentManager.live(): LiveFragment? =
        fragments.firstNotNullOfOrNull { it as? LiveFragment ?: it.childFragmentManager.live() }

    @Test
    fun theLiveRouteShowsTheChannelsOfTheBackend() {
        val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
        val state = app.backend.state
        app.vtmGoDepGraphBuilder.authManager.dataStore.storeAuthData(
            AuthData(state.issueLfvpToken(state.testAccount.id).first, Long.MAX_VALUE, UserInfo(null, null, -1L, UserInfo.Gender.UNDEFINED)),
        )
        val controller = Robolectric.buildActivity(VtmGoMainActivity::class.java).setup()
        val navController = controller.get().navController
        waitFor { navController.currentDestination?.route?.startsWith("startup") == false }
        navController.navigate("live?channelSeoKeyArg=channel-two")
        var rows = emptyList<LiveChannelViewState>()
        waitFor {
            @Suppress("UNCHECKED_CAST")
            rows = controller.get().supportFragmentManager.live()?.adapter?.currentList.orEmpty() as List<LiveChannelViewState>
            rows.isNotEmpty()
        }

        assertEquals(listOf("channel-one", "channel-two"), rows.map { it.channel.seoKey })
        assertEquals(listOf(false, true), rows.map { it.selected })
        controller.pause().stop().destroy()
    }
}
