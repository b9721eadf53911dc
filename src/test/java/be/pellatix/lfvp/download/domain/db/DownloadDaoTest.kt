/*
 * Exercises the downloads DAO against a Room database built from LfvpDownloadsDatabase under
 * Robolectric. Each test stores metadata first, then downloads with their subtitles and legal
 * tags, and sometimes offline positions. It then reads them back through the DAO's lookups and
 * watch flows, changes one through update, or removes one through delete and checks what is left.
 * Suspending DAO calls run inside runBlocking.
 */
package be.pellatix.lfvp.download.domain.db

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The downloads database as the download module opens it: what is stored comes back joined, updated and deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadDaoTest {
    /**
     * JUnit creates a new instance for each test method, so every test builds its own database and
     * DAO, and close() releases it afterwards.
     */
    private val db = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), LfvpDownloadsDatabase::class.java, "lfvpDownloads")
        .build()
    private val dao = db.downloadsDao()

    @After
    fun close() = db.close()

    /**
     * The subtitle and legal tag rows carry the same id as the download so they join back to it,
     * and assetId goes into both the request and the popcorn data. The byte array and 99L are the
     * values the first test reads back as drmKey and licenseExpiryTimestamp.
     */
    private fun download(id: String, assetId: String, state: DownloadEntity.State) = PopcornDownloadEntity(
        DownloadEntity(
            id, state, 1024L, 0.5, false, byteArrayOf(1, 2), "https://licence", 99L, null,
            DownloadRequestEntity(assetId, 1280, 720, "https://butter", "key", "token"),
            DownloadPopcornDataEntity(assetId, "EPISODE", "Episode 1", "program-1", "Program"),
            null, 10L, 11L,
        ),
        listOf(DownloadedSubtitleEntity(id, "nl", "file://nl.vtt")),
        setOf(DownloadLegalTagEntity(id, "AL")),
    )

    /**
     * Every metadata row uses program id "program-1", the value the program watch in the first
     * test filters on.
     */
    private fun metadata(downloadId: String, assetId: String) = LfvpDownloadMetadataEntity(
        downloadId, assetId, LfvpDownloadMetadataEntity.DownloadType.EPISODE, "Episode 1", null, "42 min", 1, 1,
        "program-1", "Program", null,
    )

    @Test
    fun `a stored episode comes back with its download, subtitles, legal tags and offline position`() = runBlocking {
        // Metadata goes in before the download. The third test shows that a metadata row can exist
        // without a download and then reads back with a null download.
        dao.insertDownloadMetadata(metadata("d1", "asset-1"))
        dao.insert(download("d1", "asset-1", DownloadEntity.State.DOWNLOADING))
        // The offline position is keyed by asset id, yet the lookup by download id returns it, so
        // that lookup reaches it through the metadata's asset id.
        dao.insertOrUpdateOfflineUserPosition(OfflineUserPositionEntity("asset-1", 2520, 600))

        val stored = dao.getLfvpDownloadByDownloadId("d1")!!
        assertEquals("asset-1", stored.metadata.assetId)
        assertEquals(DownloadEntity.State.DOWNLOADING, stored.download!!.state)
        // assertArrayEquals compares the bytes; assertEquals on arrays would compare references.
        assertArrayEquals(byteArrayOf(1, 2), stored.download!!.drmKey)
        assertEquals(99L, stored.download!!.licenseExpiryTimestamp)
        assertEquals(listOf("nl"), stored.subtitles.map { it.language })
        assertEquals(setOf("AL"), stored.legalTags.map { it.legalTag }.toSet())
        assertEquals(600, stored.offlineUserPosition!!.positionInSeconds)
        // The watch queries return flows. first() takes the current emission, and withTimeout
        // fails the test after five seconds instead of letting it hang if nothing is emitted.
        assertEquals(listOf("d1"), withTimeout(5_000) { dao.watchLfvpDownloadsByProgramId("program-1").first() }.map { it.metadata.downloadId })
        assertEquals(listOf("d1"), withTimeout(5_000) { dao.watchByState(DownloadEntity.State.DOWNLOADING).first() }.map { it.download.id })
    }

    @Test
    fun `an update transforms the stored download, an unknown id is left alone`() = runBlocking {
        dao.insertDownloadMetadata(metadata("d1", "asset-1"))
        dao.insert(download("d1", "asset-1", DownloadEntity.State.DOWNLOADING))

        // update hands the stored entity to the lambda and stores what it returns, as the reads
        // below check: state COMPLETED and progress 1.0.
        dao.update("d1") { it.copy(download = it.download.copy(state = DownloadEntity.State.COMPLETED, progress = 1.0)) }
        // For an id with no download the lambda must not run, because error() would throw and fail
        // the test; no row is created either.
        dao.update("unknown") { error("no download with this id") }

        val completed = dao.getPopcornDownloadEntityById("d1")!!
        assertEquals(DownloadEntity.State.COMPLETED, completed.download.state)
        // A delta of 0.0 demands exactly 1.0.
        assertEquals(1.0, completed.download.progress!!, 0.0)
        assertNull(dao.getPopcornDownloadEntityById("unknown"))
    }

    @Test
    fun `a deleted download leaves no download, metadata, subtitles or offline position behind`() = runBlocking {
        dao.insertDownloadMetadata(metadata("d1", "asset-1"))
        dao.insert(download("d1", "asset-1", DownloadEntity.State.COMPLETED))
        dao.insertOrUpdateOfflineUserPosition(OfflineUserPositionEntity("asset-1", 2520, 600))
        dao.insertDownloadMetadata(metadata("d2", "asset-2"))

        // Deleting d1 by download id must clear its download, subtitles, metadata and the offline
        // position stored under asset-1, while d2's metadata stays.
        dao.delete("d1")

        assertNull(dao.getLfvpDownloadByDownloadId("d1"))
        assertTrue(dao.getAllDownloadEntities().isEmpty())
        assertTrue(dao.getLfvpDownloadEntityByAssetId("asset-1").isEmpty())
        val left = dao.getAllLfvpDownloadEntities().single()
        assertEquals("d2", left.metadata.downloadId)
        // d2 never had a download, so its joined download is null.
        assertNull(left.download)
    }
}
