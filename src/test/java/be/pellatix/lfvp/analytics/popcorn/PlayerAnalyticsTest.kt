/*
 * Sends player events through Popcorn's global analytics and reads the resulting Firebase events
 * back from the log messages captured by the rule. The stub view has no player, video or user, so
 * only its page name, full-screen and offline values can show up as event properties. The
 * assertions match property text inside each logged line rather than parsing it.
 */
package be.pellatix.lfvp.analytics.popcorn

import androidx.test.core.app.ApplicationProvider
import be.pellatix.vtmgo.LoggedMessages
import be.pellatix.vtmgo.TestVtmGoApplication
import net.pellatix.popcorn.Popcorn
import net.pellatix.popcorn.exception.Code
import net.pellatix.popcorn.exception.Owner
import net.pellatix.popcorn.exception.PopcornException
import net.pellatix.popcorn.info.PageInformation
import net.pellatix.popcorn.info.UserInformation
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.tracking.Analytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The player's events through Popcorn's analytics reach the app's Firebase tracker (registered at the app's start) with the player's properties. */
@RunWith(RobolectricTestRunner::class)
class PlayerAnalyticsTest {
    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    /**
     * Collects log lines during the test; events() filters it to lines beginning "Firebase event:
     * ".
     */
    @get:Rule
    val log = LoggedMessages()
    /**
     * Minimal view: page "detail", full screen, not offline, and null player, video and user.
     */
    private val view = object : Analytics.View {
        override val player: Player? = null
        override val video: Player.Video? = null
        override val pageInformation = PageInformation("detail")
        override val userInformation: UserInformation? = null
        override val isFullScreen = true
        override val offline = false
    }

    private fun events() = log.messages().filter { it.startsWith("Firebase event: ") }

    @Test
    fun viewedTenthsAndErrorsAreLoggedWithThePlayersProperties() {
        Popcorn.analytics.onPercentageViewed(view, 50)
        // 55 produces no second viewed event: with calls for 50 and 55 the log holds one viewed
        // event, named videoplayer_viewed_50, plus the error event.
        Popcorn.analytics.onPercentageViewed(view, 55)
        Popcorn.analytics.onPlayerError(view, PopcornException(Owner.BUTTER, Code.Network.ButterErrorForConfig, 42))

        // The list is passed as the assertion message so a failing count shows which events were
        // logged.
        val (viewed, error) = events().also { assertEquals(it.toString(), 2, it.size) }
        // The playback source property is present with an empty value for this view, and live is
        // false.
        assertTrue(viewed, viewed.startsWith("Firebase event: videoplayer_viewed_50") &&
            listOf("screen_name: detail", "videoplayer_fullscreen: true", "videoplayer_playback_source: ", "videoplayer_live: false").all { it in viewed })
        // The error id joins owner, code name and number with dots: BUTTER, ButterErrorForConfig
        // and 42 give "BUTTER.ButterErrorForConfig.42".
        assertTrue(error, error.startsWith("Firebase event: videoplayer_error") && "videoplayer_error_id: BUTTER.ButterErrorForConfig.42" in error)
    }
}
