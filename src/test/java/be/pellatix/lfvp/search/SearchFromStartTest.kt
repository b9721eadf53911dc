package be.pellatix.lfvp.search

import android.widget.EditText
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.app.common.R as CommonR
import be.pellatix.lfvp.login.api.TokensApi
import be.pellatix.lfvp.login.domain.OidcTokenHandler
import be.pellatix.lfvp.login.oidcLogin
import be.pellatix.lfvp.search.presentation.SearchFragment
import be.pellatix.lfvp.search.presentation.adapter.SearchAdapter
import be.pellatix.lfvp.searchcontainer.SearchContainerFragment
import be.pellatix.lfvp.storefront.presentation.view.TopNavigationView
import be.pellatix.vtmgo.R
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.VtmGoMainActivity
import be.pellatix.vtmgo.waitFor
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** From the app's start, the storefront's search button opens search; a query shows the backend's results. */
@RunWith(RobolectricTestRunner::class)
class SearchFromStartTest {
    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val graph = app.vtmGoDepGraphBuilder

    private fun FragmentManager.results(): SearchFragment? =
        fragments.firstNotNullOfOrNull { it as? SearchFragment ?: it.childFragmentManager.results() }

    private fun search(query: String, check: (RecyclerView) -> Boolean): RecyclerView {
        runBlocking {
            OidcTokenHandler(graph.lfvpApi.create(TokensApi::class.java), "VTM_GO", graph.deviceRegistrationInfoProvider(), graph.authManager.dataStore, null)
                .handleOidcTokens(oidcLogin(OkHttpClient(), "http://${app.backend.hostAndPort}", graph.moshi))
        }
        graph.sharedPrefs.edit().putLong("pref_profile_timestamp", System.currentTimeMillis()).commit()
        val controller = Robolectric.buildActivity(VtmGoMainActivity::class.java).setup()
        val activity = controller.get()
        val host = activity.supportFragmentManager.findFragmentById(CommonR.id.main_activity_nav_host_container_fragment) as NavHostFragment
        waitFor { activity.findViewById<TopNavigationView?>(R.id.top_navigation_view) != null }

        activity.findViewById<TopNavigationView>(R.id.top_navigation_view).onSearchClick()
        waitFor { host.navController.currentDestination?.route?.startsWith("search") == true && activity.supportFragmentManager.results() != null }
        val container = host.childFragmentManager.fragments.single() as SearchContainerFragment
        container.requireView().findViewById<EditText>(R.id.search_teaserflowsearch_txt).setText(query)
        waitFor { activity.supportFragmentManager.results()?.let { it.requireArguments().getString(SearchFragment.ARG_QUERY) == query && it.isResumed } == true }

        val list = activity.supportFragmentManager.results()!!.requireView().findViewById<RecyclerView>(R.id.search_fragment_rcv)
        waitFor { check(list) }
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        controller.pause().stop().destroy()
        return list
    }

    private val RecyclerView.ids get() = (adapter as SearchAdapter).currentList.map { it.id }

    @Test
    fun aQueryShowsTheResultsOfTheBackend() {
        val list = search("the") { it.ids.isNotEmpty() }
        assertEquals(listOf("search_title_section_MOVIE_0", "search_row_MOVIE_m-northwind", "search_row_MOVIE_m-lastferry"), list.ids)
        assertTrue(list.childCount > 0)
    }

    @Test
    fun aQueryWithoutResultsShowsTheBackendsMessage() {
        val list = search("zzz") { it.ids.isNotEmpty() }
        assertEquals(listOf("search_message_No results for 'zzz'"), list.ids)
    }
}
