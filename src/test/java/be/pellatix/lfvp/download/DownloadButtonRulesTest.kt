package be.pellatix.lfvp.download

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.details.network.DetailsApi
import be.pellatix.lfvp.details.network.DetailsRepository
import be.pellatix.lfvp.details.network.mapper.detailsResponseToDetailsMapper
import be.pellatix.lfvp.download.domain.DownloadError
import be.pellatix.lfvp.download.domain.DownloadStatus
import be.pellatix.lfvp.download.domain.db.LfvpDownloadMetadataEntity
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.UserInfo
import be.pellatix.lfvp.navigation.domain.navigationTargetMapper
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.WidevineMediaDrm
import be.pellatix.vtmgo.di.detailsDownloadClickInteractor
import be.pellatix.vtmgo.waitFor
import java.time.Duration
import kotlinx.coroutines.runBlocking
import net.pellatix.popcorn.download.domain.Download
import net.pellatix.popcorn.download.domain.DownloadPopcornData
import net.pellatix.popcorn.download.domain.DownloadRequest
import net.pellatix.popcorn.entity.VideoResolution
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The details page's download button: on a cellular network with downloads set to Wi-Fi only the user confirms
 * first; a protected stream's download asks its offline licence first, and the licence service's refusal fails it;
 * an episode needs its id; a failed download shows its error; a stored download is removed.
 */
@RunWith(AndroidJUnit4::class)
class DownloadButtonRulesTest {
    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val graph = app.vtmGoDepGraphBuilder
    /**
     * Fields initialise in order, so the interactor and data source exist before init signs in;
     * JUnit builds a new instance, and so runs init again, for each test.
     */
    private val click = graph.detailsDownloadClickInteractor()
    private val dataSource = graph.downloadFeatureModuleFactory.createLfvpDownloadRepository().dataSource
    /**
     * The token expires at Long.MAX_VALUE, so it stays valid for the whole test.
     */
    init {
        val state = app.backend.state
        graph.authManager.dataStore.storeAuthData(
            AuthData(state.issueLfvpToken(state.testAccount.id).first, Long.MAX_VALUE, UserInfo(null, null, -1L, UserInfo.Gender.UNDEFINED)),
        )
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val cellular = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR) }
        // Only the active network's capabilities are replaced, giving it cellular transport.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, cellular)
    }

    /**
     * Lazy, so each program is fetched only by the tests that use it.
     */
    private val harbour by lazy { details("p-harbour") }
    private val kitchen by lazy { details("p-kitchen") }
    private val northwind by lazy { details("m-northwind") }

    /**
     * Builds a repository on the graph's API client; getOrNull()!! fails the test when the fetch
     * fails, and season picks a season when given.
     */
    private fun details(id: String, season: Int? = null) = runBlocking {
        DetailsRepository(detailsResponseToDetailsMapper(navigationTargetMapper()), graph.lfvpApi.create(DetailsApi::class.java))
            .getDetailsFromNetwork("VTM_GO", id, season).getOrNull()!!
    }

    /**
     * Null when no download is stored for the asset.
     */
    private fun status(assetId: String) = runBlocking { dataSource.getDownloadByAssetId(assetId)?.downloadStatus }

    @Test
    fun onCellularWithWifiOnlyTheDownloadWaitsForTheUsersConfirmation() = runBlocking {
        // The last argument is false here; with the default setting on a cellular network, the
        // click returns Left ConfirmCellularDownload for the episode and stores nothing.
        val asked = click.handleOnDownloadClicked(kitchen, "e-kitchen-1-1", false).leftOrNull()

        assertEquals(DetailError.ConfirmCellularDownload("e-kitchen-1-1"), asked)
        assertNull(status("e-kitchen-1-1"))

        // The same click with true goes through and stores the download as in progress.
        assertTrue(click.handleOnDownloadClicked(kitchen, "e-kitchen-1-1", true).isRight())
        assertTrue(status("e-kitchen-1-1") is DownloadStatus.Progress)
        // The download goes on starting in the manager's scope until it is handed to the download service.
        waitFor { shadowOf(app).peekNextStartedService() != null }
    }

    @Test
    fun withWifiOnlyOffACellularDownloadStartsAtOnce() = runBlocking {
        // With the Wi-Fi-only setting false, a cellular network no longer stops the download.
        graph.sharedPrefs.edit().putBoolean("DOWNLOADS_ON_WIFI_ONLY", false).commit()

        assertTrue(click.handleOnDownloadClicked(kitchen, "e-kitchen-1-1", false).isRight())
        assertTrue(status("e-kitchen-1-1") is DownloadStatus.Progress)
        // The download goes on starting in the manager's scope until it is handed to the download service.
        waitFor { shadowOf(app).peekNextStartedService() != null }
    }

    @Test
    @Config(shadows = [WidevineMediaDrm::class])
    fun aProtectedStreamsDownloadAsksItsOfflineLicenceAndTheRefusalEndsItInTheDownloadError() {
        graph.sharedPrefs.edit().putBoolean("DOWNLOADS_ON_WIFI_ONLY", false).commit()
        // Season 2's episode is the one whose offline licence request the backend refuses.
        val season2 = details("p-harbour", 2)
        // The click itself succeeds; the failure only comes later from the licence request.
        assertTrue(runBlocking { click.handleOnDownloadClicked(season2, "e-harbour-2-1", false) }.isRight())
        // The licence request is tried again after a delay on the DRM session's thread, whose clock the main looper moves.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); status("e-harbour-2-1") is DownloadStatus.Error }

        // The status maps the failure to the Unknown error, while the stored Failed download keeps
        // the cause as an Other reason with the 403 message.
        assertEquals(DownloadStatus.Error(DownloadError.Unknown), status("e-harbour-2-1"))
        val failed = runBlocking { dataSource.getByAssetId("e-harbour-2-1") }.single() as Download.Failed
        assertTrue((failed.failureReason as Download.Failed.FailureReason.Other).message.endsWith("InvalidResponseCodeException: Response code: 403"))
    }

    @Test
    fun anEpisodeNeedsAnIdTheProgramHas() = runBlocking {
        // A null episode id gives NoEpisodeId, and an id the program does not have gives
        // NoEpisodeFound with the program's id.
        assertEquals(DetailError.NoEpisodeId, click.handleOnDownloadClicked(harbour, null, true).leftOrNull())
        assertEquals(DetailError.NoEpisodeFound("p-harbour"), click.handleOnDownloadClicked(harbour, "e-nowhere", true).leftOrNull())
    }

    @Test
    fun aFailedDownloadShowsItsErrorAndAStoredOneIsRemoved() = runBlocking {
        val request = DownloadRequest("m-northwind", VideoResolution.MD, null, null, "player-token")
        // A Failed download with InsufficientSpace and its metadata row makes the click return the
        // matching error carrying the download id.
        dataSource.insert(arrayOf(Download.Failed("d-failed", request, 1L, 2L, Download.Failed.FailureReason.InsufficientSpace, null)))
        dataSource.downloadDao.insertDownloadMetadata(LfvpDownloadMetadataEntity(
            "d-failed", "m-northwind", LfvpDownloadMetadataEntity.DownloadType.MOVIE, "North Wind", null, null, null, null, null, null, null,
        ))
        assertEquals(DetailError.DownloadError.InsufficientSpaceRemaining("d-failed"), click.handleOnDownloadClicked(northwind, null, true).leftOrNull())

        // update replaces the stored failure with a download at half progress; the next click
        // removes it, so no status is left for the asset.
        dataSource.update("d-failed") { Download.Downloading("d-failed", request, 1L, 3L, 10L, null, null, emptyList(), DownloadPopcornData("m-northwind", "MOVIE", "North Wind", null, null, emptySet()), 0.5) }
        assertTrue(click.handleOnDownloadClicked(northwind, null, true).isRight())
        assertNull(status("m-northwind"))
    }
}
