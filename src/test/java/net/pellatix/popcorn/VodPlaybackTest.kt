package net.pellatix.popcorn

import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import net.pellatix.popcorn.ads.AdsProvider
import net.pellatix.popcorn.cim.CIMPlayerTracker
import net.pellatix.popcorn.device.DefaultDeviceManager
import net.pellatix.popcorn.device.SharedPreferencesDeviceIdProvider
import net.pellatix.popcorn.exception.Code
import net.pellatix.popcorn.exception.Owner
import net.pellatix.popcorn.exception.PopcornException
import net.pellatix.popcorn.info.PageInformation
import net.pellatix.popcorn.info.UserInformation
import net.pellatix.popcorn.logging.LogTree
import net.pellatix.popcorn.player.DefaultPlayerErrorMessageProvider
import net.pellatix.popcorn.player.DefaultPlayerExceptionTranslator
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.PlayerFactoryImpl
import net.pellatix.popcorn.repository.ButterRepository
import net.pellatix.popcorn.repository.PopcornButterRepository
import net.pellatix.popcorn.subtitles.vtt.WebVTTParser
import net.pellatix.popcorn.tracking.Analytics
import net.pellatix.popcorn.tracking.AnalyticsImpl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * VOD playback against the backend stand-in: the LFVP play call gives the player token, Butter the
 * play configuration and its heartbeat, and the native player plays the stream.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VodPlaybackTest {
    private val backend = PlaybackBackend()
    private val standIn = backend.standIn
    private val app: Application = backend.app
    private val logger = LogTree()

    @After
    fun tearDown() = backend.stop()

    private fun viewModel(
        baseUrl: String = "http://${standIn.hostAndPort}",
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
        butter: (ButterRepository) -> ButterRepository = { it },
    ) = DefaultButteredVideoPlayerViewViewModel(
        butter(PopcornButterRepository(
            DefaultDeviceManager(app, logger, SharedPreferencesDeviceIdProvider(app)), OkHttpClient(), logger, baseUrl,
        ).apply { apiKey = "test-key" }),
        AnalyticsImpl,
        DefaultPlayerExceptionTranslator(DefaultPlayerErrorMessageProvider(app.resources)),
        logger,
        dispatcher,
    )

    /**
     * A 10 ms default poll step here.
     */
    private fun <T> awaitMain(stepMs: Long = 10, value: () -> T?): T = backend.awaitMain(stepMs, value = value)

    private fun movie(token: String?) = ButterRepository.Params("m-northwind", ButterRepository.Params.Type.MOVIE, token)

    @Test
    fun playConfigurationPlaysAndBeats() {
        val vm = viewModel()
        vm.load(movie(backend.playerToken("m-northwind")), PageInformation(zone = "vtmgo"), UserInformation(), null, viewWithoutPage)
        // Fails at once with the view model's message and cause if the load produced an error,
        // instead of polling until a timeout.
        val video = awaitMain {
            vm.error.value?.let { throw AssertionError(it.errorMessage, it.exception) }
            vm.playbackInfo.value
        }.video

        // single() requires exactly one stream, and the cast requires it to be the URL variant.
        val stream = video.streams.single() as Player.Video.Stream.URL
        assertEquals(Player.Video.Stream.Type.DASH, stream.type)
        assertTrue(stream.url.endsWith("/media/m-northwind/manifest.mpd"))
        assertTrue(stream.drm!!.widevine!!.licenseUrl.endsWith("/drm/licence"))
        assertEquals("North Wind", video.metadata.title)
        val heartbeat = video.heartbeat!!
        // The first beat is counted before the looper's clock has moved, and moving the clock by
        // one interval gives exactly the second; waiting for exact counts lets an extra beat fail
        // the test.
        awaitMain { standIn.state.heartbeats[heartbeat.token]?.takeIf { it == 1 } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(heartbeat.interval))
        awaitMain { standIn.state.heartbeats[heartbeat.token]?.takeIf { it == 2 } }

        val errors = mutableListOf<PopcornException>()
        // A player built separately from the view model, for the same video.
        val player = PlayerFactoryImpl(app).get(video)
        assertTrue(player.canPlay(video))
        player.addListener(object : Player.Listener {
            override fun onPopcornException(exception: PopcornException) { errors += exception }
        })
        // Initialised on a detached FrameLayout with an empty list.
        player.init(FrameLayout(app), emptyList())
        player.load(video, PageInformation(), UserInformation(), null)
        assertTrue(player.isPlayRequested)
        // The native player fails on this stream; the wider poll step gives it time.
        val failure = awaitMain(stepMs = 100) { errors.firstOrNull() }
        assertEquals(Owner.NATIVE, failure.owner)
        assertEquals(Code.Network.StreamNotReachable, failure.code)

        // Hands the player's exception to the view model, to check the message it shows.
        vm.onException(failure, viewWithoutPage)
        val shown = awaitMain { vm.error.value }
        assertTrue(shown.errorMessage, shown.errorMessage.startsWith(app.getString(R.string.popcorn_error_network)))
        assertTrue(shown.canRetry)
        player.destroy()
        // Two more intervals pass after destroy with the count still at 2, so no heartbeat
        // followed the shown error and the player's destroy.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(heartbeat.interval * 2))
        assertEquals(2, standIn.state.heartbeats[heartbeat.token])
    }

    @Test
    fun theNextVideoWithoutHeartbeatStopsTheBeatsOfTheOneBefore() {
        // Counters updated by the repository wrapper below: loads counts getConfig calls and beats
        // counts emitHeartbeat calls.
        var loads = 0
        var beats = 0
        // Unconfined: each load has fetched its play configuration and set up its heartbeat when it returns.
        val vm = viewModel(dispatcher = Dispatchers.Unconfined) { butter ->
            object : ButterRepository by butter {
                // The second video's play configuration comes without a heartbeat.
                override suspend fun getConfig(params: ButterRepository.Params, zone: String?) =
                    butter.getConfig(params, zone).also { if (++loads > 1) it.heartbeat = null }
                // Every heartbeat the view model sends passes through here.
                override fun emitHeartbeat(params: ButterRepository.Params, token: String) =
                    butter.emitHeartbeat(params, token).also { beats++ }
            }
        }
        // One player token serves both loads.
        val token = backend.playerToken("m-northwind")
        vm.load(movie(token), PageInformation(), UserInformation(), null, viewWithoutPage)
        // The interval of the first video, whose heartbeat the second load must stop.
        val interval = awaitMain { vm.playbackInfo.value }.video.heartbeat!!.interval
        awaitMain { beats.takeIf { it == 1 } }

        // The second load returns with its heartbeat already null, so any later beat could only
        // come from the first video.
        vm.load(movie(token), PageInformation(), UserInformation(), null, viewWithoutPage)
        // Two of the first video's intervals pass; beats still at 1 shows its heartbeat was
        // stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(interval * 2))
        assertEquals(null, vm.playbackInfo.value!!.video.heartbeat)
        assertEquals(1, beats)
    }

    @Test
    fun refusedPlayerTokenIsAButterErrorThatCannotBeRetried() {
        val vm = viewModel()
        vm.load(movie("not-a-player-token"), PageInformation(), UserInformation(), null, viewWithoutPage)
        val error = awaitMain { vm.error.value }
        assertEquals(Owner.BUTTER, error.exception.owner)
        assertEquals(Code.Network.ButterErrorForConfig, error.exception.code)
        // The 403 status of Butter's answer is kept on the exception.
        assertEquals(403, error.exception.rest)
        // A refused token is not offered a retry, unlike the unreachable server below.
        assertFalse(error.canRetry)
    }

    @Test
    fun unreachableButterCanBeRetried() {
        // Port 1 on the loopback address, where the connection is expected to fail.
        val vm = viewModel(baseUrl = "http://127.0.0.1:1")
        vm.load(movie(null), PageInformation(), UserInformation(), null, viewWithoutPage)
        val error = awaitMain { vm.error.value }
        assertEquals(Code.Network.ButterNotReachableForConfig, error.exception.code)
        // The connection failure is kept as the cause.
        assertNotNull(error.exception.cause)
        assertTrue(error.canRetry)
    }

    /**
     * A bare video with only CIM analytics, whose material id equals its identifier.
     */
    private fun cimVideo(materialId: String) =
        Player.Video(identifier = materialId, analytics = Player.Video.Analytics(Player.Video.Analytics.CIM("cim-id", materialId = materialId)))

    @Test
    fun theCimCloseOfAVideoCarriesItsOwnMaterialIdWhenTheNextOneLoads() {
        // The tracker is built on the CIM settings and a player of video a.
        val tracker = CIMPlayerTracker(app, cimVideo("a").analytics!!.cim!!, PlayerFactoryImpl(app).get(cimVideo("a")), logger)
        tracker.onVideoLoad(cimVideo("a"))
        // The session of video a, kept so it can be read after b loads.
        val first = tracker.cimSession!!
        tracker.onVideoLoad(cimVideo("b"))
        // Lets posted work run before the first session's events are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The first session holds exactly one event, and it carries a, not b.
        assertEquals(listOf("a"), first.events.map { it.materialId })
    }

    @Test
    fun aResumeAfterAPauseSendsPlayWhenThePrerollBufferedBeforeTheSessionStarted() {
        var ads = true
        // Delegates to a real player but reads isPlayingAds from ads, so the test can end the ads
        // partway through the sequence.
        val player = object : Player by PlayerFactoryImpl(app).get(cimVideo("a")) {
            override val isPlayingAds get() = ads
        }
        val tracker = CIMPlayerTracker(app, cimVideo("a").analytics!!.cim!!, player, logger)
        tracker.onVideoLoad(cimVideo("a"))
        // Buffering during the preroll, before the playback session has started.
        tracker.onStateChanged(Analytics.Tracker.VideoState.BUFFERING)
        tracker.onAdBreakEnded(AdsProvider.AdBreakType.PREROLL)
        ads = false
        // The session is marked started only after the preroll has ended.
        player.hasPlaybackSessionStarted = true
        tracker.onStateChanged(Analytics.Tracker.VideoState.STARTED)
        tracker.onStateChanged(Analytics.Tracker.VideoState.PAUSED)
        tracker.onStateChanged(Analytics.Tracker.VideoState.RESUMED)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Exactly three events: the buffering during the preroll adds none, and RESUMED after
        // PAUSED gives a second PLAY.
        assertEquals(listOf("PLAY", "PAUSE", "PLAY"), tracker.cimSession!!.events.map { it.type.name })
    }

    @Test
    fun aSubtitleFileEndingInAnExtraBlankLineReadsAsNoCues() {
        // The header followed only by blank lines gives an empty cue list, not an error.
        assertEquals(0, WebVTTParser(logger).parse("WEBVTT\n\n\n".byteInputStream()).size)
    }
}
