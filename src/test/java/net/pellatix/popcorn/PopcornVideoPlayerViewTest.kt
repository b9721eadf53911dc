package net.pellatix.popcorn

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import android.widget.ImageView
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.playable.network.PlayableDataApi
import be.pellatix.stubs.backend.BackendStandIn
import be.pellatix.vtmgo.SERVER_ENV_HOST_KEY
import be.pellatix.vtmgo.lfvpApiUrl
import be.pellatix.vtmgo.popcornConfig
import kotlinx.coroutines.runBlocking
import net.pellatix.popcorn.butter.ButterVideoLoadParameters
import net.pellatix.popcorn.device.SharedPreferencesDeviceIdProvider
import net.pellatix.popcorn.exception.Code
import net.pellatix.popcorn.helper.ImageLoader
import net.pellatix.popcorn.info.PageInformation
import net.pellatix.popcorn.info.UserInformation
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.state.VideoState
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.time.Duration

/**
 * VOD playback through Popcorn's own view: Popcorn set up for the app's server setting, the view
 * loads the play configuration with the player token of the LFVP play call, plays it in the
 * native player, sends heartbeats and shows the player's error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PopcornVideoPlayerViewTest {
    private val standIn = BackendStandIn().start()
    private val app: Application = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("server", Context.MODE_PRIVATE).also {
        it.edit().putString("server_env", "LocalHost").putString(SERVER_ENV_HOST_KEY, standIn.hostAndPort).commit()
    }

    @After
    fun tearDown() = standIn.stop()

    private fun startPopcorn() = Popcorn.init(
        app,
        object : ImageLoader {
            override fun loadBitmap(url: String, bitmapLoadedCallback: (bitmap: Any?) -> Unit, failureCallback: () -> Unit) = failureCallback()
            override fun onImageLoadRequired(view: ImageView, url: String) = Unit
        },
        Popcorn.ButterConfig("test-key", popcornConfig(ServerEnvRepo(prefs)).butterHost),
        SharedPreferencesDeviceIdProvider(app),
    )

    private fun playerToken(id: String): String = runBlocking {
        val lfvpToken = standIn.state.issueLfvpToken(standIn.state.testAccount.id).first
        val client = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("lfvp-auth", lfvpToken).build()) }.build()
        Retrofit.Builder().baseUrl(lfvpApiUrl(ServerEnvRepo(prefs))).client(client)
            .addConverterFactory(MoshiConverterFactory.create()).build()
            .create(PlayableDataApi::class.java).getPlayableData("VTM_GO", id).playerToken!!
    }

    private fun <T> awaitMain(stepMs: Long = 50, timeoutMs: Long = 20_000, value: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    private fun view(): PopcornVideoPlayerView {
        startPopcorn()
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
        view.load(
            ButterVideoLoadParameters.Builder(assetUrl = "m-northwind").setAuthorization(playerToken("m-northwind")).setZone("vtmgo").build(),
            PageInformation(zone = "vtmgo"),
            UserInformation(),
            null,
        )
        val player = awaitMain { view.player }
        assertEquals("North Wind", player.video!!.metadata.title)
        assertTrue(player.isPlayRequested)
        val heartbeat = player.video!!.heartbeat!!
        awaitMain { standIn.state.heartbeats[heartbeat.token]?.takeIf { it >= 1 } }

        val error = awaitMain(stepMs = 100) { view.error }
        assertEquals(Code.Network.StreamNotReachable, error.exception.code)
        assertTrue(error.canRetry)
        assertTrue(states.isNotEmpty())

        view.cleanup()
        awaitMain { (view.player == null && view.error == null).takeIf { it } }
        val beats = standIn.state.heartbeats[heartbeat.token]
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(heartbeat.interval * 2))
        assertEquals(beats, standIn.state.heartbeats[heartbeat.token])
    }

    @Test
    fun withoutAPlayerTokenNoPlayerIsMadeAndTheErrorCannotBeRetried() {
        val view = view()
        view.load(ButterVideoLoadParameters("m-northwind"), PageInformation(), UserInformation(), null)
        val error = awaitMain { view.error }
        assertEquals(Code.Network.ButterErrorForConfig, error.exception.code)
        assertFalse(error.canRetry)
        assertNull(view.player)
    }
}
