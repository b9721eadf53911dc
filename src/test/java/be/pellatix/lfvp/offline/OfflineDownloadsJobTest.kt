/*
 * Starts the full app with a stored login and no active network, after writing downloads straight
 * into the download repository's data source, and checks the offline download screens. store
 * writes a completed download and its metadata row, as a movie or, when given a program id, as an
 * episode of the program Harbour. startOffline stores a backend-issued token, removes the active
 * network and builds the main activity. rows waits until a given fragment's list has rows and
 * returns them. Each test tears its activity down itself.
 */
package be.pellatix.lfvp.offline

import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.Uri
import androidx.media3.common.MimeTypes
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.exoplayer.offline.DefaultDownloadIndex
import androidx.media3.exoplayer.offline.Download as ExoDownload
import androidx.media3.exoplayer.offline.DownloadRequest as ExoDownloadRequest
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.lfvp.download.R
import be.pellatix.lfvp.download.domain.db.LfvpDownloadMetadataEntity
import be.pellatix.lfvp.download.presentation.DownloadSection
import be.pellatix.lfvp.download.presentation.DownloadsAdapter
import be.pellatix.lfvp.download.presentation.DownloadsFragment
import be.pellatix.lfvp.download.presentation.DownloadsProgramFragment
import be.pellatix.lfvp.download.presentation.downloadbutton.ThumbnailButtonComposeView
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.UserInfo
import be.pellatix.lfvp.videoplayer.presentation.LfvpVideoPlayerFragment
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.VtmGoMainActivity
import be.pellatix.vtmgo.copy.R as CopyR
import kotlinx.coroutines.runBlocking
import net.pellatix.popcorn.download.domain.Download
import net.pellatix.popcorn.download.domain.DownloadPopcornData
import net.pellatix.popcorn.download.domain.DownloadRequest
import net.pellatix.popcorn.entity.VideoResolution
import net.pellatix.popcorn.player.exoplayer.download.ExoPlayerDownloadManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import be.pellatix.vtmgo.waitFor

/**
 * Without network, a signed-in user with downloads starts the app on the offline screen: the downloads list shows
 * what the download manager stored. The licence stand-in grants no licence, so a completed download reads as expired:
 * it opens no player offline and only offers delete.
 */
@RunWith(AndroidJUnit4::class)
class OfflineDownloadsJobTest {

    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    /**
     * Taken from the app's download feature factory, so what the tests write here is what the
     * download screens read.
     */
    private val dataSource = app.vtmGoDepGraphBuilder.downloadFeatureModuleFactory.createLfvpDownloadRepository().dataSource

    /**
     * Searches depth first through child fragment managers for the first fragment of the given
     * class; the result is null when none is attached.
     */
    private fun <T : Fragment> FragmentManager.find(type: Class<T>): T? =
        fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else it.childFragmentManager.find(type) }

    /**
     * Runs the suspend inserts blocking, so the data exists before the activity starts. The
     * download id is "d-" plus the content id; for example, store("m-northwind", ...) gives
     * d-m-northwind, which later lookups use.
     */
    private fun store(id: String, title: String, programId: String? = null, episode: Int = 1) = runBlocking {
        val request = DownloadRequest(id, VideoResolution.MD, null, null, "player-token")
        dataSource.insert(arrayOf(Download.Completed(
            "d-$id", request, 10L, 11L, 2048L, null, null, emptyList(),
            DownloadPopcornData(id, "MOVIE", title, programId, null, emptySet()), false, null,
        )))
        // A program id makes the metadata an episode; without one it is a movie.
        val type = if (programId == null) LfvpDownloadMetadataEntity.DownloadType.MOVIE else LfvpDownloadMetadataEntity.DownloadType.EPISODE
        // The four program fields are null for a movie. For an episode they hold the episode
        // number, 1, the program id and Harbour, and the program screen's title is expected to be
        // Harbour.
        dataSource.downloadDao.insertDownloadMetadata(LfvpDownloadMetadataEntity(
            "d-$id", id, type, title, null, "45 min", programId?.let { episode }, programId?.let { 1 }, programId, programId?.let { "Harbour" }, null,
        ))
    }

    /** The first screen of [type] once its list [listId] shows rows, and those rows. */
    private fun rows(type: Class<out Fragment>, activity: () -> FragmentActivity, listId: Int): Pair<View, List<DownloadSection>> {
        // Assigned inside the wait, because the fragment's view may only exist after the app has
        // navigated there.
        var screen: View? = null
        // Returns an empty list when the view, the RecyclerView or a DownloadsAdapter is missing,
        // so the wait keeps polling instead of throwing.
        fun rows() = (screen?.findViewById<RecyclerView>(listId)?.adapter as? DownloadsAdapter)?.currentList.orEmpty()
        waitFor {
            // The fragment is looked up again on every poll, since the screen shown can change
            // between polls.
            screen = activity().supportFragmentManager.find(type)?.view
            rows().isNotEmpty()
        }
        // The rows are read again after the wait, so they can come from a later list than the one
        // that ended it.
        return screen!! to rows()
    }

    private fun startOffline(): ActivityController<VtmGoMainActivity> {
        val account = app.backend.state.testAccount.id
        // A token issued by the app's backend for its test account, with the largest possible
        // expiry.
        app.vtmGoDepGraphBuilder.authManager.dataStore.storeAuthData(
            AuthData(app.backend.state.issueLfvpToken(account).first, Long.MAX_VALUE, UserInfo(null, null, -1L, UserInfo.Gender.UNDEFINED)),
        )
        // Cleared before the activity is built, so the app sees no network from its first start.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // setup takes the activity through create, start, resume and visible, and returns the
        // controller so the test can destroy it at the end.
        return Robolectric.buildActivity(VtmGoMainActivity::class.java).setup()
    }

    @Test
    fun withoutNetworkTheAppStartsOnTheDownloadsList() {
        store("m-northwind", "Northwind")
        val controller = startOffline()

        val (screen, rows) = rows(DownloadsFragment::class.java, controller::get, R.id.download_recyclerview)

        // Only DownloadItem sections count here; sections of other kinds are filtered out.
        assertEquals(listOf("Northwind"), rows.filterIsInstance<DownloadSection.DownloadItem>().map { it.title })
        assertEquals("Northwind", screen.findViewById<TextView>(R.id.download_item_title).text.toString())
        assertTrue(screen.findViewById<View>(R.id.download_header).isVisible)
        controller.pause().stop().destroy()
    }

    @Test
    fun aProgramRowOpensTheDownloadedEpisodesOfThatProgram() {
        store("e-harbour-1-1", "Episode 1", "t-harbour")
        store("e-harbour-1-2", "Episode 2", "t-harbour", 2)
        val controller = startOffline()
        val (list, _) = rows(DownloadsFragment::class.java, controller::get, R.id.download_recyclerview)

        // The two episodes of one program show as a single first row; clicking it opens the
        // program's episode screen.
        list.findViewById<RecyclerView>(R.id.download_recyclerview).getChildAt(0).performClick()
        val (screen, rows) = rows(DownloadsProgramFragment::class.java, controller::get, R.id.download_program_recyclerview)

        assertEquals("Harbour", screen.findViewById<TextView>(R.id.download_program_title).text.toString())
        assertEquals(listOf("Episode 1", "Episode 2"), rows.filterIsInstance<DownloadSection.DownloadItem>().map { it.title })
        controller.pause().stop().destroy()
    }

    @Test
    fun withoutNetworkACompletedDownloadShowsAsExpiredOpensNoPlayerAndCanBeDeleted() {
        store("e-kitchen-1-1", "Kitchen")
        // The manifest URI only needs the backend's host, because the entry is written straight
        // into the media3 download index.
        val manifest = "http://${app.backend.hostAndPort}/media/e-kitchen-1-1/manifest.mpd"
        val request = ExoDownloadRequest.Builder("d-e-kitchen-1-1", Uri.parse(manifest)).setMimeType(MimeTypes.APPLICATION_MPD).build()
        // Marks the same download id as completed in media3's own index, next to the repository
        // row that store wrote.
        DefaultDownloadIndex(StandaloneDatabaseProvider(app))
            .putDownload(ExoDownload(request, ExoDownload.STATE_COMPLETED, 10L, 11L, 2048L, ExoDownload.STOP_REASON_NONE, ExoDownload.FAILURE_REASON_NONE))
        val controller = startOffline()
        val (screen, rows) = rows(DownloadsFragment::class.java, controller::get, R.id.download_recyclerview)
        val row = screen.findViewById<RecyclerView>(R.id.download_recyclerview).getChildAt(0)

        // The expired text from the app's strings must be among the single row's metadata texts.
        assertTrue(app.getString(CopyR.string.download_expired) in (rows.single() as DownloadSection.DownloadItem).metaData.map { it.text })
        // A real down and up touch 50 ms apart goes through the row's own touch handling, which
        // performClick would skip.
        val time = SystemClock.uptimeMillis()
        row.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        row.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        // Runs pending main-thread work, so anything the tap would start has happened before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(row.isClickable)
        assertNull(controller.get().supportFragmentManager.find(LfvpVideoPlayerFragment::class.java))

        // Deletes through the row's thumbnail button, the only action an expired download offers.
        row.findViewById<ThumbnailButtonComposeView>(R.id.thumbnail_button).onIconClick()
        val list = screen.findViewById<RecyclerView>(R.id.download_recyclerview).adapter as DownloadsAdapter
        // After the last download is removed, the list holds a single NoDownloads section.
        waitFor { list.currentList.single() is DownloadSection.NoDownloads }

        // The repository row must be gone as well, not only the row on screen.
        assertNull(runBlocking { dataSource.getDownloadByDownloadId("d-e-kitchen-1-1") })
        controller.pause().stop().destroy()
        // Releases the shared download manager once the activity is destroyed.
        ExoPlayerDownloadManager.getManager(app).release()
    }

    @Test
    fun inEditModeATapOnARowDeletesThatDownload() {
        store("m-northwind", "Northwind")
        val controller = startOffline()
        val (screen, _) = rows(DownloadsFragment::class.java, controller::get, R.id.download_recyclerview)

        val list = screen.findViewById<RecyclerView>(R.id.download_recyclerview)
        val rows = list.adapter as DownloadsAdapter
        // The edit button switches the rows into editing; the wait reads isEditing from the
        // adapter's current list.
        screen.findViewById<View>(R.id.download_edit_button).performClick()
        waitFor { (rows.currentList.single() as DownloadSection.DownloadItem).isEditing }
        // While editing, a tap on the row deletes that download instead of opening it.
        list.getChildAt(0).performClick()
        waitFor { rows.currentList.single() is DownloadSection.NoDownloads }

        assertTrue(rows.currentList.single() is DownloadSection.NoDownloads)
        assertEquals(null, runBlocking { dataSource.getDownloadByDownloadId("d-m-northwind") })
        controller.pause().stop().destroy()
    }

    @Test
    fun deletingAProgramAsksFirstThenDeletesAllItsEpisodes() {
        store("e-harbour-1-1", "Episode 1", "t-harbour")
        store("e-harbour-1-2", "Episode 2", "t-harbour", 2)
        val controller = startOffline()
        val (screen, _) = rows(DownloadsFragment::class.java, controller::get, R.id.download_recyclerview)
        val rows = screen.findViewById<RecyclerView>(R.id.download_recyclerview).adapter as DownloadsAdapter

        // Calls the fragment's program delete handler directly, with the program id that store
        // used.
        controller.get().supportFragmentManager.find(DownloadsFragment::class.java)!!.onProgramDeleteButtonClicked("t-harbour")
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // While the dialog is showing nothing has been deleted yet, so the program row is still
        // the only section.
        assertTrue(rows.currentList.single() is DownloadSection.ProgramItem)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming removes both episodes, leaving only NoDownloads.
        waitFor { rows.currentList.single() is DownloadSection.NoDownloads }

        assertTrue(rows.currentList.single() is DownloadSection.NoDownloads)
        controller.pause().stop().destroy()
    }

    @Test
    fun reconnectingWithoutNetworkShowsTheNoNetworkError() {
        store("m-northwind", "Northwind")
        val controller = startOffline()
        val (screen, _) = rows(DownloadsFragment::class.java, controller::get, R.id.download_recyclerview)
        // The nav controller is taken from the downloads fragment so its current route can be read
        // after the click.
        val navController = controller.get().supportFragmentManager.find(DownloadsFragment::class.java)!!.findNavController()

        screen.findViewById<View>(R.id.offline_header_button).performClick()
        // With no active network the reconnect button is expected to navigate to a route starting
        // with error/.
        waitFor { navController.currentDestination?.route?.startsWith("error/") == true }

        assertTrue(navController.currentDestination?.route!!.startsWith("error/"))
        controller.pause().stop().destroy()
    }
}
