/*
 * Runs the season dropdown through the real navigation graph. It signs in, stores a current
 * profile timestamp, starts the main activity at a store_front route and navigates to p-harbour's
 * details. Episodes are read through the details fragment's section adapter, the dropdown is
 * opened through the fragment's click handler, and the second season's row in the dropdown's
 * RecyclerView is clicked. Fragments are found by walking every fragment manager recursively,
 * since they may be nested in child managers.
 */
package be.pellatix.lfvp.uicomponents.dropdown

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavHostController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.details.presentation.DetailsCallerParameters
import be.pellatix.lfvp.details.presentation.DetailsFragment
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState
import be.pellatix.lfvp.uicomponents.R
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.di.vtmGoNavigator
import be.pellatix.vtmgo.startMainActivity
import be.pellatix.vtmgo.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * From the app's start, on a phone: a program's details page opens its season dropdown (route `dropdown/{…}`), and
 * the season picked there closes the dropdown and shows that season's episodes. Native graphics: the dropdown's
 * background is a blurred screenshot of the page, drawn into a bitmap.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SeasonDropdownJobTest {
    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val graph = app.vtmGoDepGraphBuilder

    /**
     * A depth-first list of every fragment, each followed by all the fragments nested under it.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /**
     * The first fragment of type T anywhere in the tree, or null while none is attached.
     */
    private inline fun <reified T : Fragment> FragmentManager.find(): T? = all().filterIsInstance<T>().firstOrNull()

    @Test
    fun theSeasonPickedInTheDropdownShowsItsEpisodes() {
        app.signIn()
        // Stored alongside sign-in before the activity starts, so that the start reaches a route
        // beginning with store_front.
        graph.sharedPrefs.edit().putLong("pref_profile_timestamp", System.currentTimeMillis()).commit()
        val (controller, host) = startMainActivity { it.startsWith("store_front") }
        val activity = controller.get()
        val nav = host.navController
        graph.vtmGoNavigator().navigateToDetails(nav as NavHostController, DetailsCallerParameters("p-harbour"), null)
        fun page() = activity.supportFragmentManager.find<DetailsFragment>()
        fun episodes() = page()?.sectionAdapter?.sections.orEmpty().filterIsInstance<SectionViewState.Episode>().map { it.viewState.title }
        waitFor { episodes().isNotEmpty() }
        // Season one of p-harbour holds these two episodes; season two holds Low Water alone.
        assertEquals(listOf("The Tide", "Fog"), episodes())

        page()!!.onDropdownClicked()
        waitFor { activity.supportFragmentManager.find<DropdownFragment>()?.view != null }
        assertEquals(true, nav.currentDestination?.route?.startsWith("dropdown/"))
        val seasons = activity.supportFragmentManager.find<DropdownFragment>()!!.requireView().findViewById<RecyclerView>(R.id.dropdown_rcv)
        // Two rows, one per season, so position 1 is the second season.
        waitFor { seasons.adapter?.itemCount == 2 }
        seasons.scrollToPosition(1)
        // Measuring and laying out at 1080 by 1920 after the scroll binds the row at position 1,
        // so findViewHolderForAdapterPosition can return it.
        seasons.measure(1080, 1920)
        seasons.layout(0, 0, 1080, 1920)
        seasons.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        waitFor { episodes() == listOf("Low Water") }
        // After the pick the dropdown is gone from the back stack and the details route is current
        // again.
        assertEquals("details/{detailCallerParameters}", nav.currentDestination?.route)
        assertEquals(listOf("Low Water"), episodes())
        controller.pause().stop().destroy()
    }
}
