/*
 * Tests the downloads module built straight from its factory in a plain Application, without the
 * app graph. store writes a download row and its metadata row through a repository's data source;
 * the tests then check the repository's offline check, hasDownloads, against stored and removing
 * downloads and after a delete through the factory's interactor. The delete test initialises
 * Popcorn first with an image loader that always fails.
 */
package be.pellatix.lfvp.download

import android.app.Application
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.common.ApplicationScopeImpl
import be.pellatix.lfvp.download.di.DownloadFeatureModuleFactory
import be.pellatix.lfvp.download.domain.db.LfvpDownloadMetadataEntity
import be.pellatix.vtmgo.features.download.VtmGoDownloadResourceProvider
import kotlinx.coroutines.runBlocking
import net.pellatix.popcorn.Popcorn
import net.pellatix.popcorn.device.SharedPreferencesDeviceIdProvider
import net.pellatix.popcorn.download.domain.Download
import net.pellatix.popcorn.download.domain.DownloadPopcornData
import net.pellatix.popcorn.download.domain.DownloadRequest
import net.pellatix.popcorn.entity.VideoResolution
import net.pellatix.popcorn.helper.ImageLoader
import okhttp3.OkHttpClient
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The downloads module as the start-up's offline check and the delete button use it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadFeatureModuleTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Built from a fresh application scope, a plain HTTP client and the app's resources.
     */
    private val factory = DownloadFeatureModuleFactory(
        app, ApplicationScopeImpl(), OkHttpClient(), VtmGoDownloadResourceProvider(app.resources),
    )

    /**
     * Every request uses the same resolution and player token; only the asset id varies.
     */
    private fun request(assetId: String) = DownloadRequest(assetId, VideoResolution.MD, null, null, "player-token")

    private fun completed(id: String, assetId: String) = Download.Completed(
        id, request(assetId), 10L, 11L, 2048L, null, null, emptyList(),
        DownloadPopcornData(assetId, "MOVIE", "Movie", null, null, emptySet()), false, null,
    )

    /**
     * Writes the download and its metadata row under the same download id.
     */
    private suspend fun store(repository: LfvpDownloadRepository, download: Download) {
        repository.dataSource.insert(arrayOf(download))
        repository.dataSource.downloadDao.insertDownloadMetadata(
            LfvpDownloadMetadataEntity(
                download.id, download.request.assetId, LfvpDownloadMetadataEntity.DownloadType.MOVIE, "Movie",
                null, "90 min", null, null, null, null, null,
            ),
        )
    }

    @Test
    fun `the offline check sees a stored download but not one being removed`() = runBlocking {
        val repository = factory.createLfvpDownloadRepository()
        assertFalse(repository.hasDownloads())

        store(repository, Download.Removing("d0", request("asset-0"), 10L, 11L))
        // A download in the Removing state is not counted by the offline check.
        assertFalse(repository.hasDownloads())

        store(repository, completed("d1", "asset-1"))
        // A second repository from the factory sees the stored download as well.
        assertTrue(factory.createLfvpDownloadRepository().hasDownloads())
    }

    @Test
    fun `deleting the last download leaves nothing for offline mode`() = runBlocking {
        // Popcorn is initialised before the delete, with a loader that fails every bitmap load and
        // a local Butter address.
        Popcorn.init(
            app,
            object : ImageLoader {
                override fun loadBitmap(url: String, bitmapLoadedCallback: (bitmap: Any?) -> Unit, failureCallback: () -> Unit) = failureCallback()
                override fun onImageLoadRequired(view: ImageView, url: String) = Unit
            },
            Popcorn.ButterConfig("test-key", "http://127.0.0.1:9"),
            SharedPreferencesDeviceIdProvider(app),
        )
        val repository = factory.createLfvpDownloadRepository()
        store(repository, completed("d1", "asset-1"))
        assertTrue(repository.hasDownloads())

        // The interactor is invoked as a function with the download id.
        factory.createDeleteDownloadInteractor()("d1")

        assertFalse(repository.hasDownloads())
        // The row itself is gone, not just hidden from the offline check.
        assertNull(repository.dataSource.getDownloadByDownloadId("d1"))
    }
}
