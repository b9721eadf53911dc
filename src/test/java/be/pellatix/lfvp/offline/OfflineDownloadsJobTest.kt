package be.pellatix.lfvp.offline

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.lfvp.download.R
import be.pellatix.lfvp.download.domain.db.LfvpDownloadMetadataEntity
import be.pellatix.lfvp.download.presentation.DownloadSection
import be.pellatix.lfvp.download.presentation.DownloadsAdapter
import be.pellatix.lfvp.download.presentation.DownloadsFragment
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.UserInfo
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.VtmGoMainActivity
import kotlinx.coroutines.runBlocking
import net.pellatix.popcorn.download.domain.Download
import net.pellatix.popcorn.download.domain.DownloadPopcornData
import net.pellatix.popcorn.download.domain.DownloadRequest
import net.pellatix.popcorn.entity.VideoResolution
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Without network, a signed-in user with downloads starts the app on the offline screen: the downloads list shows
 * what the download manager stored.
 */
@RunWith(AndroidJUnit4::class)
class OfflineDownloadsJobTest {

    private fun FragmentManager.find(): DownloadsFragment? =
        fragments.firstNotNullOfOrNull { it as? DownloadsFragment ?: it.childFragmentManager.find() }

    @Test
    fun withoutNetworkTheAppStartsOnTheDownloadsList() {
        val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
        val graph = app.vtmGoDepGraphBuilder
        val account = app.backend.state.testAccount.id
        graph.authManager.dataStore.storeAuthData(
            AuthData(app.backend.state.issueLfvpToken(account).first, Long.MAX_VALUE, UserInfo(null, null, -1L, UserInfo.Gender.UNDEFINED)),
        )
        val dataSource = graph.downloadFeatureModuleFactory.createLfvpDownloadRepository().dataSource
        runBlocking {
            val request = DownloadRequest("m-northwind", VideoResolution.MD, null, null, "player-token")
            dataSource.insert(arrayOf(Download.Completed(
                "d1", request, 10L, 11L, 2048L, null, null, emptyList(),
                DownloadPopcornData("m-northwind", "MOVIE", "Northwind", null, null, emptySet()), false,
                System.currentTimeMillis() + 86_400_000L,
            )))
            dataSource.downloadDao.insertDownloadMetadata(LfvpDownloadMetadataEntity(
                "d1", "m-northwind", LfvpDownloadMetadataEntity.DownloadType.MOVIE, "Northwind", null, "95 min", null, null, null, null, null,
            ))
        }
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        val controller = Robolectric.buildActivity(VtmGoMainActivity::class.java).setup()
        var rows: List<DownloadSection> = emptyList()
        var screen: View? = null
        val until = System.currentTimeMillis() + 20_000
        while (rows.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            screen = controller.get().supportFragmentManager.find()?.view
            rows = (screen?.findViewById<RecyclerView>(R.id.download_recyclerview)?.adapter as? DownloadsAdapter)?.currentList.orEmpty()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Northwind"), rows.filterIsInstance<DownloadSection.DownloadItem>().map { it.title })
        assertEquals("Northwind", screen!!.findViewById<TextView>(R.id.download_item_title).text.toString())
        assertTrue(screen.findViewById<View>(R.id.download_header).isVisible)
        controller.pause().stop().destroy()
    }
}
