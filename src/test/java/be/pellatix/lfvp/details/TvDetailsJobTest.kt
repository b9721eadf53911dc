/*
 * Runs the details page under a 960 by 540 dp television qualifier, where the page holds an
 * episodes-and-more panel section. openEpisodesPanel signs in, starts the app and calls the
 * navigator's details call for p-harbour. It waits for the panel section, checks the header, lays
 * the list out 1920 wide and returns the controller with the panel view. Tests read the panel's
 * selector and episode adapters, and call setSelectedPosition twice before a frame to check which
 * row stays highlighted. Each test destroys the controller at its end.
 */
package be.pellatix.lfvp.details

import android.os.Looper
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.details.presentation.DetailsCallerParameters
import be.pellatix.lfvp.details.presentation.DetailsFragment
import be.pellatix.lfvp.details.presentation.tv.EpisodesAndMorePanelLayout
import be.pellatix.lfvp.details.presentation.tv.adapter.SectionSelectorItemAdapter
import be.pellatix.lfvp.details.presentation.tv.viewstate.EpisodesAndMorePanelItemViewState
import be.pellatix.lfvp.details.presentation.tv.viewstate.SeasonSectionSelectorItem
import be.pellatix.lfvp.details.presentation.viewstate.HeaderTitle
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.VtmGoMainActivity
import be.pellatix.vtmgo.di.vtmGoNavigator
import be.pellatix.vtmgo.startMainActivity
import be.pellatix.vtmgo.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * On a TV, from the app's start, the navigator's details call opens a program's page: its title and
 * the episodes panel with the seasons in the section selector (the first selected) and the season's episodes beside it;
 * of two season changes within one frame, only the last season stays highlighted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-television")
class TvDetailsJobTest {
    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val graph = app.vtmGoDepGraphBuilder

    private fun FragmentManager.page(): DetailsFragment? =
        fragments.firstNotNullOfOrNull { it as? DetailsFragment ?: it.childFragmentManager.page() }

    /** Opens the program's details page from the started app and lays out its episodes panel. */
    private fun openEpisodesPanel(): Pair<ActivityController<VtmGoMainActivity>, EpisodesAndMorePanelLayout> {
        app.signIn()
        graph.sharedPrefs.edit().putLong("pref_profile_timestamp", System.currentTimeMillis()).commit()
        // Unlike the phone tests, no route predicate is passed here.
        val (controller, host) = startMainActivity()
        val activity = controller.get()
        graph.vtmGoNavigator().navigateToDetails(host.navController as NavHostController, DetailsCallerParameters("p-harbour"), null)
        fun sections() = activity.supportFragmentManager.page()?.sectionAdapter?.sections.orEmpty()
        // Waits for the panel section, which the TV layout produces.
        waitFor { sections().any { it is SectionViewState.EpisodesAndMorePanel } }

        assertEquals(HeaderTitle.Text("Harbour Lights"), sections().filterIsInstance<SectionViewState.Header>().single().title)
        val list = activity.supportFragmentManager.page()!!.binding.core.sections
        // Lays out at 1920 wide so the panel is attached among the list's direct children.
        list.measure(1920, 20000)
        list.layout(0, 0, 1920, 20000)
        return controller to (0 until list.childCount).map { list.getChildAt(it) }
            .firstNotNullOf { it as? EpisodesAndMorePanelLayout }
    }

    @Test
    fun theDetailsCallShowsTheProgramAndItsEpisodesPanel() {
        val (controller, panel) = openEpisodesPanel()
        val seasons = panel.sectionSelectorItemAdapter.items.filterIsInstance<SeasonSectionSelectorItem>()
        // Seasons are listed in order, one then two.
        assertEquals(listOf(1, 2), seasons.map { it.seasonIndex })
        // Position 0 means the first season is selected.
        assertEquals(0, panel.binding.sectionsRecyclerView.selectedPosition)
        val episodes = panel.episodesAndMorePanelItemAdapter.items.filterIsInstance<EpisodesAndMorePanelItemViewState.Episode>()
        assertEquals(listOf("The Tide", "Fog"), episodes.map { it.viewState.title })
        controller.pause().stop().destroy()
    }

    @Test
    fun twoSeasonChangesBeforeARedrawLeaveOnlyTheLastSeasonHighlighted() {
        val (controller, panel) = openEpisodesPanel()
        // A row counts as highlighted when its legalText view is selected.
        fun highlighted(row: Int) = (panel.binding.sectionsRecyclerView.findViewHolderForAdapterPosition(row)
            as SectionSelectorItemAdapter.SectionSelectorItemViewHolder).binding.legalText.isSelected

        // Selects row 1 then row 0, with no frame in between.
        panel.sectionSelectorItemAdapter.setSelectedPosition(1)
        panel.sectionSelectorItemAdapter.setSelectedPosition(0)
        // Both changes reach the rows in the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        // Row 0 is highlighted and row 1 is not, so the first call's selection does not remain.
        assertTrue(highlighted(0))
        assertFalse(highlighted(1))
        controller.pause().stop().destroy()
    }
}
