/*
 * Drives the storefront screens under Robolectric on a bare FragmentActivity whose fragment
 * factory comes from the app's dependency graph, with a navigator that only records errors. Each
 * test signs in and builds the activity. For the home and swimlane screens it then mounts a
 * NavHostFragment whose graph holds just the storefront and swimlane routes. It polls with await,
 * which advances the main looper, until a fragment's view model has content, then asserts on view
 * model state, on collected view model actions or on Compose nodes. The activity controller kept
 * in host is wound down after each test.
 */
package be.pellatix.lfvp.storefront

import android.os.Looper
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.navigation.domain.KnownNavigationTarget
import be.pellatix.lfvp.storefront.api.StorefrontNavigator
import be.pellatix.lfvp.navigation.domain.NavigationTarget
import be.pellatix.lfvp.storefront.domain.StorefrontError
import be.pellatix.lfvp.storefront.domain.SwimlaneItemClickHandler
import be.pellatix.lfvp.storefront.presentation.StorefrontViewModel
import be.pellatix.lfvp.storefront.presentation.MyListStorefrontViewModel
import be.pellatix.lfvp.storefront.presentation.SwimlaneDetailViewModel
import be.pellatix.lfvp.uicomponents.dropdown.domain.DropdownArgs
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.components.navigation.addStorefrontRoute
import be.pellatix.vtmgo.components.navigation.addSwimlaneRoute
import be.pellatix.vtmgo.di.storefrontFeatureFragmentFactory
import be.pellatix.vtmgo.di.userDataRepository
import be.pellatix.vtmgo.encodeUrlSafe
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The storefront screens from the graph's storefront fragment factory, on the started app signed in at the backend
 * stand-in: the home container's rows, its top banner and its marketing billboard, a swimlane's 'view all' grid and my list with its edit mode. The app's
 * navigator is handed in by the test (the graph's waits for the app navigator); none of these screens navigates here.
 */
@RunWith(RobolectricTestRunner::class)
class StorefrontScreensTest {
    /**
     * Gives the tests signIn and the backend state they read and change, and through
     * vtmGoDepGraphBuilder the graph that builds the screens.
     */
    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val graph = app.vtmGoDepGraphBuilder
    /**
     * Filled by navigateToError with each error the storefront asks to show; it is read only in
     * await's timeout message, to explain why a wait stalled.
     */
    private val errors = mutableListOf<StorefrontError>()
    /**
     * Every method but navigateToError returns Unit at once, so a click ends as a view model
     * action the tests can collect rather than as a screen change.
     */
    private val navigator = object : StorefrontNavigator {
        override suspend fun navigateToError(activity: FragmentActivity, navController: NavController, error: StorefrontError, responseKey: String) {
            errors += error
        }
        override fun navigateToProfileSwitcher(navController: NavController) = Unit
        override fun navigateToSearch(navController: NavController) = Unit
        override fun navigateToDropDown(navController: NavController, dropdownArgs: DropdownArgs) = Unit
        override fun navigateToNavigationTarget(activity: FragmentActivity, navController: NavController, target: KnownNavigationTarget) = Unit
        override fun navigateToDetails(navController: NavController, detailId: String, seasonIndex: Int?) = Unit
    }
    /**
     * Set by signedInActivity so tearDown can end the activity; it stays null in a test that never
     * builds one.
     */
    private var host: ActivityController<FragmentActivity>? = null

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() {
        // Winds the activity down in lifecycle order; the safe calls skip this when no activity
        // was built.
        host?.pause()?.stop()?.destroy()
    }

    private fun signedInActivity(): FragmentActivity {
        app.signIn()
        // setup takes the activity through create, start and resume before the factory is set, so
        // no storefront fragment exists yet.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).also { host = it }.setup().get()
        // Must be in place before navHost or the my list test adds fragments, because the fragment
        // manager builds them by class through this factory; lazy defers reading configProvider
        // until the factory asks for it.
        activity.supportFragmentManager.fragmentFactory = graph.storefrontFeatureFragmentFactory(lazy { graph.configProvider }, navigator) {}
        return activity
    }

    private fun navHost(activity: FragmentActivity): NavController {
        val navHost = NavHostFragment()
        // commitNow makes navController usable on the next line, and marking it primary lets
        // homePage and the swimlane test find it through primaryNavigationFragment.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, navHost).setPrimaryNavigationFragment(navHost).commitNow()
        // Setting the graph navigates to its start destination, so STOREFRONT_ROUTE must equal the
        // route addStorefrontRoute registers, placeholders included.
        navHost.navController.graph = navHost.navController.createGraph(STOREFRONT_ROUTE) {
            addStorefrontRoute()
            addSwimlaneRoute(graph.moshi)
        }
        return navHost.navController
    }

    /**
     * Returns the first non-null result of value, polling up to 2000 times; between polls it runs
     * main-looper tasks due within 10 ms and sleeps 5 ms of real time so background work can land.
     * A wait that never succeeds therefore costs about 10 s of real time and 20 s of looper time
     * before it fails, listing the recorded errors and one last value.
     */
    private fun <T> await(value: () -> T?): T {
        repeat(2000) {
            value()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
        throw AssertionError("timed out; errors: $errors, ${value()}")
    }

    /**
     * The nav host's primary fragment is the StorefrontContainerFragment, and the
     * StorefrontFragment is one of its children; it is returned only once its view model has at
     * least one swimlane, so callers always get a loaded page.
     */
    private fun homePage(activity: FragmentActivity): StorefrontFragment {
        val host = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        return await {
            (host.childFragmentManager.primaryNavigationFragment as? StorefrontContainerFragment)
                ?.childFragmentManager?.fragments?.filterIsInstance<StorefrontFragment>()?.firstOrNull()
                ?.takeIf { it.viewmodel.viewState.value.swimlanes.isNotEmpty() }
        }
    }

    @Test
    fun theHomeContainerShowsTheRowsOfItsStorefront() {
        val activity = signedInActivity()
        navHost(activity)
        val page = homePage(activity)
        // containsAll rather than equality, because the page also carries other rows such as the
        // billboard and top banner, and order is not checked.
        val rows = page.viewmodel.viewState.value.swimlanes.map { it.id }
        assertTrue(rows.toString(), rows.containsAll(listOf("row-new", "row-top10", "row-movies", "row-live")))
    }

    @Test
    fun theMarketingBillboardShowsItsTextsAndItsCallToActionOpensItsTarget() {
        val activity = signedInActivity()
        navHost(activity)
        val page = homePage(activity)
        val actions = mutableListOf<StorefrontViewModel.Action>()
        // Collected on the main dispatcher, so the list fills only while the looper runs, which
        // await does while it polls.
        page.viewmodel.actions.onEach { actions += it }.launchIn(CoroutineScope(Dispatchers.Main))
        // The rows are a lazy list whose off-screen rows have no nodes, so the billboard row is
        // scrolled into the composition before its texts are looked up.
        compose.onNodeWithTag("storefront_rows").performScrollToNode(hasTestTag("row_row-billboard"))
        compose.onNodeWithText("Collections").assertExists()
        compose.onNodeWithText("2 titles").assertExists()
        compose.onNodeWithContentDescription("Crime at sea").performClick()
        // The click's action arrives asynchronously, so the test waits for the first one instead
        // of reading the list at once.
        val click = await { actions.firstOrNull() }
        assertEquals(
            StorefrontViewModel.Action.TeaserClickAction(SwimlaneItemClickHandler.Action.GoToNavigationTarget(NavigationTarget.Collection("col-crime"))),
            click,
        )
    }

    @Test
    fun theTopBannerShowsItsTitleAndItsButtonsOpenItsTitleAndAddItToMyList() {
        val activity = signedInActivity()
        navHost(activity)
        val page = homePage(activity)
        val actions = mutableListOf<StorefrontViewModel.Action>()
        page.viewmodel.actions.onEach { actions += it }.launchIn(CoroutineScope(Dispatchers.Main))
        // The title is matched only inside the top banner row, because the same program,
        // p-harbour, also sits in row-new and its title could appear there as well.
        compose.onNode(hasText("Harbour Lights") and hasAnyAncestor(hasTestTag("row_row-top-banner"))).assertExists()
        compose.onNodeWithTag("banner_play").performClick()
        assertEquals(
            StorefrontViewModel.Action.TeaserClickAction(SwimlaneItemClickHandler.Action.GoToDetailPage("p-harbour", null)),
            await { actions.firstOrNull() },
        )
        // The outcome is checked at the backend rather than on screen: flatten merges the lists
        // under every key of myList, and the wait ends once p-harbour is in any of them.
        compose.onNodeWithTag("banner_my_list").performClick()
        await { app.backend.state.myList.values.flatten().takeIf { "p-harbour" in it } }
    }

    @Test
    fun aSwimlanesViewAllGridShowsItsTitleAndEveryTeaser() {
        val activity = signedInActivity()
        val navController = navHost(activity)
        // The swimlane destination takes its parameters as JSON from the app's Moshi, which
        // encodeUrlSafe turns into a single route segment.
        val json = graph.moshi.adapter(SwimlaneDetailFragment.Parameters::class.java).toJson(SwimlaneDetailFragment.Parameters("row-new", "main"))
        navController.navigate("swimlane_detail/" + json.encodeUrlSafe())
        val host = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        // Any state other than Content, such as loading, keeps the wait going.
        val content = await {
            val fragment = host.childFragmentManager.primaryNavigationFragment as? SwimlaneDetailFragment
            fragment?.viewModel?.viewState?.value as? SwimlaneDetailViewModel.ViewState.Content
        }
        assertEquals("New on the app", content.title)
        // The order is asserted too: the grid must keep the row's teaser order.
        assertEquals(listOf("p-harbour", "m-northwind", "p-kitchen"), content.teasers.map { it.id })
    }

    @Test
    fun myListShowsItsEmptyStateThenItsTeasersAndItsEditModeRemovesOne() {
        val activity = signedInActivity()
        // Added straight to the activity's content, outside any nav host; the fragment manager
        // still builds it through the graph's factory.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, MyListStorefrontFragment::class.java, null, "my_list").commitNow()
        val fragment = activity.supportFragmentManager.findFragmentByTag("my_list")!!
        // With the fragment as owner, ViewModelProvider hands back a MyListStorefrontViewModel
        // already kept in the fragment's store instead of making a new one.
        val viewModel = ViewModelProvider(fragment)[MyListStorefrontViewModel::class.java]
        // The wait ends only once loading is done, so an empty list here means my list is really
        // empty, not still loading.
        assertTrue(await { viewModel.viewState.value.takeIf { !it.isLoading } }.myList.teasers.isEmpty())
        compose.onNodeWithTag("my_list_empty").assertExists()

        runBlocking {
            // Titles are added through the user data source, bypassing the screen, so the view
            // model learns of them only when it loads again.
            graph.userDataRepository().userDataDataSource.addToMyList("m-lastferry")
            graph.userDataRepository().userDataDataSource.addToMyList("p-kitchen")
        }
        // Pausing and resuming the activity makes the screen load my list again; the wait below
        // then expects both titles.
        host!!.pause().resume()
        val teasers = await { viewModel.viewState.value.myList.teasers.takeIf { it.size == 2 } }
        // The newest addition comes first: m-lastferry was added before p-kitchen, yet p-kitchen
        // is shown first.
        assertEquals(listOf("p-kitchen", "m-lastferry"), teasers.map { it.detailId })

        viewModel.onEditClicked()
        // In edit mode a teaser click removes it rather than opening it; the first teaser is
        // p-kitchen, so only m-lastferry should remain.
        viewModel.onMyListTeaserClicked(teasers.first())
        assertEquals(listOf("m-lastferry"), await { viewModel.viewState.value.myList.teasers.takeIf { it.size == 1 } }.map { it.detailId })
        // Edit mode stays on after a removal.
        assertTrue(viewModel.viewState.value.myList.isEditing)
    }

    private companion object {
        /**
         * Must match the storefront route pattern character for character, with both optional
         * argument placeholders, for the graph's start destination to resolve.
         */
        const val STOREFRONT_ROUTE = "store_front?be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID={be.pellatix.lfvp.storefront.StorefrontFragment.ARG_STOREFRONT_ID}&be.pellatix.lfvp.storefront.MyListStorefrontFragment_SELECTED_TAB_ARG_KEY={be.pellatix.lfvp.storefront.MyListStorefrontFragment_SELECTED_TAB_ARG_KEY}"
    }
}
