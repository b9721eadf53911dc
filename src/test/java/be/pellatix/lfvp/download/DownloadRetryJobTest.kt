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
 * A movie's download that failed for want of storage offers "Try again" on its error screen, from the downloads page
 * (the row's error button) and from the movie's details page (its download button): the failed download goes and the
 * movie is downloaded again through the download service.
 */
@RunWith(AndroidJUnit4::class)
class DownloadRetryJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val graph = app.vtmGoDepGraphBuilder
    private val dataSource = graph.downloadFeatureModuleFactory.createLfvpDownloadRepository().dataSource

    private fun <T : Fragment> FragmentManager.find(type: Class<T>): T? =
        fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else it.childFragmentManager.find(type) }

    private lateinit var controller: ActivityController<VtmGoMainActivity>

    /** Signed in with a failed download of North Wind, the app started on its home page. */
    private fun start(): Pair<VtmGoMainActivity, NavHostController> {
        app.signIn()
        graph.sharedPrefs.edit().putLong("pref_profile_timestamp", System.currentTimeMillis()).commit()
        runBlocking {
            val request = DownloadRequest("m-northwind", VideoResolution.MD, null, null, "player-token")
            dataSource.insert(arrayOf(Download.Failed("d-failed", request, 1L, 2L, Download.Failed.FailureReason.InsufficientSpace, null)))
            dataSource.downloadDao.insertDownloadMetadata(LfvpDownloadMetadataEntity(
                "d-failed", "m-northwind", LfvpDownloadMetadataEntity.DownloadType.MOVIE, "North Wind", null, "95 min", null, null, null, null, null,
            ))
        }
        controller = startMainActivity { it.startsWith("store_front") }.first
        val activity = controller.get()
        val nav = activity.navController
        return activity to nav
    }

    /** Taps "Try again" on the error screen and checks that the movie downloads anew. */
    private fun tryAgainDownloadsTheMovieAnew(nav: NavHostController) {
        waitFor { nav.currentDestination?.route?.startsWith("error/") == true }
        compose.onNodeWithContentDescription("Try again").performClick()
        waitFor { shadowOf(app).peekNextStartedService() != null }
        val started = shadowOf(app).nextStartedService
        val again = runBlocking { dataSource.getDownloadByAssetId("m-northwind") }!!

        assertEquals(DownloadService.ACTION_ADD_DOWNLOAD, started.action)
        assertNotEquals("d-failed", again.id)
        assertTrue(again.downloadStatus is DownloadStatus.Progress)
        assertNull(runBlocking { dataSource.getDownloadByDownloadId("d-failed") })
        ExoPlayerDownloadManager.getManager(app).release()
        controller.pause().stop().destroy()
    }

    @Test
    fun aFailedDownloadIsTriedAgainFromTheDownloadsPage() {
        val (activity, nav) = start()
        graph.vtmGoNavigator().navigateToDownloadsRedirection(nav)
        waitFor { activity.supportFragmentManager.find(DownloadsFragment::class.java)?.isResumed == true }

        activity.supportFragmentManager.find(DownloadsFragment::class.java)!!.onErrorButtonClicked("d-failed")

        tryAgainDownloadsTheMovieAnew(nav)
    }

    @Test
    fun aFailedDownloadIsTriedAgainFromTheMoviesDetailsPage() {
        val (activity, nav) = start()
        graph.vtmGoNavigator().navigateToDetails(nav, DetailsCallerParameters("m-northwind"), null)
        waitFor {
            activity.supportFragmentManager.find(DetailsFragment::class.java)?.sectionAdapter?.sections.orEmpty()
                .any { it is SectionViewState.Header }
        }

        activity.supportFragmentManager.find(DetailsFragment::class.java)!!.onDownloadButtonClicked()

        tryAgainDownloadsTheMovieAnew(nav)
    }
}
