package be.pellatix.lfvp.tv.channels

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.media.tv.TvContract
import android.net.Uri
import androidx.work.Configuration
import androidx.work.WorkManager
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.storefront.SignedInBackend
import be.pellatix.lfvp.tv.channels.domain.HomeScreenChannelDeeplinkMaker
import be.pellatix.lfvp.tv.channels.domain.TvChannelIconProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/** The install broadcast publishes the home-screen channels from the backend stand-in on a TV, and schedules the hourly update. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HomeScreenChannelsTest.App::class)
class HomeScreenChannelsTest {
    class App : Application(), AddChannelOnAppInstallReceiver.DependencyHolder.Provider, Configuration.Provider {
        var holder: AddChannelOnAppInstallReceiver.DependencyHolder? = null
        override fun getDependencyHolder() = holder
        override val workManagerConfiguration: Configuration
            get() = Configuration.Builder().build()
    }

    /** The launcher's provider: keeps the rows the app writes. */
    class LauncherProvider : ContentProvider() {
        val rows = mutableMapOf<Uri, MutableList<ContentValues>>()
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor = MatrixCursor(p ?: arrayOf())
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val list = rows.getOrPut(uri) { mutableListOf() }
            list += values!!
            return Uri.withAppendedPath(uri, list.size.toString())
        }
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private val backend = SignedInBackend()
    private val job = Job()
    private lateinit var launcher: LauncherProvider

    @Before
    fun setUp() {
        launcher = Robolectric.setupContentProvider(LauncherProvider::class.java, TvContract.AUTHORITY)
        (RuntimeEnvironment.getApplication() as App).holder = object : AddChannelOnAppInstallReceiver.DependencyHolder {
            override val applicationScope = CoroutineScope(Dispatchers.IO + job)
            override val deeplinkMaker = HomeScreenChannelDeeplinkMaker { Uri.parse("app://detail/$it") }
            override val tvChannelIconProvider = TvChannelIconProvider { android.R.drawable.ic_media_play }
            override val zoneProvider = PlatformConfig()
            override val lfvpApi: Retrofit = backend.retrofit
        }
    }

    @After
    fun tearDown() = backend.stop()

    private fun receiveInstall() = runBlocking {
        AddChannelOnAppInstallReceiver().onReceive(RuntimeEnvironment.getApplication(), Intent())
        job.children.forEach { it.join() }
    }

    @Test
    @Config(qualifiers = "television")
    fun installPublishesTheChannelsAndSchedulesTheUpdate() {
        receiveInstall()
        val channels = launcher.rows[TvContract.Channels.CONTENT_URI].orEmpty()
        assertEquals("New on the app", channels.first().getAsString(TvContract.Channels.COLUMN_DISPLAY_NAME))
        val programmes = launcher.rows[TvContract.PreviewPrograms.CONTENT_URI].orEmpty()
        assertEquals("app://detail/p-harbour", programmes.first().getAsString(TvContract.PreviewPrograms.COLUMN_INTENT_URI))
        val work = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork("UPDATE_HOME_SCREEN_WORKER").get()
        assertEquals(1, work.size)
    }

    @Test
    fun aPhonePublishesNothing() {
        receiveInstall()
        assertTrue(launcher.rows.isEmpty())
    }
}
