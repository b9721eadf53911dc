/*
 * Runs the whole path. It signs in with an issued token, starts the main activity, opens program
 * "p-kitchen" and clicks its first episode's download. It then taps the queue button and runs the
 * download service with the intent the app started. Next it waits until the download manager's
 * index holds the download under the id the app's database gave it, then opens the downloads page
 * and reads the rows from its adapter. Each step waits with waitFor, and every assertion comes at
 * the end, after which the manager is released and the activity destroyed.
 */
package be.pellatix.lfvp.download

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentManager
import androidx.media3.exoplayer.offline.DownloadService
import androidx.navigation.NavHostController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.lfvp.details.presentation.DetailsCallerParameters
import be.pellatix.lfvp.details.presentation.DetailsFragment
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState
import be.pellatix.lfvp.download.domain.LfvpDownload
import be.pellatix.lfvp.download.presentation.DownloadSection
import be.pellatix.lfvp.download.presentation.DownloadsAdapter
import be.pellatix.lfvp.download.presentation.DownloadsFragment
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.UserInfo
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.di.vtmGoNavigator
import be.pellatix.vtmgo.startMainActivity
import be.pellatix.vtmgo.waitFor
import kotlinx.coroutines.runBlocking
import net.pellatix.popcorn.player.exoplayer.download.ExoPlayerDownloadManager
import net.pellatix.popcorn.player.exoplayer.download.PopcornDownloadService
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Signed in on the phone's cellular network, the download button of an episode on the program's details page asks
 * to confirm (downloads are set to Wi-Fi only); added to the queue, its download starts: the download service hands
 * it to the download manager, the app's database holds it with the episode's metadata and the downloads page shows
 * its program.
 */
@RunWith(AndroidJUnit4::class)
class EpisodeDownloadJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val graph = app.vtmGoDepGraphBuilder

    /**
     * The details page is found depth-first through child fragment managers, because it sits
     * inside the navigation host.
     */
    private fun FragmentManager.page(): DetailsFragment? =
        fragments.firstNotNullOfOrNull { it as? DetailsFragment ?: it.childFragmentManager.page() }

    @Test
    fun anEpisodesDownloadGoesFromItsButtonThroughTheServiceIntoTheDownloadsPage() {
        val state = app.backend.state
        graph.authManager.dataStore.storeAuthData(
            AuthData(state.issueLfvpToken(state.testAccount.id).first, Long.MAX_VALUE, UserInfo(null, null, -1L, UserInfo.Gender.UNDEFINED)),
        )
        graph.sharedPrefs.edit().putLong("pref_profile_timestamp", System.currentTimeMillis()).commit()
        // The activity counts as started once the route begins with "store_front"; the second
        // element of the pair is the nav host used for navigation and for finding the downloads
        // fragment.
        val (controller, host) = startMainActivity { it.startsWith("store_front") }
        val activity = controller.get()
        val nav = host.navController as NavHostController
        graph.vtmGoNavigator().navigateToDetails(nav, DetailsCallerParameters("p-kitchen"), null)
        var episodes = emptyList<SectionViewState.Episode>()
        waitFor {
            episodes = activity.supportFragmentManager.page()?.sectionAdapter?.sections.orEmpty().filterIsInstance<SectionViewState.Episode>()
            episodes.isNotEmpty()
        }

        activity.supportFragmentManager.page()!!.onEpisodeDownloadClicked(episodes.first { it.viewState.assetId == "e-kitchen-1-1" }.viewState)
        // The confirmation is shown on a route starting with "error/", with the queue button on
        // it.
        waitFor { nav.currentDestination?.route?.startsWith("error/") == true }
        compose.onNodeWithContentDescription("Downloads add to queue").performClick()
        waitFor { shadowOf(app).peekNextStartedService() != null }
        val started = shadowOf(app).nextStartedService
        // The service is built from the intent the app started and given one start command (flags
        // 0, start id 1), which hands the download to the manager.
        Robolectric.buildService(PopcornDownloadService::class.java, started).create().startCommand(0, 1)
        // The !! fails the test if the app's database holds no download for the episode.
        val download = runBlocking { graph.downloadFeatureModuleFactory.createLfvpDownloadRepository().dataSource.getDownloadByAssetId("e-kitchen-1-1") }!!
        val exoManager = ExoPlayerDownloadManager.getManager(app)
        // Looking up the manager's index by the database's id checks that both stores use the same
        // download id.
        waitFor { exoManager.downloadIndex.getDownload(download.id) != null }

        graph.vtmGoNavigator().navigateToDownloadsRedirection(nav)
        var rows = emptyList<DownloadSection>()
        waitFor {
            // Every step is null-safe, so the loop keeps polling while the downloads fragment, its
            // view or its adapter is not there yet.
            val list = (host.childFragmentManager.primaryNavigationFragment as? DownloadsFragment)?.view
                ?.findViewById<RecyclerView>(R.id.download_recyclerview)
            rows = (list?.adapter as? DownloadsAdapter)?.currentList.orEmpty()
            rows.isNotEmpty()
        }

        assertEquals(PopcornDownloadService::class.java.name, started.component?.className)
        assertEquals(DownloadService.ACTION_ADD_DOWNLOAD, started.action)
        // The cast to Episode fails if the stored download did not come back as an episode; the
        // title comes from the episode's metadata.
        assertEquals("Soup", (download as LfvpDownload.Episode).title)
        // The downloads page groups the episode under its program, so the one program row carries
        // the program's title.
        assertEquals(listOf("Sunday Kitchen"), rows.filterIsInstance<DownloadSection.ProgramItem>().map { it.title })
        exoManager.release()
        controller.pause().stop().destroy()
    }
}
