/*
 * Checks how the offline/online loader choice treats a download that is finished but has no
 * licence. It builds an offline loader whose playable fetch always fails with an IOException, and
 * an online loader that throws a marked AssertionError. It then combines the two with the app's
 * isDownloaded check. It inserts a completed download and its metadata into the app's download
 * store, loads that asset through the combined loader, and reads the exception message to tell
 * which path was taken.
 */
package be.pellatix.lfvp.libs.videoplayerview.interactor

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.download.domain.db.LfvpDownloadMetadataEntity
import be.pellatix.lfvp.features.videoplayer.DefaultVideoPlayerFetchPlayableInteractor
import be.pellatix.lfvp.libs.videoplayerview.api.VideoPlayerViewOfflineUserPositionDataSource
import be.pellatix.lfvp.libs.videoplayerview.api.VideoPlayerViewOfflineUserPositionDataSource.OfflineUserPosition
import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import be.pellatix.lfvp.libs.videoplayerview.internal.DefaultVideoPlayerViewSettingsDataSource
import be.pellatix.lfvp.playable.FetchPlayableInteractor
import be.pellatix.lfvp.playable.network.PlayableDataApi
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.di.videoPlayerViewDependencyFactory
import java.io.IOException
import kotlinx.coroutines.runBlocking
import net.pellatix.popcorn.download.domain.Download
import net.pellatix.popcorn.download.domain.DownloadPopcornData
import net.pellatix.popcorn.download.domain.DownloadRequest
import net.pellatix.popcorn.entity.VideoResolution
import net.pellatix.popcorn.info.UserInformation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * An asset plays offline only when its download finished, which takes a licence that the licence stand-in never
 * grants: a completed download plays online.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineVideoLoaderRulesTest {
    /**
     * Every playable fetch through this API fails with IOException("offline"), whatever platform
     * or id is passed.
     */
    private val noNetwork = object : PlayableDataApi {
        override suspend fun getPlayableData(platform: String, id: String) = throw IOException("offline")
    }
    /**
     * The offline loader gets no stored user position for any asset, a fixed UserInformation with
     * account "acc", a fetch interactor built on noNetwork, and settings kept in the "player"
     * shared preferences.
     */
    private val offline = defaultLoadOfflineLfvpVideoInteractor(
        object : VideoPlayerViewOfflineUserPositionDataSource {
            override suspend fun getOfflineUserPosition(assetId: String): OfflineUserPosition? = null
        },
        { UserInformation(accountNumber = "acc") },
        DefaultVideoPlayerFetchPlayableInteractor(FetchPlayableInteractor(noNetwork, PlatformConfig())),
        DefaultVideoPlayerViewSettingsDataSource(RuntimeEnvironment.getApplication().getSharedPreferences("player", Context.MODE_PRIVATE)),
    )

    @Test
    fun aCompletedDownloadWithoutALicencePlaysOnline() = runBlocking {
        val graph = ApplicationProvider.getApplicationContext<TestVtmGoApplication>().vtmGoDepGraphBuilder
        // This is the download data source from the application graph, so isDownloaded below sees
        // the rows inserted here.
        val downloads = graph.downloadFeatureModuleFactory.createLfvpDownloadRepository().dataSource
        // A Completed download "d1" is stored for asset "downloaded", carrying a player token in
        // its request.
        downloads.insert(arrayOf(Download.Completed(
            "d1", DownloadRequest("downloaded", VideoResolution.MD, null, null, "player-token"), 10L, 11L, 2048L, null, null,
            emptyList(), DownloadPopcornData("downloaded", "MOVIE", "Movie", null, null, emptySet()), false, null,
        )))
        // The metadata row ties download "d1" to the asset "downloaded" as a MOVIE.
        downloads.downloadDao.insertDownloadMetadata(LfvpDownloadMetadataEntity(
            "d1", "downloaded", LfvpDownloadMetadataEntity.DownloadType.MOVIE, "Movie", null, "90 min", null, null, null, null, null,
        ))
        // Reaching the online loader throws an AssertionError with the message "played online".
        // That message is how the test observes the online path being chosen.
        val online = LoadLfvpVideoInteractor { throw AssertionError("played online") }
        // The combined loader gets the offline loader, the online loader, and the graph's
        // isDownloaded as the predicate that picks between them.
        val choice = defaultLoadLfvpVideoInteractor(offline, online, graph.videoPlayerViewDependencyFactory()::isDownloaded)
        // runCatching keeps whichever exception the chosen loader throws, so the assertion can
        // inspect it.
        val played = runCatching { choice.loadLfvpVideo(LfvpVideoPlayerCallerParameters(LfvpVideoPlayerCallerParameters.Asset.ById("downloaded"))) }
        // A matching message proves the online loader was reached for an asset whose download is
        // marked completed.
        assertEquals("played online", played.exceptionOrNull()?.message)
    }
}
