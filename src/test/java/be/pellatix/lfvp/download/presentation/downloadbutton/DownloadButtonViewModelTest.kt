/*
 * Drives DefaultDownloadButtonViewModel with the download repository and resource provider from
 * the test application's dependency graph. The test waits for the first state that is not Unknown.
 * It then writes a download and its metadata through the repository's data source and waits until
 * the view state becomes Downloading with the matching percentage.
 */
package be.pellatix.lfvp.download.presentation.downloadbutton

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.download.domain.db.LfvpDownloadMetadataEntity
import be.pellatix.vtmgo.TestVtmGoApplication
import kotlinx.coroutines.runBlocking
import net.pellatix.popcorn.download.domain.Download
import net.pellatix.popcorn.download.domain.DownloadPopcornData
import net.pellatix.popcorn.download.domain.DownloadRequest
import net.pellatix.popcorn.entity.VideoResolution
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The download button of the details page follows the download the app stored for its asset. */
@RunWith(RobolectricTestRunner::class)
class DownloadButtonViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val factory = app.vtmGoDepGraphBuilder.downloadFeatureModuleFactory
    private val repository = factory.createLfvpDownloadRepository()

    /**
     * Checks the view state for up to ten seconds, idling the main looper between checks so work
     * posted there can run. On timeout it returns the last state, and the caller's cast or
     * assertion then fails.
     */
    private fun DefaultDownloadButtonViewModel.stateWhen(done: (DownloadViewState) -> Boolean): DownloadViewState {
        val until = System.currentTimeMillis() + 10_000
        while (!done(_viewState.value) && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return _viewState.value
    }

    private fun download(progress: Double): Download {
        val request = DownloadRequest("a-movie", VideoResolution.MD, null, null, "player-token")
        val data = DownloadPopcornData("a-movie", "MOVIE", "A movie", null, null, emptySet())
        // A Downloading download with id d1 for asset "a-movie", the same asset id the model is
        // built with.
        return Download.Downloading("d1", request, 10L, 11L, 1024L, null, null, emptyList(), data, progress)
    }

    @Test
    fun theButtonShowsNothingDownloadedThenTheProgress() = runBlocking {
        val model = DefaultDownloadButtonViewModel("a-movie", repository, DownloadViewStateMaker(factory.resourceProvider!!))
        assertTrue(model.stateWhen { it != DownloadViewState.Unknown } is DownloadViewState.NotDownloaded)

        // The Downloading state is only waited for once both the download and a metadata row with
        // the same id and asset are stored.
        repository.dataSource.insert(arrayOf(download(0.42)))
        repository.dataSource.downloadDao.insertDownloadMetadata(LfvpDownloadMetadataEntity(
            "d1", "a-movie", LfvpDownloadMetadataEntity.DownloadType.MOVIE, "A movie", null, "90 min", null, null, null, null, null,
        ))
        val downloading = model.stateWhen { it is DownloadViewState.Downloading } as DownloadViewState.Downloading
        // A progress of 0.42 shows as 42 in the view state.
        assertEquals(42, downloading.progress)
        // Cancels the model's job so work it started does not run past the test.
        model.job.cancel()
    }
}
