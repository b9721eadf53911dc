/*
 * Signs in, starts the main activity and navigates to a collection route, then waits until the
 * collection fragment's adapter holds items. The recycler view is measured and laid out by hand so
 * its rows exist and the first row's teaser view can be checked.
 */
package be.pellatix.lfvp.collection

import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.collection.presentation.CollectionFragment
import be.pellatix.lfvp.uicomponents.teaser.view.ComingSoonTeaserView
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.startMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import be.pellatix.vtmgo.waitFor

/** From the app's start, the collection route shows the collection's teasers from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CollectionFromStartTest {
    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val graph = app.vtmGoDepGraphBuilder

    /**
     * Depth-first search: each fragment is returned if it is a CollectionFragment, otherwise its
     * child fragments are searched; the result is null when none is found.
     */
    private fun FragmentManager.page(): CollectionFragment? =
        fragments.firstNotNullOfOrNull { it as? CollectionFragment ?: it.childFragmentManager.page() }

    @Test
    fun theCollectionRouteShowsTheCollectionsTeasers() {
        app.signIn()
        // The profile timestamp is written as now before the activity starts.
        graph.sharedPrefs.edit().putLong("pref_profile_timestamp", System.currentTimeMillis()).commit()
        // The lambda matches routes starting with "store_front"; the returned controller and host
        // are used to drive the activity and navigate.
        val (controller, host) = startMainActivity { it.startsWith("store_front") }
        val activity = controller.get()

        host.navController.navigate("collection/col-crime")
        // The count reads as 0 until the fragment and its adapter exist, so the wait also covers
        // the fragment being created.
        waitFor { (activity.supportFragmentManager.page()?.collectionAdapter?.itemCount ?: 0) > 0 }

        val page = activity.supportFragmentManager.page()!!
        // The current destination holds the route pattern, not the concrete id "col-crime".
        assertEquals("collection/{collectionId}", host.navController.currentDestination!!.route)
        assertEquals(listOf("p-harbour", "m-lastferry"), page.collectionAdapter!!.currentList.map { it.id })
        val list = page.binding.recyclerView
        // The raw ints are read as measure specs with no mode bits, so each side is measured
        // unspecified at that size; the layout that follows is what creates child rows.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        assertTrue(list.childCount > 0)
        assertTrue(list.getChildViewHolder(list.getChildAt(0)).itemView.findViewById<ComingSoonTeaserView>(be.pellatix.lfvp.collection.R.id.teaser) != null)
        // The activity is paused, stopped and destroyed so it does not outlive the test.
        controller.pause().stop().destroy()
    }
}
