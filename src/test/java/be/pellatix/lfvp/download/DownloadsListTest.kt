/*
 * Builds the real download repository from DownloadFeatureModuleFactory over the Robolectric app,
 * and maps what its data source holds into the downloads view state. store writes a completed
 * download and a metadata row under the same id: a movie when no program id is given, an episode
 * otherwise. list reads every stored download and maps it for a given connection mode. The tests
 * check how downloads are grouped into rows, the row of a download whose licence has run out, the
 * empty state, and when edit mode ends after a delete.
 */
package be.pellatix.lfvp.download

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.common.ApplicationScopeImpl
import be.pellatix.lfvp.download.di.DownloadFeatureModuleFactory
import be.pellatix.lfvp.download.domain.DisableEditModeIfLastDownloadDeletedInteractor
import be.pellatix.lfvp.download.domain.RedownloadFailureMessageProvider
import be.pellatix.lfvp.download.domain.db.LfvpDownloadMetadataEntity
import be.pellatix.lfvp.download.domain.db.LfvpDownloadMetadataEntity.DownloadType
import be.pellatix.lfvp.download.domain.getDownloadsInteractor
import be.pellatix.lfvp.download.presentation.DownloadConnectionMode
import be.pellatix.lfvp.download.presentation.DownloadSection
import be.pellatix.lfvp.download.presentation.FullDownloadItemMaker
import be.pellatix.lfvp.download.presentation.downloadbutton.DownloadViewStateMaker
import be.pellatix.lfvp.download.presentation.downloadsViewStateMapper
import be.pellatix.lfvp.download.presentation.fullDownloadThumbnailButtonStateMapper
import be.pellatix.vtmgo.copy.R as CopyR
import be.pellatix.vtmgo.features.download.VtmGoDownloadResourceProvider
import kotlinx.coroutines.runBlocking
import net.pellatix.popcorn.download.domain.Download
import net.pellatix.popcorn.download.domain.DownloadPopcornData
import net.pellatix.popcorn.download.domain.DownloadRequest
import net.pellatix.popcorn.entity.VideoResolution
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The downloads list made from the stored downloads, and the rules of its rows and delete button. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadsListTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val resources = VtmGoDownloadResourceProvider(app.resources)
    /**
     * The factory is given a plain OkHttpClient; the tests only use the repository's data source.
     */
    private val repository = DownloadFeatureModuleFactory(app, ApplicationScopeImpl(), OkHttpClient(), resources)
        .createLfvpDownloadRepository()
    private val maker = downloadsViewStateMapper(
        RedownloadFailureMessageProvider(resources),
        FullDownloadItemMaker(resources, fullDownloadThumbnailButtonStateMapper(DownloadViewStateMaker(resources), resources), resources),
    )

    private suspend fun store(id: String, programId: String? = null, expiry: Long? = null) {
        val request = DownloadRequest("asset-$id", VideoResolution.MD, null, null, "player-token")
        // expiry is the last argument; the expired-licence test passes a time one second in the
        // past.
        repository.dataSource.insert(arrayOf(Download.Completed(
            id, request, 10L, 11L, 2048L, null, null, emptyList(),
            DownloadPopcornData("asset-$id", "MOVIE", "Title $id", programId, null, emptySet()), false, expiry,
        )))
        val type = if (programId == null) DownloadType.MOVIE else DownloadType.EPISODE
        repository.dataSource.downloadDao.insertDownloadMetadata(LfvpDownloadMetadataEntity(
            id, "asset-$id", type, "Title $id", null, "42 min", programId?.let { 1 }, programId?.let { 1 }, programId,
            programId?.let { "Program" }, null,
        ))
    }

    private suspend fun list(mode: DownloadConnectionMode) = maker.makeViewState(repository.dataSource.getAllDownloads(), mode, false)

    @Test
    fun `the list shows a movie on its own and the episodes of a program in one row`() = runBlocking {
        // One movie and two episodes of p1 are stored: the list should have one movie row and one
        // program row that holds both episodes.
        store("m1")
        store("e1", "p1")
        store("e2", "p1")

        val state = list(DownloadConnectionMode.Offline)

        assertTrue(state.editModeViewState.isEditButtonVisible)
        // single() also asserts that there is exactly one section of this type.
        val movie = state.downloadSections.filterIsInstance<DownloadSection.DownloadItem>().single()
        assertEquals("Title m1", movie.title)
        val program = state.downloadSections.filterIsInstance<DownloadSection.ProgramItem>().single()
        assertEquals("p1", program.programId)
        assertEquals("Program", program.title)
    }

    @Test
    fun `a download whose licence ran out only offers delete and opens online but not offline`() = runBlocking {
        store("m1", expiry = System.currentTimeMillis() - 1_000L)

        val row = list(DownloadConnectionMode.Offline).downloadSections.single() as DownloadSection.DownloadItem

        assertFalse(row.isItemClickable)
        // The expired row's metadata must include the download_expired text from the copy
        // resources.
        assertTrue(app.getString(CopyR.string.download_expired) in row.metaData.map { it.text })
        assertEquals(DownloadSection.ThumbnailButtonState.PrimaryIcon(resources.deleteDrawableResId), row.thumbnailButtonState)
        // The same stored download, mapped in Online mode, is clickable, whereas the Offline row
        // above is not.
        assertTrue((list(DownloadConnectionMode.Online).downloadSections.single() as DownloadSection.DownloadItem).isItemClickable)
    }

    @Test
    fun `without downloads the list offline shows the empty state without its online button`() = runBlocking {
        val state = list(DownloadConnectionMode.Offline)

        // Nothing is stored, so the only section is NoDownloads, and in Offline mode it has no
        // button.
        val empty = state.downloadSections.single() as DownloadSection.NoDownloads
        assertFalse(empty.showButton)
        assertFalse(state.editModeViewState.isEditButtonVisible)
    }

    @Test
    fun `deleting the last download ends edit mode`() = runBlocking {
        store("m1")
        store("e1", "p1")
        val editMode = DisableEditModeIfLastDownloadDeletedInteractor(getDownloadsInteractor(repository.dataSource))
        // While both downloads are stored, the call for e1 reports DoNothing.
        assertEquals(DisableEditModeIfLastDownloadDeletedInteractor.Result.DoNothing, editMode.disableEditMode("e1"))

        repository.dataSource.delete("e1")

        // After e1 is deleted, only m1 remains, and the call for m1 reports DisableEditMode even
        // though m1 is still stored.
        assertTrue(editMode.disableEditMode("m1") is DisableEditModeIfLastDownloadDeletedInteractor.Result.DisableEditMode)
    }
}
