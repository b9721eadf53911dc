package be.pellatix.lfvp.libs.videoplayerview

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideo
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import be.pellatix.lfvp.login.SignedInBackend
import be.pellatix.vtmgo.VtmGoApplication
import be.pellatix.vtmgo.VtmGoDependencyGraph
import be.pellatix.vtmgo.di.createLfvpPopcornVideoPlayerViewProvider
import kotlinx.coroutines.runBlocking
import net.pellatix.popcorn.PlaybackBackend
import net.pellatix.popcorn.exception.Code
import net.pellatix.popcorn.exception.PopcornException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The app's player view, made by the graph's provider for a signed-in viewer: a play action loads
 * the playable (player token) and the app configuration, plays the asset's play configuration with
 * its heartbeats, and the player's errors and the backend's refusals reach the view's listeners.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LfvpPopcornVideoPlayerViewTest {
    private val signedIn = SignedInBackend()
    private val backend = PlaybackBackend(signedIn.standIn)

    /** The graph of the app, on the test's application (the app's own start stops at Firebase here). */
    private val graph = VtmGoDependencyGraph(VtmGoApplication().also {
        ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
            .apply { isAccessible = true }.invoke(it, backend.app)
    })

    private val videos = mutableListOf<LfvpVideo?>()
    private val exceptions = mutableListOf<PopcornException>()
    private val errors = mutableListOf<LfvpError>()

    @After
    fun tearDown() = backend.stop()

    private fun playerView(): LfvpPopcornVideoPlayerView {
        backend.pointAtStandIn(graph.sharedPrefs)
        graph.authManager.dataStore.storeAuthData(runBlocking { signedIn.signIn() })
        backend.startPopcorn()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = graph.createLfvpPopcornVideoPlayerViewProvider().createLfvpVideoPlayerView(activity, activity.lifecycle, null)
        activity.setContentView(view)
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
        view.load(LfvpVideoPlayerCallerParameters(LfvpVideoPlayerCallerParameters.Asset.ById("m-northwind"), screenName = "details"))

        val video = backend.awaitMain { videos.lastOrNull() as? LfvpVideo.Online }
        assertEquals("m-northwind", video.playable.id)
        assertTrue(video.playable.playerToken!!.isNotEmpty())
        val player = backend.awaitMain { view.player?.takeIf { it.video != null } }
        assertEquals("North Wind", player.video!!.metadata.title)
        val heartbeat = player.video!!.heartbeat!!
        backend.awaitMain { backend.standIn.state.heartbeats[heartbeat.token]?.takeIf { it >= 1 } }

        val failure = backend.awaitMain(stepMs = 100) { exceptions.firstOrNull() }
        assertEquals(Code.Network.StreamNotReachable, failure.code)
        assertTrue(view.error!!.canRetry)
    }

    @Test
    fun theNextEpisodeOfTheBackendsPlayablePlaysWhenAsked() {
        val view = playerView()
        view.load(LfvpVideoPlayerCallerParameters(LfvpVideoPlayerCallerParameters.Asset.ById("e-harbour-1-1")))
        val first = backend.awaitMain { videos.lastOrNull() as? LfvpVideo.Online }
        assertEquals("e-harbour-1-2", first.playable.nextPlayable!!.id)
        val firstHeartbeat = backend.awaitMain { view.player?.video?.heartbeat?.token }

        view.onNextEpisodeClicked()
        val next = backend.awaitMain { (videos.lastOrNull() as? LfvpVideo.Online)?.takeIf { it.playable.id == "e-harbour-1-2" } }
        assertEquals("Fog", next.playable.title)
        backend.awaitMain { view.player?.video?.heartbeat?.token?.takeIf { it != firstHeartbeat } }
    }

    @Test
    fun anAssetTheBackendDoesNotKnowEndsInTheBackendsErrorAtTheView() {
        val view = playerView()
        view.load(LfvpVideoPlayerCallerParameters(LfvpVideoPlayerCallerParameters.Asset.ById("no-such-asset")))

        val error = backend.awaitMain { errors.firstOrNull() }
        assertTrue(error.toString(), error is LfvpError.NotFound)
        assertEquals(null, view.lfvpVideo)
        assertEquals(null, view.player)
    }
}
