package be.pellatix.vtmgo.features.trending

import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.app.common.R as CommonR
import be.pellatix.lfvp.login.api.TokensApi
import be.pellatix.lfvp.login.domain.OidcTokenHandler
import be.pellatix.lfvp.login.oidcLogin
import be.pellatix.lfvp.trending.R
import be.pellatix.lfvp.trending.presentation.TrendingFragment
import be.pellatix.stubs.backend.Catalogue
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.VtmGoMainActivity
import be.pellatix.vtmgo.waitFor
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The trending tab of the started app, signed in: the bottom navigation opens the trending route, whose feed shows the
 * backend stand-in's trending titles.
 */
@RunWith(RobolectricTestRunner::class)
class TrendingFromStartTest {
    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val graph = app.vtmGoDepGraphBuilder

    private fun FragmentManager.feed(): TrendingFragment? =
        fragments.firstNotNullOfOrNull { it as? TrendingFragment ?: it.childFragmentManager.feed() }

    @Test
    fun theTrendingTabShowsTheBackendsFeed() {
        runBlocking {
            OidcTokenHandler(graph.lfvpApi.create(TokensApi::class.java), "VTM_GO", graph.deviceRegistrationInfoProvider(), graph.authManager.dataStore, null)
                .handleOidcTokens(oidcLogin(OkHttpClient(), "http://${app.backend.hostAndPort}", graph.moshi))
        }
        graph.sharedPrefs.edit().putLong("pref_profile_timestamp", System.currentTimeMillis()).commit()
        val controller = Robolectric.buildActivity(VtmGoMainActivity::class.java).setup()
        val activity = controller.get()
        val host = activity.supportFragmentManager.findFragmentById(CommonR.id.main_activity_nav_host_container_fragment) as NavHostFragment
        waitFor { host.navController.currentDestination?.route?.startsWith("store_front") == true }

        activity.bottomNavBar!!.selectedItemId = CommonR.id.root_nav_trending
        fun list() = activity.supportFragmentManager.feed()?.view?.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { (list()?.childCount ?: 0) > 0 }

        assertEquals("trending", host.navController.currentDestination?.route)
        val shown = (0 until list()!!.childCount).mapNotNull { list()!!.getChildAt(it).findViewById<TextView>(R.id.trending_item_title)?.text?.toString() }
        assertEquals(Catalogue.titles.map { it.name }.take(shown.size), shown)
        controller.pause().stop().destroy()
    }
}
