/*
 * Tests home-screen channel publishing against a ContentProvider registered under the TV contract
 * authority. The provider records every inserted row per URI, so assertions can read the channel
 * and preview programme rows the app wrote. One path sends the install broadcast and waits for the
 * coroutines the receiver launched on the application scope. The other enqueues the update worker
 * on the app's WorkManager and polls until it finishes. Both expect a channel named "New on the
 * app", and without the television qualifier nothing is written.
 */
package be.pellatix.lfvp.tv.channels

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.media.tv.TvContract
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import be.pellatix.vtmgo.VtmGoApplication
import be.pellatix.vtmgo.di.createVtmGoInternalDeeplinkHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The install broadcast on the started app publishes the home-screen channels from the backend stand-in on a TV, and
 * schedules the hourly update on the WorkManager the app starts with the channels' worker factory, whose worker
 * publishes them too.
 */
@RunWith(RobolectricTestRunner::class)
class HomeScreenChannelsTest {

    /** The launcher's provider: keeps the rows the app writes. */
    class LauncherProvider : ContentProvider() {
        /**
         * Inserted values keyed by the target URI, kept in insertion order.
         */
        val rows = mutableMapOf<Uri, MutableList<ContentValues>>()
        override fun onCreate() = true
        /**
         * Every query returns an empty cursor with the requested columns, so any lookup the app
         * makes sees no rows.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor = MatrixCursor(p ?: arrayOf())
        override fun getType(uri: Uri): String? = null
        /**
         * Returns the target URI with the row's 1-based position appended. For example, the second
         * row inserted under a URI gets that URI plus /2, so each insert yields a distinct row
         * URI.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val list = rows.getOrPut(uri) { mutableListOf() }
            list += values!!
            return Uri.withAppendedPath(uri, list.size.toString())
        }
        /**
         * Deletes and updates change nothing and report zero rows.
         */
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private val app = ApplicationProvider.getApplicationContext<VtmGoApplication>()
    private lateinit var launcher: LauncherProvider

    @Before
    fun setUp() {
        // Registering under TvContract.AUTHORITY routes the app's content resolver calls for
        // channels and preview programmes to this provider.
        launcher = Robolectric.setupContentProvider(LauncherProvider::class.java, TvContract.AUTHORITY)
    }

    /**
     * Runs the receiver, then joins only the application-scope jobs that appeared during
     * onReceive. The test thus waits for the publishing work without waiting on jobs that were
     * already running.
     */
    private fun receiveInstall() = runBlocking {
        // The application scope's Job; its children are the coroutines launched on that scope.
        val scope = app.vtmGoDepGraphBuilder.applicationScope.coroutineContext[Job]!!
        val running = scope.children.toSet()
        AddChannelOnAppInstallReceiver().onReceive(app, Intent())
        (scope.children - running).forEach { it.join() }
    }

    @Test
    @Config(qualifiers = "television")
    fun installPublishesTheChannelsAndSchedulesTheUpdate() {
        receiveInstall()
        val channels = launcher.rows[TvContract.Channels.CONTENT_URI].orEmpty()
        assertEquals("New on the app", channels.first().getAsString(TvContract.Channels.COLUMN_DISPLAY_NAME))
        val programmes = launcher.rows[TvContract.PreviewPrograms.CONTENT_URI].orEmpty()
        // The first programme's intent must equal the deep link the app's helper builds for
        // p-harbour, with a null first argument and false.
        assertEquals(
            app.vtmGoDepGraphBuilder.createVtmGoInternalDeeplinkHelper().createDetailLink(null, "p-harbour", false),
            programmes.first().getAsString(TvContract.PreviewPrograms.COLUMN_INTENT_URI),
        )
        // Exactly one work entry under the unique name shows the update was scheduled once.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("UPDATE_HOME_SCREEN_WORKER").get()
        assertEquals(1, work.size)
    }

    @Test
    @Config(qualifiers = "television")
    fun theUpdateWorkerRunByTheAppsWorkManagerPublishesTheChannels() {
        // As on a device, the app runs in its default process (Robolectric leaves its name out), where WorkManager runs work at once.
        app.applicationInfo.processName = app.packageName
        val request = OneTimeWorkRequestBuilder<PerformHomeScreenChannelsUpdateWorker>().build()
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(request)
        // Polls for up to 20 seconds, idling the main looper every 20 ms, until the work reaches a
        // finished state.
        val until = System.currentTimeMillis() + 20_000
        while (workManager.getWorkInfoById(request.id).get()?.state?.isFinished != true && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(request.id).get()?.state)
        assertEquals("New on the app", launcher.rows[TvContract.Channels.CONTENT_URI].orEmpty().first().getAsString(TvContract.Channels.COLUMN_DISPLAY_NAME))
        assertTrue(launcher.rows[TvContract.PreviewPrograms.CONTENT_URI].orEmpty().isNotEmpty())
    }

    @Test
    fun aPhonePublishesNothing() {
        receiveInstall()
        // Without the television qualifier the provider records no rows at all.
        assertTrue(launcher.rows.isEmpty())
    }
}
