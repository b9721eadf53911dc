package be.pellatix.lfvp.download

import androidx.media3.exoplayer.offline.DownloadService
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.lfvp.app.common.R as CommonR
import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.details.network.DetailsApi
import be.pellatix.lfvp.details.network.DetailsRepository
import be.pellatix.lfvp.details.network.mapper.detailsResponseToDetailsMapper
import be.pellatix.lfvp.download.presentation.DownloadSection
import be.pellatix.lfvp.download.presentation.DownloadsAdapter
import be.pellatix.lfvp.download.presentation.DownloadsFragment
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.UserInfo
import be.pellatix.lfvp.navigation.domain.navigationTargetMapper
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.VtmGoMainActivity
import be.pellatix.vtmgo.di.detailsDownloadClickInteractor
import be.pellatix.vtmgo.di.vtmGoNavigator
import be.pellatix.vtmgo.waitFor
import kotlinx.coroutines.runBlocking
import net.pellatix.popcorn.player.exoplayer.download.ExoPlayerDownloadManager
import net.pellatix.popcorn.player.exoplayer.download.PopcornDownloadService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Signed in on the phone's cellular network, a click on the download button of an episode of the program's details
 * asks to confirm (downloads are set to Wi-Fi only); confirmed, its download starts: the download service hands it to the download manager, the app's database holds it with the episode's metadata and the
 * downloads page shows its program.
 */
@RunWith(AndroidJUnit4::class)
class EpisodeDownloadJobTest {
    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val graph = app.vtmGoDepGraphBuilder

    @Test
    fun anEpisodesDownloadGoesThroughTheServiceIntoTheDownloadsPage() {
        val state = app.backend.state
        graph.authManager.dataStore.storeAuthData(
            AuthData(state.issueLfvpToken(state.testAccount.id).first, Long.MAX_VALUE, UserInfo(null, null, -1L, UserInfo.Gender.UNDEFINED)),
        )
        val controller = Robolectric.buildActivity(VtmGoMainActivity::class.java).setup()
        val host = controller.get().supportFragmentManager
            .findFragmentById(CommonR.id.main_activity_nav_host_container_fragment) as NavHostFragment
        waitFor { host.navController.currentDestination?.route?.startsWith("startup") == false }
        val harbour = runBlocking {
            DetailsRepository(detailsResponseToDetailsMapper(navigationTargetMapper()), graph.lfvpApi.create(DetailsApi::class.java))
                .getDetailsFromNetwork("VTM_GO", "p-harbour", null).getOrNull()!!
        }

        val click = graph.detailsDownloadClickInteractor()
        val asked = runBlocking { click.handleOnDownloadClicked(harbour, "e-harbour-1-1", false) }.leftOrNull()
        assertEquals(DetailError.ConfirmCellularDownload("e-harbour-1-1"), asked)
        assertTrue(runBlocking { click.handleOnDownloadClicked(harbour, "e-harbour-1-1", true) }.isRight())
        val started = shadowOf(app).nextStartedService
        assertEquals(PopcornDownloadService::class.java.name, started.component?.className)
        Robolectric.buildService(PopcornDownloadService::class.java, started).create().startCommand(0, 1)
        val download = runBlocking { graph.downloadFeatureModuleFactory.createLfvpDownloadRepository().dataSource.getDownloadByAssetId("e-harbour-1-1") }!!
        val exoManager = ExoPlayerDownloadManager.getManager(app)
        waitFor { exoManager.downloadIndex.getDownload(download.id) != null }

        graph.vtmGoNavigator().navigateToDownloadsRedirection(host.navController as NavHostController)
        var rows = emptyList<DownloadSection>()
        waitFor {
            val list = (host.childFragmentManager.primaryNavigationFragment as? DownloadsFragment)?.view
                ?.findViewById<RecyclerView>(R.id.download_recyclerview)
            rows = (list?.adapter as? DownloadsAdapter)?.currentList.orEmpty()
            rows.isNotEmpty()
        }

        assertEquals(DownloadService.ACTION_ADD_DOWNLOAD, started.action)
        assertEquals("The Tide", (download as be.pellatix.lfvp.download.domain.LfvpDownload.Episode).title)
        assertEquals(listOf("Harbour Lights"), rows.filterIsInstance<DownloadSection.ProgramItem>().map { it.title })
        exoManager.release()
        controller.pause().stop().destroy()
    }
}
