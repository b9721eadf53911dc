/*
 * Seeds the app's download database with a failed download and its metadata, then starts the main
 * activity. Each test then takes a different way to that download's error screen and taps "Try
 * again". Both paths end in tryAgainDownloadsTheEpisodeAnew, which waits for a started service and
 * checks the store: the failed row is gone, and a new, progressing download exists for the same
 * asset. start must run first, because it sets the controller that the shared check uses to tear
 * the activity down.
 */
package be.pellatix.lfvp.download

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.media3.exoplayer.offline.DownloadService
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.lfvp.details.presentation.DetailsCallerParameters
import be.pellatix.lfvp.details.presentation.DetailsFragment
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState
import be.pellatix.lfvp.download.domain.DownloadStatus
import be.pellatix.lfvp.download.domain.db.LfvpDownloadMetadataEntity
import be.pellatix.lfvp.download.presentation.DownloadsFragment
import be.pellatix.lfvp.download.presentation.DownloadsProgramFragment
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.VtmGoMainActivity
import be.pellatix.vtmgo.di.vtmGoNavigator
import be.pellatix.vtmgo.startMainActivity
import be.pellatix.vtmgo.waitFor
import kotlinx.coroutines.runBlocking
import net.pellatix.popcorn.download.domain.Download
import net.pellatix.popcorn.download.domain.DownloadRequest
import net.pellatix.popcorn.entity.VideoResolution
import net.pellatix.popcorn.player.exoplayer.download.ExoPlayerDownloadManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * An episode's download that failed for want of storage offers "Try again" on its error screen, from the downloads
 * pages (the list's row opens the program's downloads, whose row's error button asks again) and from the program's
 * details page (the episode's download button): the failed download goes and the episode is downloaded again through
 * the download service.
 */
@RunWith(AndroidJUnit4::class)
class DownloadRetryJobTest {
    /**
     * The empty compose rule launches no activity itself; it finds the Compose content of the
     * activity the test starts, which is how the error screen's button is tapped.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val graph = app.vtmGoDepGraphBuilder
    /**
     * This data source is seeded before the activity starts and read again after the retry, so
     * both sides see the same database.
     */
    private val dataSource = graph.downloadFeatureModuleFactory.createLfvpDownloadRepository().dataSource

    /**
     * The search is depth-first: each fragment is matched by class, and if it doesn't match, its
     * child fragments are searched in turn. The result is the first match, or null.
     */
    private fun <T : Fragment> FragmentManager.find(type: Class<T>): T? =
        fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else it.childFragmentManager.find(type) }

    /**
     * Set in start and used in the shared check, so calling the check before start throws an
     * UninitializedPropertyAccessException.
     */
    private lateinit var controller: ActivityController<VtmGoMainActivity>

    /** Signed in with a failed download of Sunday Kitchen's first episode (a clear stream), the app started on its home page. */
    private fun start(): Pair<VtmGoMainActivity, NavHostController> {
        app.signIn()
        graph.sharedPrefs.edit().putLong("pref_profile_timestamp", System.currentTimeMillis()).commit()
        runBlocking {
            val request = DownloadRequest("e-kitchen-1-1", VideoResolution.MD, null, null, "player-token")
            // Both paths pass the id "d-failed" to the error buttons, and the check requires this
            // id to be gone afterwards.
            dataSource.insert(arrayOf(Download.Failed("d-failed", request, 1L, 2L, Download.Failed.FailureReason.InsufficientSpace, null)))
            // The metadata uses the same download and asset ids and names the program "p-kitchen",
            // which ties the download to that program's downloads and to its details page.
            dataSource.downloadDao.insertDownloadMetadata(LfvpDownloadMetadataEntity(
                "d-failed", "e-kitchen-1-1", LfvpDownloadMetadataEntity.DownloadType.EPISODE, "Soup", null, "25 min", 1, 1, "p-kitchen", "Sunday Kitchen", null,
            ))
        }
        // The activity counts as started once the current route begins with "store_front"; only
        // the controller is kept from the pair.
        controller = startMainActivity { it.startsWith("store_front") }.first
        val activity = controller.get()
        val nav = activity.navController
        return activity to nav
    }

    /** Taps "Try again" on the error screen and checks that the episode downloads anew. */
    private fun tryAgainDownloadsTheEpisodeAnew(nav: NavHostController) {
        waitFor { nav.currentDestination?.route?.startsWith("error/") == true }
        compose.onNodeWithContentDescription("Try again").performClick()
        // peekNextStartedService waits without consuming the intent; nextStartedService then takes
        // it off the queue.
        waitFor { shadowOf(app).peekNextStartedService() != null }
        val started = shadowOf(app).nextStartedService
        // The !! fails the test if no download exists for the asset after the retry.
        val again = runBlocking { dataSource.getDownloadByAssetId("e-kitchen-1-1") }!!

        assertEquals(DownloadService.ACTION_ADD_DOWNLOAD, started.action)
        // A new id shows that a new download was made, not that the failed row was restarted in
        // place.
        assertNotEquals("d-failed", again.id)
        assertTrue(again.downloadStatus is DownloadStatus.Progress)
        assertNull(runBlocking { dataSource.getDownloadByDownloadId("d-failed") })
        // The download manager is fetched per application; releasing it and destroying the
        // activity ends what this test started.
        ExoPlayerDownloadManager.getManager(app).release()
        controller.pause().stop().destroy()
    }

    @Test
    fun aFailedDownloadIsTriedAgainFromTheDownloadsPages() {
        val (activity, nav) = start()
        graph.vtmGoNavigator().navigateToDownloadsRedirection(nav)
        // onErrorButtonClicked is only called once the list fragment is resumed, so its handlers
        // are in place.
        waitFor { activity.supportFragmentManager.find(DownloadsFragment::class.java)?.isResumed == true }
        activity.supportFragmentManager.find(DownloadsFragment::class.java)!!.onErrorButtonClicked("d-failed")
        // On the list, trying an episode again opens its program's downloads, whose error screen tries it again.
        waitFor { nav.currentDestination?.route?.startsWith("error/") == true }
        compose.onNodeWithContentDescription("Try again").performClick()
        // Tapping "Try again" on the list's error screen leads to the program's downloads page, so
        // the test waits for that fragment before asking again from its row.
        waitFor { activity.supportFragmentManager.find(DownloadsProgramFragment::class.java)?.isResumed == true }

        activity.supportFragmentManager.find(DownloadsProgramFragment::class.java)!!.onErrorButtonClicked("d-failed")

        tryAgainDownloadsTheEpisodeAnew(nav)
    }

    @Test
    fun aFailedDownloadIsTriedAgainFromTheProgramsDetailsPage() {
        val (activity, nav) = start()
        graph.vtmGoNavigator().navigateToDetails(nav, DetailsCallerParameters("p-kitchen"), null)
        var episodes = emptyList<SectionViewState.Episode>()
        // The details page loads its sections asynchronously, so the loop keeps the latest episode
        // sections and stops once any exist.
        waitFor {
            episodes = activity.supportFragmentManager.find(DetailsFragment::class.java)?.sectionAdapter?.sections.orEmpty()
                .filterIsInstance<SectionViewState.Episode>()
            episodes.isNotEmpty()
        }

        // Clicking the download of an episode whose download failed opens the error screen that
        // the shared check waits for.
        activity.supportFragmentManager.find(DetailsFragment::class.java)!!
            .onEpisodeDownloadClicked(episodes.first { it.viewState.assetId == "e-kitchen-1-1" }.viewState)

        tryAgainDownloadsTheEpisodeAnew(nav)
    }
}
