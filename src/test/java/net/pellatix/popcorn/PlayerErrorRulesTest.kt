/*
 * Checks which error the player view model shows for three kinds of native-player failure. For
 * each failure code, a fresh ExoPlayer-backed player is built for one parsed video, and its Media3
 * error callback is called directly. The single PopcornException its listener receives is passed
 * to the shared view model, whose error is read once the main looper has run. Each case pins the
 * resulting code, the start of the shown message and whether a retry is offered.
 */
package net.pellatix.popcorn

import android.app.Application
import android.os.Looper
import androidx.media3.common.PlaybackException
import kotlinx.coroutines.Dispatchers
import net.pellatix.popcorn.device.DefaultDeviceManager
import net.pellatix.popcorn.device.SharedPreferencesDeviceIdProvider
import net.pellatix.popcorn.exception.Code
import net.pellatix.popcorn.exception.PopcornException
import net.pellatix.popcorn.helper.popcornJson
import net.pellatix.popcorn.logging.LogTree
import net.pellatix.popcorn.player.DefaultPlayerErrorMessageProvider
import net.pellatix.popcorn.player.DefaultPlayerExceptionTranslator
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.PlayerFactoryImpl
import net.pellatix.popcorn.player.exoplayer.ExoPlayerPlayer
import net.pellatix.popcorn.repository.PopcornButterRepository
import net.pellatix.popcorn.request.response.ConfigResponse
import net.pellatix.popcorn.tracking.AnalyticsImpl
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * What a playback failure of the native player shows: a DRM failure (a refused licence) is the DRM error, which can't
 * be retried; a stream that can't be read is the network error and any other failure the playback error, both retryable.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerErrorRulesTest {
    /**
     * Robolectric's application, used for the player factory, the view model's device manager and
     * the string resources the messages are compared with.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    private val logger = LogTree()
    /**
     * The repository points at port 1 on the loopback address; these tests use only onException
     * and error, so no repository call is awaited. One view model is reused across the cases, so
     * each case reads error right after its own onException.
     */
    private val viewModel = DefaultButteredVideoPlayerViewViewModel(
        PopcornButterRepository(DefaultDeviceManager(app, logger, SharedPreferencesDeviceIdProvider(app)), OkHttpClient(), logger, "http://127.0.0.1:1"),
        AnalyticsImpl,
        DefaultPlayerExceptionTranslator(DefaultPlayerErrorMessageProvider(app.resources)),
        logger,
        Dispatchers.IO,
    )
    /**
     * A minimal play configuration: one DASH stream without a DRM block, plus VOD metadata. The !!
     * fails the test at construction if parsing gives null.
     */
    private val video = popcornJson.adapter(ConfigResponse::class.java)
        .fromJson("""{"video": {"duration": 60, "streams": [{"type": "dash", "url": "http://127.0.0.1:1/a.mpd"}], "metadata": {"id": "a", "videoType": "vod"}}}""")!!.video

    /** The error the player view shows after the native player fails with [errorCode]. */
    private fun shown(errorCode: Int): PopcornVideoPlayerViewViewModel.Error {
        // The cast needs the factory to pick ExoPlayerPlayer for this DASH video, since
        // onPlayerError is called through that type; any other player fails the case with a
        // ClassCastException.
        val player = PlayerFactoryImpl(app).get(video) as ExoPlayerPlayer
        val reported = mutableListOf<PopcornException>()
        player.addListener(object : Player.Listener {
            override fun onPopcornException(exception: PopcornException) { reported += exception }
        })
        // Feeds the failure straight into the player's error callback, so nothing is loaded or
        // played; the error code is the only thing that differs between the cases.
        player.onPlayerError(PlaybackException("failed", null, errorCode))
        // single() throws unless the player reported exactly one exception for this failure.
        viewModel.onException(reported.single(), viewWithoutPage)
        // Runs the tasks queued on the main looper, so anything onException posted there has run
        // before error is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The !! fails the case if no error was set.
        return viewModel.error.value!!
    }

    @Test
    fun aLicenceFailureCannotBeRetriedAndStreamAndOtherFailuresCan() {
        val licence = shown(PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED)
        assertEquals(Code.Drm.LicenseRequestFailed, licence.exception.code)
        // Only the start of the message is compared with the string resource, so text after it
        // does not fail the test; the message itself is the assertion's failure text.
        assertTrue(licence.errorMessage, licence.errorMessage.startsWith(app.getString(R.string.popcorn_error_drm)))
        // A licence failure must not offer a retry, unlike the two cases below.
        assertFalse(licence.canRetry)

        // A bad HTTP status while reading the stream gives the network error, which can be
        // retried.
        val stream = shown(PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS)
        assertEquals(Code.Network.StreamNotReachable, stream.exception.code)
        assertTrue(stream.errorMessage, stream.errorMessage.startsWith(app.getString(R.string.popcorn_error_network)))
        assertTrue(stream.canRetry)

        val decoder = shown(PlaybackException.ERROR_CODE_DECODER_INIT_FAILED)
        assertEquals(Code.Playback.PlaybackFailed, decoder.exception.code)
        assertTrue(decoder.errorMessage, decoder.errorMessage.startsWith(app.getString(R.string.popcorn_error_playback)))
        assertTrue(decoder.canRetry)
    }
}
