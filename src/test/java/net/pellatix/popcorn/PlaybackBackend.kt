package net.pellatix.popcorn

import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import android.widget.ImageView
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.playable.network.PlayableDataApi
import be.pellatix.stubs.backend.BackendStandIn
import be.pellatix.vtmgo.SERVER_ENV_HOST_KEY
import be.pellatix.vtmgo.lfvpApiUrl
import be.pellatix.vtmgo.popcornConfig
import kotlinx.coroutines.runBlocking
import net.pellatix.popcorn.device.SharedPreferencesDeviceIdProvider
import net.pellatix.popcorn.helper.ImageLoader
import net.pellatix.popcorn.info.PageInformation
import net.pellatix.popcorn.info.UserInformation
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.tracking.Analytics
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.time.Duration

/**
 * The playback tests' set-up: the backend stand-in on a free port with the app's server setting
 * pointed at it, Popcorn set up for that setting, the player token of the LFVP play call, and a
 * main looper run until a value shows up.
 */
class PlaybackBackend(val standIn: BackendStandIn = BackendStandIn().start()) {
    val app = RuntimeEnvironment.getApplication()
    val serverPrefs: SharedPreferences = pointAtStandIn(app.getSharedPreferences("server", Context.MODE_PRIVATE))

    fun pointAtStandIn(prefs: SharedPreferences): SharedPreferences = prefs.also {
        it.edit().putString("server_env", "LocalHost").putString(SERVER_ENV_HOST_KEY, standIn.hostAndPort).commit()
    }

    fun startPopcorn() = Popcorn.init(
        app,
        object : ImageLoader {
            override fun loadBitmap(url: String, bitmapLoadedCallback: (bitmap: Any?) -> Unit, failureCallback: () -> Unit) = failureCallback()
            override fun onImageLoadRequired(view: ImageView, url: String) = Unit
        },
        Popcorn.ButterConfig("test-key", popcornConfig(ServerEnvRepo(serverPrefs)).butterHost),
        SharedPreferencesDeviceIdProvider(app),
    )

    /** The player token of the LFVP play call, through the app's own server setting. */
    fun playerToken(id: String): String = runBlocking {
        val lfvpToken = standIn.state.issueLfvpToken(standIn.state.testAccount.id).first
        val client = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("lfvp-auth", lfvpToken).build()) }.build()
        Retrofit.Builder().baseUrl(lfvpApiUrl(ServerEnvRepo(serverPrefs))).client(client)
            .addConverterFactory(MoshiConverterFactory.create()).build()
            .create(PlayableDataApi::class.java).getPlayableData("VTM_GO", id).playerToken!!
    }

    /** Runs the main looper, moving the clock on by [stepMs] each round, until [value] gives one. */
    fun <T> awaitMain(stepMs: Long = 10, timeoutMs: Long = 20_000, value: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    fun stop() = standIn.stop()
}

/** The player view a test's own player reports for: no player, video, page or user, not full screen, online. */
val viewWithoutPage = object : Analytics.View {
    override val player: Player? = null
    override val video: Player.Video? = null
    override val pageInformation: PageInformation? = null
    override val userInformation: UserInformation? = null
    override val isFullScreen = false
    override val offline = false
}
