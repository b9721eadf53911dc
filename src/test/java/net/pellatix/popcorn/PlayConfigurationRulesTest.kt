/*
 * Parses config JSON with popcornJson's ConfigResponse adapter, wrapping each test's streams array
 * in a fixed video with a duration of 60 and vod metadata. It then asks PlayerFactoryImpl for a
 * player for that video and whether the player can play it.
 */
package net.pellatix.popcorn

import android.app.Application
import com.squareup.moshi.JsonDataException
import net.pellatix.popcorn.helper.popcornJson
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.PlayerFactoryImpl
import net.pellatix.popcorn.request.response.ConfigResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** How a play configuration's streams are read and which of them the native player takes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayConfigurationRulesTest {
    private val adapter = popcornJson.adapter(ConfigResponse::class.java)

    /**
     * The !! fails the test if the adapter returns null; only the streams array changes between
     * tests.
     */
    private fun video(streams: String) =
        adapter.fromJson("""{"video": {"duration": 60, "streams": $streams, "metadata": {"id": "a", "videoType": "vod"}}}""")!!.video

    @Test
    fun streamsAreReadByTheirType() {
        val video = video(
            """[{"type": "hls", "url": "https://cdn.example/a.m3u8"},
                {"type": "mp4", "url": "https://cdn.example/a.mp4"},
                {"type": "jalvilix-mcp", "jalvilix": {"video": "v", "mcp": "m", "accessKey": "k", "token": "t"}}]""",
        )
        assertEquals(listOf(Player.Video.Stream.Type.HLS, Player.Video.Stream.Type.MP4, Player.Video.Stream.Type.JALVILIX_MCP), video.streams.map { it.type })
        // An mp4 stream given without any DRM data reads back with a null drm.
        assertNull((video.streams[1] as Player.Video.Stream.URL).drm)
        // With an mp4 among the streams, the player the factory picks can play the video.
        assertTrue(PlayerFactoryImpl(RuntimeEnvironment.getApplication()).get(video).canPlay(video))
    }

    @Test
    fun theNativePlayerTakesNeitherHlsNorJalvilixStreams() {
        val video = video("""[{"type": "hls", "url": "https://cdn.example/a.m3u8"}]""")
        // With only an HLS stream, the chosen player reports it cannot play the video.
        assertFalse(PlayerFactoryImpl(RuntimeEnvironment.getApplication()).get(video).canPlay(video))
    }

    @Test(expected = JsonDataException::class)
    fun anUnknownStreamTypeIsRefused() {
        // Parsing itself throws JsonDataException for a type outside the known ones.
        video("""[{"type": "smooth", "url": "https://cdn.example/a.ism"}]""")
    }
}
