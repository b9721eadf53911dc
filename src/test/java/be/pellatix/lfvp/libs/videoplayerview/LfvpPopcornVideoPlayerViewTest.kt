package be.pellatix.lfvp.libs.videoplayerview

import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideo
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.UserInfo
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.di.createLfvpPopcornVideoPlayerViewProvider
import be.pellatix.vtmgo.di.popcornStartupAction
import net.pellatix.popcorn.PlaybackBackend
import net.pellatix.popcorn.exception.Code
import net.pellatix.popcorn.exception.PopcornException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The app's player view, made by the graph's provider for a signed-in viewer once the graph's
 * popcornStartupAction set up the player library: a play action loads
 * the playable (player token) and the app configuration, plays the asset's play configuration with
 * its heartbeats, and the player's errors and the backend's refusals reach the view's listeners.
 */
@RunWith(RobolectricTestRunner::class)
class LfvpPopcornVideoPlayerViewTest {
    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val backend = PlaybackBackend(app.backend)
    private val graph = app.vtmGoDepGraphBuilder

    /**
     * These lists are filled in arrival order by the listener that playerView() attaches. The
     * tests read the last entry for the current video and the first entry for failures.
     */
    private val videos = mutableListOf<LfvpVideo?>()
    private val exceptions = mutableListOf<PopcornException>()
    private val errors = mutableListOf<LfvpError>()

    /**
     * This helper must run before any load call. The view it returns is already attached to a live
     * activity and already has the recording listener.
     */
    private fun playerView(): LfvpPopcornVideoPlayerView {
        // The backend issues a token for its test account. The lifetime comes back in seconds.
        val (token, lifetimeSeconds) = app.backend.state.issueLfvpToken(app.backend.state.testAccount.id)
        // The expiry is stored in milliseconds. For example, a lifetime of 3600 s stores now +
        // 3,600,000 ms.
        graph.authManager.dataStore.storeAuthData(
            AuthData(token, System.currentTimeMillis() + lifetimeSeconds * 1000, UserInfo("tester@example.invalid", "Tess", 0L, UserInfo.Gender.FEMALE)),
        )
        // The player library is set up here, after sign-in and before the provider creates the
        // view that depends on it.
        graph.popcornStartupAction().onApplicationCreated(app)
        // setup() drives the activity through its creation lifecycle, so the view gets a lifecycle
        // that is already running.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = graph.createLfvpPopcornVideoPlayerViewProvider().createLfvpVideoPlayerView(activity, activity.lifecycle, null)
        activity.setContentView(view)
        // Each callback only appends its argument, so the tests can assert on everything the view
        // reported.
        view.addListener(object : LfvpVideoPlayerView.Listener {
            override fun onLfvpVideoChanged(lfvpVideo: LfvpVideo?) { videos += lfvpVideo }
            override fun onPlaybackException(exception: PopcornException) { exceptions += exception }
            override fun onLfvpError(lfvpError: LfvpError) { errors += lfvpError }
        })
        return view
    }

    @Test
    fun aPlayActionPlaysTheAssetWithHeartbeatsAndThePlayersErrorReachesTheView() {
        val view = playerView()
        // The asset is picked by id, and "details" is passed as the screen name.
        view.load(LfvpVideoPlayerCallerParameters(LfvpVideoPlayerCallerParameters.Asset.ById("m-northwind"), screenName = "details"))

        // The as? cast gives null until the latest reported video is an Online one, so the poll
        // waits past any other video state. The result is then used as non-null.
        val video = backend.awaitMain { videos.lastOrNull() as? LfvpVideo.Online }
        assertEquals("m-northwind", video.playable.id)
        // The player token comes from the playable that the backend returned, and it must be
        // present and non-empty.
        assertTrue(video.playable.playerToken!!.isNotEmpty())
        // The play configuration came with a heartbeat token for the asset, and its heartbeats arrive.
        backend.awaitMain { backend.standIn.state.heartbeats.filterKeys { it.startsWith("hb-m-northwind-") }.values.singleOrNull()?.takeIf { it >= 1 } }

        // A step of 100 is passed to awaitMain for this poll. The failure expected here is the
        // stream-not-reachable code, raised by the player once it tries the stream URL.
        val failure = backend.awaitMain(stepMs = 100) { exceptions.firstOrNull() }
        assertEquals(Code.Network.StreamNotReachable, failure.code)
        // After that playback failure, the view holds an error that offers a retry.
        assertTrue(view.error!!.canRetry)
    }

    @Test
    fun theNextEpisodeOfTheBackendsPlayablePlaysWhenAsked() {
        val view = playerView()
        view.load(LfvpVideoPlayerCallerParameters(LfvpVideoPlayerCallerParameters.Asset.ById("e-harbour-1-1")))
        val first = backend.awaitMain { videos.lastOrNull() as? LfvpVideo.Online }
        // The backend's playable for the first episode names the following episode. This is what
        // onNextEpisodeClicked plays next.
        assertEquals("e-harbour-1-2", first.playable.nextPlayable!!.id)

        view.onNextEpisodeClicked()
        // The takeIf makes the poll skip the first episode, which is still the last Online video
        // until the next one is reported.
        val next = backend.awaitMain { (videos.lastOrNull() as? LfvpVideo.Online)?.takeIf { it.playable.id == "e-harbour-1-2" } }
        assertEquals("Fog", next.playable.title)
        // The next episode gets its own heartbeat token prefix, so waiting for a key with that
        // prefix shows its play configuration was loaded.
        backend.awaitMain { backend.standIn.state.heartbeats.keys.firstOrNull { it.startsWith("hb-e-harbour-1-2-") } }
    }

    @Test
    fun anAssetTheBackendDoesNotKnowEndsInTheBackendsErrorAtTheView() {
        val view = playerView()
        view.load(LfvpVideoPlayerCallerParameters(LfvpVideoPlayerCallerParameters.Asset.ById("no-such-asset")))

        // The backend's refusal of the unknown id reaches onLfvpError, and the test takes the
        // first one.
        val error = backend.awaitMain { errors.firstOrNull() }
        // The error's toString is used as the failure message, so a wrong error type is named in
        // the report.
        assertTrue(error.toString(), error is LfvpError.NotFound)
        // A refused load reports no video and creates no player.
        assertEquals(null, view.lfvpVideo)
        assertEquals(null, view.player)
    }
}
