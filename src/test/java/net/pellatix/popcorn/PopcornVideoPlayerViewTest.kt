/*
 * Runs PopcornVideoPlayerView against a PlaybackBackend. Each test starts Popcorn, attaches a
 * fresh view to a Robolectric activity, loads the m-northwind asset and polls on the main thread
 * until a player or an error appears. One test follows a load that has a player token through its
 * heartbeats to the stream error and then cleanup. The other loads without a token.
 */
package net.pellatix.popcorn

import android.app.Activity
import android.app.Application
import android.os.Looper
import net.pellatix.popcorn.butter.ButterVideoLoadParameters
import net.pellatix.popcorn.exception.Code
import net.pellatix.popcorn.info.PageInformation
import net.pellatix.popcorn.info.UserInformation
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.state.VideoState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * VOD playback through Popcorn's own view: Popcorn set up for the app's server setting, the view
 * loads the play configuration with the player token of the LFVP play call, plays it in the
 * native player, sends heartbeats and shows the player's error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PopcornVideoPlayerViewTest {
    /**
     * A new backend per test, since JUnit builds a new instance for each test; tearDown stops it.
     */
    private val backend = PlaybackBackend()
    private val standIn = backend.standIn

    @After
    fun tearDown() = backend.stop()

    /**
     * Polls value every stepMs on the main thread until it gives non-null, through the backend's
     * helper.
     */
    private fun <T> awaitMain(stepMs: Long = 50, value: () -> T?): T = backend.awaitMain(stepMs, value = value)

    private fun view(): PopcornVideoPlayerView {
        // Popcorn is started before the view is built.
        backend.startPopcorn()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        return PopcornVideoPlayerView(activity).also { activity.setContentView(it) }
    }

    @Test
    fun aVodAssetPlaysWithHeartbeatsAndShowsThePlayersError() {
        val view = view()
        val states = mutableListOf<VideoState>()
        view.addPlayerListener(object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, streamPosition: Double, state: VideoState) {
                states += state
            }
        })
        // The player token comes from the backend's play call for the same asset; the zone is set
        // both on the load parameters and on the page information.
        view.load(
            ButterVideoLoadParameters.Builder(assetUrl = "m-northwind").setAuthorization(backend.playerToken("m-northwind")).setZone("vtmgo").build(),
            PageInformation(zone = "vtmgo"),
            UserInformation(),
            null,
        )
        val player = awaitMain { view.player }
        assertEquals("North Wind", player.video!!.metadata.title)
        assertTrue(player.isPlayRequested)
        val heartbeat = player.video!!.heartbeat!!
        awaitMain { standIn.state.heartbeats[heartbeat.token]?.takeIf { it >= 1 } }

        // A longer poll step, because the error only comes once the native player has failed on
        // the stream.
        val error = awaitMain(stepMs = 100) { view.error }
        assertEquals(Code.Network.StreamNotReachable, error.exception.code)
        assertTrue(error.canRetry)
        assertTrue(states.isNotEmpty())

        view.cleanup()
        // Waits until cleanup has cleared both the player and the error.
        awaitMain { (view.player == null && view.error == null).takeIf { it } }
        val beats = standIn.state.heartbeats[heartbeat.token]
        // Moves the main looper's clock on by two heartbeat intervals (a minute for a 30-second
        // interval); an unchanged count shows no heartbeat was sent after cleanup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(heartbeat.interval * 2))
        assertEquals(beats, standIn.state.heartbeats[heartbeat.token])
    }

    @Test
    fun withoutAPlayerTokenNoPlayerIsMadeAndTheErrorCannotBeRetried() {
        val view = view()
        // No authorization is set, so the configuration request carries no player token.
        view.load(ButterVideoLoadParameters("m-northwind"), PageInformation(), UserInformation(), null)
        val error = awaitMain { view.error }
        assertEquals(Code.Network.ButterErrorForConfig, error.exception.code)
        assertFalse(error.canRetry)
        // The configuration failure leaves the view without a player.
        assertNull(view.player)
    }
}
