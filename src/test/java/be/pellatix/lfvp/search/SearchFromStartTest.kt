/*
 * Drives the whole app under Robolectric, from sign-in to search results. openSearch signs in,
 * stamps the profile timestamp and starts the main activity. It then opens search through the
 * phone's top navigation or the TV menu, and waits until the explore page inside search has
 * resumed. search then types into the container's text field, waits for the SearchFragment built
 * for that query and for a caller-given check, and lays out the list before tearing the activity
 * down. Fragments are found by walking nested child fragment managers.
 */
package be.pellatix.lfvp.search

import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.app.common.R as CommonR
import be.pellatix.lfvp.explore.presentation.ExploreFragment
import be.pellatix.lfvp.search.presentation.ChildFocusAwareVerticalGridView
import be.pellatix.lfvp.search.presentation.SearchFragment
import be.pellatix.lfvp.search.presentation.adapter.SearchAdapter
import be.pellatix.lfvp.searchcontainer.SearchContainerFragment
import be.pellatix.lfvp.storefront.presentation.view.TopNavigationView
import be.pellatix.vtmgo.R
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.VtmGoMainActivity
import be.pellatix.vtmgo.startMainActivity
import be.pellatix.vtmgo.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** From the app's start, the storefront's search button opens search; a query shows the backend's results. */
@RunWith(RobolectricTestRunner::class)
class SearchFromStartTest {
    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val graph = app.vtmGoDepGraphBuilder

    /**
     * Pre-order walk: each fragment comes before the fragments of its own child manager, so find
     * returns the outermost match first.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    private inline fun <reified T : Fragment> FragmentManager.find(): T? = all().filterIsInstance<T>().firstOrNull()

    /**
     * The first SearchFragment anywhere in the tree, or null until results are shown.
     */
    private fun FragmentManager.results(): SearchFragment? = find()

    /** Signs in, starts the app and opens search with the storefront's search button (on a TV: the TV menu's search item). */
    private fun openSearch(tv: Boolean = false): Pair<ActivityController<VtmGoMainActivity>, NavHostFragment> {
        app.signIn()
        // commit writes synchronously, so the timestamp is stored before the activity starts.
        graph.sharedPrefs.edit().putLong("pref_profile_timestamp", System.currentTimeMillis()).commit()
        val (controller, host) = startMainActivity()
        val activity = controller.get()
        if (tv) {
            // On a TV the search item is selected by calling the root navigation listener directly
            // with the host's nav controller.
            activity.mainFeatureDepFactory.rootNavigationItemSelectionListener.onNavItemSelected(CommonR.id.root_nav_search, host.navController)
        } else {
            // Waits until the top navigation view is in the activity. Until then findViewById
            // returns null and the click below would fail.
            waitFor { activity.findViewById<TopNavigationView?>(R.id.top_navigation_view) != null }
            activity.findViewById<TopNavigationView>(R.id.top_navigation_view).onSearchClick()
        }
        // Search counts as open once the route starts with "search" and the explore page has
        // resumed.
        waitFor { host.navController.currentDestination?.route?.startsWith("search") == true && activity.supportFragmentManager.find<ExploreFragment>()?.isResumed == true }
        return controller to host
    }

    private fun search(query: String, tv: Boolean = false, check: (RecyclerView) -> Boolean): RecyclerView {
        val (controller, host) = openSearch(tv)
        val activity = controller.get()
        // single() fails unless the host holds exactly one fragment, and the cast requires it to
        // be the search container.
        val container = host.childFragmentManager.fragments.single() as SearchContainerFragment
        container.requireView().findViewById<EditText>(R.id.search_teaserflowsearch_txt).setText(query)
        // Waits for the results fragment whose arguments hold this exact query, so a fragment for
        // any other query does not satisfy it.
        waitFor { activity.supportFragmentManager.results()?.let { it.requireArguments().getString(SearchFragment.ARG_QUERY) == query && it.isResumed } == true }

        val list = activity.supportFragmentManager.results()!!.requireView().findViewById<RecyclerView>(R.id.search_fragment_rcv)
        waitFor { check(list) }
        // Measuring and laying out the list at the passed sizes makes it create child views, which
        // the first test counts with childCount.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        // The activity is destroyed before returning. Callers only read the adapter's current list
        // and the child count afterwards.
        controller.pause().stop().destroy()
        return list
    }

    /**
     * Item ids of the SearchAdapter's current list. The cast fails if the list has any other
     * adapter.
     */
    private val RecyclerView.ids get() = (adapter as SearchAdapter).currentList.map { it.id }

    @Test
    fun aQueryShowsTheResultsOfTheBackend() {
        val list = search("the") { it.ids.isNotEmpty() }
        // A movie title section, then one row per matching movie.
        assertEquals(listOf("search_title_section_MOVIE_0", "search_row_MOVIE_m-northwind", "search_row_MOVIE_m-lastferry"), list.ids)
        assertTrue(list.childCount > 0)
    }

    @Test
    @Config(qualifiers = "television")
    fun onATvTheMenuOpensSearchAndTheResultsStandInRowsOfFour() {
        val list = search("the", tv = true) { it.ids.isNotEmpty() }
        // On a TV the list is the focus-aware grid, and both movies share one grid row, so only
        // one item follows the title.
        assertTrue(list is ChildFocusAwareVerticalGridView)
        assertEquals(listOf("search_title_section_MOVIE_0", "teaser_grid_row_section_MOVIE_0_0"), list.ids)
    }

    @Test
    fun aQueryWithoutResultsShowsTheBackendsMessage() {
        val list = search("zzz") { it.ids.isNotEmpty() }
        // Without results there is a single message item, whose id carries the backend's text.
        assertEquals(listOf("search_message_No results for 'zzz'"), list.ids)
    }

    @Test
    fun searchOpensOnTheExplorePageAndAGenreOpensItsCollection() {
        val (controller, host) = openSearch()
        val explore = controller.get().supportFragmentManager.find<ExploreFragment>()!!
        val list = explore.requireView().findViewById<RecyclerView>(R.id.rcv_explore)
        // The explore list fills asynchronously, so it is laid out only once its adapter has
        // items.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        // The child at position 1 is cast to the nested genre list. It is laid out as well, so its
        // own children exist before the click.
        val genres = list.getChildAt(1) as RecyclerView
        genres.measure(1080, 1920)
        genres.layout(0, 0, 1080, 1920)
        assertEquals(2, genres.adapter!!.itemCount)
        genres.getChildAt(0).performClick()
        // Clicking the first of the two genres navigates to the collection route, with that
        // genre's id as the argument.
        waitFor { host.navController.currentDestination?.route == "collection/{collectionId}" }
        assertEquals("col-crime", host.navController.currentBackStackEntry!!.arguments!!.getString("collectionId"))
        controller.pause().stop().destroy()
    }
}
