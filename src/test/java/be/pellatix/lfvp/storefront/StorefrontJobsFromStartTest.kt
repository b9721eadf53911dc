/*
 * End-to-end Robolectric tests that start the main activity signed in and drive its Compose UI
 * through test tags. Each test first seeds the backend state that the test application holds (my
 * list, viewing progress or a top-of-screen entry), all keyed by the test account's profile. It
 * then calls home() to sign in, choose the profile and wait for the storefront's rows. Checks poll
 * with waitFor on navigation routes, on backend state or on semantics nodes. tearDown takes the
 * activity through its lifecycle to destroy and clears the top-of-screen entries.
 */
package be.pellatix.lfvp.storefront

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.lfvp.details.presentation.DetailsCallerParameters
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.VtmGoMainActivity
import be.pellatix.vtmgo.copy.R
import be.pellatix.vtmgo.di.vtmGoNavigator
import be.pellatix.vtmgo.startMainActivity
import be.pellatix.vtmgo.waitFor
import java.util.concurrent.ConcurrentHashMap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * From the app's start, signed in: the home storefront draws a row of each kind from the backend (phone and TV) and a
 * teaser opens its target; my list takes a title from the top banner's teaser and gives it back in its edit mode; a
 * row's detail target and the row's own 'view all' (phone and TV; a default and the my list row) open its 'view all' grid.
 */
@RunWith(AndroidJUnit4::class)
class StorefrontJobsFromStartTest {
    /**
     * An empty compose rule launches no activity; home() starts the activity itself, and the rule
     * finds the Compose hierarchy of that activity.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val state = app.backend.state
    /**
     * This profile's id is the key under which myList and progress hold this test's data in the
     * backend state.
     */
    private val profile = state.profileOf(state.testAccount.id, null)
    /**
     * This is set by home(). It stays null if a test fails before that, which is why tearDown uses
     * safe calls.
     */
    private var controller: ActivityController<VtmGoMainActivity>? = null

    @After
    fun tearDown() {
        // Pause, stop and destroy are called in lifecycle order.
        controller?.pause()?.stop()?.destroy()
        state.storefrontTopOfScreen.clear()
    }

    /**
     * Searches depth-first through nested child fragment managers and returns the first
     * StorefrontFragment it finds, or null.
     */
    private fun FragmentManager.page(): StorefrontFragment? =
        fragments.firstNotNullOfOrNull { it as? StorefrontFragment ?: it.childFragmentManager.page() }

    private fun FragmentManager.myList(): MyListStorefrontFragment? =
        fragments.firstNotNullOfOrNull { it as? MyListStorefrontFragment ?: it.childFragmentManager.myList() }

    /**
     * Creates a synchronized list for the profile if none exists, then appends the ids in the
     * order given.
     */
    private fun putOnMyList(vararg assetIds: String) {
        state.myList.getOrPut(profile.id) { java.util.Collections.synchronizedList(ArrayList()) } += assetIds
    }

    /**
     * Waits for the details route, then reads the DetailsCallerParameters parcelable from the back
     * stack entry. The String-only getParcelable overload is deprecated, hence the suppression.
     */
    private fun opensDetailsOf(nav: NavHostController, assetId: String) {
        waitFor { nav.currentDestination?.route == "details/{detailCallerParameters}" }
        @Suppress("DEPRECATION")
        assertEquals(assetId, nav.currentBackStackEntry?.arguments?.getParcelable<DetailsCallerParameters>("detailCallerParameters")?.assetId)
    }

    /** Starts the app signed in on the home storefront (a TV opens on its profiles, so it goes home as a choice does). */
    private fun home(tv: Boolean = false): Pair<VtmGoMainActivity, NavHostController> {
        // Sign-in and the profile choice happen before the activity starts, so it opens signed in.
        app.signIn()
        app.chooseProfile(profile)
        val (started, host) = startMainActivity()
        controller = started
        val activity = started.get()
        val nav = host.navController as NavHostController
        // On TV the app opens on its profiles, so the test navigates to store_front itself.
        if (tv) nav.navigate("store_front")
        // Loading is taken to be done once the first StorefrontFragment found has a view state
        // with at least one swimlane.
        waitFor { activity.supportFragmentManager.page()?.viewmodel?.viewState?.value?.swimlanes?.isNotEmpty() == true }
        return activity to nav
    }

    private fun showsRowsOfEveryKind(tv: Boolean) {
        putOnMyList("m-lastferry")
        // Saving a position of 2970 for m-northwind is what puts North Wind into the continue
        // watching row.
        state.progress.getOrPut(profile.id) { ConcurrentHashMap() }["m-northwind"] = 2970
        val (_, nav) = home(tv)
        // Each pair is a row id and something that must appear inside that row. row-guide occurs
        // twice, so that the channel name and the now marker are both checked.
        val rows = listOf(
            "row-top-banner" to hasText("Harbour Lights"),
            "row-new" to hasTestTag("teaser_Harbour Lights"),
            "row-top10" to hasTestTag("rank_p-harbour"),
            "row-billboard" to hasContentDescription("Crime at sea"),
            "row-springboard" to hasTestTag("teaser_kids"),
            "row-guide" to (hasText("Channel One") and hasAnyAncestor(hasTestTag("guide_channel"))),
            "row-guide" to hasTestTag("guide_now"),
            "row-mylist" to hasTestTag("teaser_The Last Ferry"),
            "row-continue" to hasText("North Wind"),
            "row-live" to hasTestTag("on_now_ch-one"),
        )
        // For each pair, the outer list scrolls to the row, then the test checks that at least one
        // matching node has that row as an ancestor. The unmerged tree is used so that text inside
        // merged teaser nodes can be matched.
        rows.forEach { (row, shows: SemanticsMatcher) ->
            compose.onNodeWithTag("storefront_rows").performScrollToNode(hasTestTag("row_$row"))
            compose.onAllNodes(shows and hasAnyAncestor(hasTestTag("row_$row")), useUnmergedTree = true).onFirst().assertExists()
        }
        compose.onNodeWithTag("storefront_rows").performScrollToNode(hasTestTag("row_row-movies"))
        // A teaser in the portrait movies row must open the details of m-northwind.
        compose.onAllNodes(hasTestTag("teaser_North Wind") and hasAnyAncestor(hasTestTag("row_row-movies"))).onFirst().performClick()
        opensDetailsOf(nav, "m-northwind")
    }

    @Test
    fun aPhoneShowsARowOfEachKindAndATeaserOpensItsTarget() = showsRowsOfEveryKind(tv = false)

    @Test
    @Config(qualifiers = "w960dp-h540dp-television")
    fun aTvShowsARowOfEachKindAndATeaserOpensItsTarget() = showsRowsOfEveryKind(tv = true)

    @Test
    fun myListTakesTheTopBannersTitleAndItsEditModeGivesItBack() {
        val (activity, nav) = home()
        // The banner's my list button adds p-harbour on the backend, and the wait polls the
        // backend state rather than the UI.
        compose.onNodeWithTag("banner_my_list").performClick()
        waitFor { "p-harbour" in state.myList[profile.id].orEmpty() }
        app.vtmGoDepGraphBuilder.vtmGoNavigator().navigateToMyList(nav, false)
        waitFor { compose.onAllNodes(hasTestTag("teaser_Harbour Lights") and hasAnyAncestor(hasTestTag("my_list"))).fetchSemanticsNodes().isNotEmpty() }
        // In edit mode, a click on a teaser removes it instead of opening it.
        compose.onNodeWithTag("my_list_edit").performClick()
        compose.onAllNodes(hasTestTag("teaser_Harbour Lights") and hasAnyAncestor(hasTestTag("my_list"))).onFirst().performClick()
        // Both the removal on the backend and the presence of the my list fragment are awaited
        // before the list is checked.
        waitFor { "p-harbour" !in state.myList[profile.id].orEmpty() && activity.supportFragmentManager.myList() != null }
        assertEquals(emptyList<String>(), state.myList[profile.id].orEmpty())
        waitFor { compose.onAllNodes(hasTestTag("my_list_empty")).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasTestTag("my_list_empty")).onFirst().assertExists()
    }

    @Test
    fun aRowDetailTargetOpensTheRowsViewAllGrid() {
        // The entry is seeded before home() so that the first fetch of main carries it. Its call
        // to action has target type ROW_DETAIL, aimed at row-new.
        state.storefrontTopOfScreen["main"] = mapOf(
            "id" to "tos-new", "title" to "New on the app", "byline" to "Three titles", "campaignId" to "camp-4",
            "callToAction" to mapOf("label" to "View all", "target" to mapOf("type" to "ROW_DETAIL", "storefront" to "main", "rowId" to "row-new")),
        )
        val (_, nav) = home()
        waitFor { compose.onAllNodes(hasTestTag("top_of_screen_cta")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("top_of_screen_cta").performClick()
        showsTheGridOfRowNew(nav)
    }

    /**
     * The 'view all' tile at the end of a row, under the resource provider's label, opens the row's grid: a default
     * row's, then my list's, whose teaser opens its title's details.
     */
    private fun aRowsViewAllOpensItsGrid(tv: Boolean) {
        putOnMyList("m-lastferry", "p-kitchen")
        val (activity, nav) = home(tv)
        // Scrolls the outer list to the row, then scrolls the row's own scrollable container to
        // its view_all tile. It then clicks the tile only if its text is the storefront_show_all
        // string.
        fun viewAll(row: String) {
            compose.onNodeWithTag("storefront_rows").performScrollToNode(hasTestTag("row_$row"))
            compose.onNode(hasScrollAction() and hasAnyAncestor(hasTestTag("row_$row"))).performScrollToNode(hasTestTag("view_all_$row"))
            compose.onNode(hasTestTag("view_all_$row") and hasText(activity.getString(R.string.storefront_show_all))).performClick()
        }
        viewAll("row-new")
        showsTheGridOfRowNew(nav)
        // Popping the back stack returns to the storefront, and the rows list is awaited before
        // the second row is used.
        nav.popBackStack()
        waitFor { compose.onAllNodes(hasTestTag("storefront_rows")).fetchSemanticsNodes().isNotEmpty() }
        viewAll("row-mylist")
        // The grid of my list must hold both seeded titles, and its The Last Ferry teaser must
        // open that title's details.
        waitFor { compose.onAllNodes(hasTestTag("teaser_Sunday Kitchen") and hasAnyAncestor(hasTestTag("swimlane_detail"))).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasTestTag("teaser_The Last Ferry") and hasAnyAncestor(hasTestTag("swimlane_detail"))).performClick()
        opensDetailsOf(nav, "m-lastferry")
    }

    @Test
    fun aPhoneRowsViewAllOpensItsGridWithTheRowsTeasers() = aRowsViewAllOpensItsGrid(tv = false)

    @Test
    @Config(qualifiers = "w960dp-h540dp-television")
    fun aTvRowsViewAllOpensItsGridWithTheRowsTeasers() = aRowsViewAllOpensItsGrid(tv = true)

    /**
     * Waits for a route starting with swimlane_detail/ and for Sunday Kitchen, the last of
     * row-new's teasers, to appear. It then asserts that all three teasers sit inside the
     * swimlane_detail grid.
     */
    private fun showsTheGridOfRowNew(nav: NavHostController) {
        waitFor { nav.currentDestination?.route?.startsWith("swimlane_detail/") == true }
        waitFor { compose.onAllNodes(hasTestTag("teaser_Sunday Kitchen")).fetchSemanticsNodes().isNotEmpty() }
        listOf("Harbour Lights", "North Wind", "Sunday Kitchen").forEach {
            compose.onNode(hasTestTag("teaser_$it") and hasAnyAncestor(hasTestTag("swimlane_detail"))).assertExists()
        }
    }
}
