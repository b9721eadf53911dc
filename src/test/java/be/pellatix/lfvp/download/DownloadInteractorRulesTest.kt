/*
 * Checks the error paths of the details page's download retry. storeFailed writes a Failed
 * download with id d- plus the asset id and its metadata, so retry can find it by that id. Each
 * test reads the shadow application for a started service and the data source for what is left.
 */
package be.pellatix.lfvp.download

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.lfvp.download.domain.db.LfvpDownloadMetadataEntity
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.di.detailsDownloadInteractor
import kotlinx.coroutines.runBlocking
import net.pellatix.popcorn.download.domain.Download
import net.pellatix.popcorn.download.domain.DownloadRequest
import net.pellatix.popcorn.entity.VideoResolution
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The details page's retry of a download: its error paths. */
@RunWith(AndroidJUnit4::class)
class DownloadInteractorRulesTest {
    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val graph = app.vtmGoDepGraphBuilder
    /**
     * The interactor and the data source come from the same graph, so they share the stored
     * downloads.
     */
    private val interactor = graph.detailsDownloadInteractor()
    private val dataSource = graph.downloadFeatureModuleFactory.createLfvpDownloadRepository().dataSource

    /**
     * The download id is built as d- plus the asset id, which the retry calls below must match.
     */
    private fun storeFailed(assetId: String) = runBlocking {
        val request = DownloadRequest(assetId, VideoResolution.MD, null, null, "player-token")
        dataSource.insert(arrayOf(Download.Failed("d-$assetId", request, 1L, 2L, Download.Failed.FailureReason.Other("network"), null)))
        dataSource.downloadDao.insertDownloadMetadata(LfvpDownloadMetadataEntity(
            "d-$assetId", assetId, LfvpDownloadMetadataEntity.DownloadType.MOVIE, "Movie", null, null, null, null, null, null, null,
        ))
    }

    @Test
    fun aRetryOfADownloadNoLongerStoredStartsNothing() = runBlocking {
        // Signs in so that the retry fails for a reason other than a missing player token.
        app.signIn()

        // No download is stored under d-gone.
        interactor.retry("d-gone")

        // A null peek means no service was started.
        assertNull(shadowOf(app).peekNextStartedService())
        assertNull(dataSource.getDownloadByDownloadId("d-gone"))
    }

    @Test
    fun aRetryTheBackendRefusesRemovesTheFailedDownloadAndStartsNothing() = runBlocking {
        app.signIn()
        // The backend refuses this asset, so the retry ends by removing the stored failure.
        storeFailed("m-nowhere")

        interactor.retry("d-m-nowhere")

        assertNull(shadowOf(app).peekNextStartedService())
        assertNull(dataSource.getDownloadByAssetId("m-nowhere"))
    }

    @Test
    fun signedOutARetryGetsNoPlayerTokenAndStartsNothing() = runBlocking {
        // Without sign-in no player token can be fetched; the retry still removes the stored
        // failure.
        storeFailed("m-northwind")

        interactor.retry("d-m-northwind")

        assertNull(shadowOf(app).peekNextStartedService())
        assertNull(dataSource.getDownloadByAssetId("m-northwind"))
    }
}
