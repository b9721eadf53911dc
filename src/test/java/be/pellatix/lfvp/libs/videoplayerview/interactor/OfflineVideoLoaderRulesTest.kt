package be.pellatix.lfvp.libs.videoplayerview.interactor

import android.app.Application
import android.content.Context
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.features.videoplayer.DefaultVideoPlayerFetchPlayableInteractor
import be.pellatix.lfvp.libs.videoplayerview.api.VideoPlayerViewOfflineUserPositionDataSource
import be.pellatix.lfvp.libs.videoplayerview.api.VideoPlayerViewOfflineUserPositionDataSource.OfflineUserPosition
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideo
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.libs.videoplayerview.internal.DefaultVideoPlayerViewSettingsDataSource
import be.pellatix.lfvp.playable.FetchPlayableInteractor
import be.pellatix.lfvp.playable.network.PlayableDataApi
import java.io.IOException
import kotlinx.coroutines.runBlocking
import net.pellatix.popcorn.info.UserInformation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Where a downloaded asset starts: the caller's position, else the stored offline position, but
 * from the start once 95% was watched; offline the playable is optional. An asset plays offline
 * only when its download finished.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfflineVideoLoaderRulesTest {
    private val positions = mutableMapOf<String, OfflineUserPosition>()
    private val noNetwork = object : PlayableDataApi {
        override suspend fun getPlayableData(platform: String, id: String) = throw IOException("offline")
    }
    private val offline = defaultLoadOfflineLfvpVideoInteractor(
        object : VideoPlayerViewOfflineUserPositionDataSource {
            override suspend fun getOfflineUserPosition(assetId: String) = positions[assetId]
        },
        { UserInformation(accountNumber = "acc") },
        DefaultVideoPlayerFetchPlayableInteractor(FetchPlayableInteractor(noNetwork, PlatformConfig())),
        DefaultVideoPlayerViewSettingsDataSource(RuntimeEnvironment.getApplication().getSharedPreferences("player", Context.MODE_PRIVATE)),
    )

    private fun start(id: String, callerPosition: Double? = null): LfvpVideo.Offline = runBlocking {
        offline.loadLfvpVideo(
            LfvpVideoPlayerCallerParameters(LfvpVideoPlayerCallerParameters.Asset.ById(id), startPositionSeconds = callerPosition),
        ).getOrNull() as LfvpVideo.Offline
    }

    @Test
    fun startPositionRules() {
        positions["half"] = OfflineUserPosition(300, 600)
        positions["almost-done"] = OfflineUserPosition(570, 600)
        assertEquals(300.0, start("half").startPosition, 0.0)
        assertEquals(0.0, start("almost-done").startPosition, 0.0)
        assertEquals(12.0, start("almost-done", callerPosition = 12.0).startPosition, 0.0)
        val unknown = start("never-played")
        assertEquals(0.0, unknown.startPosition, 0.0)
        assertNull(unknown.playable)
    }

    @Test
    fun onlyAFinishedDownloadPlaysOffline() = runBlocking {
        val online = LoadLfvpVideoInteractor { throw AssertionError("played online") }
        val choice = defaultLoadLfvpVideoInteractor(offline, online) { it == "downloaded" }
        val params = LfvpVideoPlayerCallerParameters(LfvpVideoPlayerCallerParameters.Asset.ById("downloaded"))
        assertTrue(choice.loadLfvpVideo(params).getOrNull() is LfvpVideo.Offline)
        val notDownloaded = runCatching { choice.loadLfvpVideo(params.copy(asset = LfvpVideoPlayerCallerParameters.Asset.ById("other"))) }
        assertEquals("played online", notDownloaded.exceptionOrNull()?.message)
    }
}
