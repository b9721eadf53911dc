/*
 * Each test drives the real main activity under Robolectric, then asserts on what the details page
 * shows and where it navigates. The test signs in, stores a fresh profile timestamp and starts the
 * activity until a store_front route is current. It then calls the navigator's details call and
 * waits until the nested DetailsFragment's section adapter holds the wanted sections. Assertions
 * read the fragment's section view states, laid-out RecyclerView rows, Compose semantics or
 * navigation routes, and drive the page through its click handlers or view clicks. The close
 * lambda from openDetails runs the controller down to destroy and ends each test; the deep-link
 * test does the same itself.
 */
package be.pellatix.lfvp.details

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.allViews
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.details.presentation.DetailsCallerParameters
import be.pellatix.lfvp.details.presentation.DetailsFragment
import be.pellatix.lfvp.details.presentation.adapter.EpisodeItemWithDescriptionViewHolder
import be.pellatix.lfvp.details.presentation.adapter.LinkedTitleViewHolder
import be.pellatix.lfvp.details.presentation.adapter.MenuHeaderViewHolder
import be.pellatix.lfvp.details.presentation.viewstate.HeaderTitle
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState
import be.pellatix.lfvp.uicomponents.stickyheader.StickyHeadersLinearLayoutManager
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.VtmGoMainActivity
import be.pellatix.vtmgo.di.vtmGoNavigator
import be.pellatix.vtmgo.startMainActivity
import be.pellatix.vtmgo.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

/**
 * From the app's start, the navigator's details call opens a program's page: its title and the
 * episodes of its season from the backend stand-in (its back button goes back to the page before), and its linked title's card, which opens that title's page;
 * a movie's menu has only its more-like-this tab, shown selected; a movie's buttons play it and its trailer and share it, and a movie like it opens its page; its my-list button adds
 * the program to the profile's list. A link of the app's own scheme from outside reaches the app and opens its page.
 */
@RunWith(RobolectricTestRunner::class)
class DetailsFromStartTest {
    /**
     * The Robolectric application; its dependency graph supplies the navigator, shared preferences
     * and authentication used below.
     */
    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val graph = app.vtmGoDepGraphBuilder

    /**
     * Searches depth-first through each fragment's child manager, so a page nested inside a host
     * fragment is found; null while no page is attached yet.
     */
    private fun FragmentManager.page(): DetailsFragment? =
        fragments.firstNotNullOfOrNull { it as? DetailsFragment ?: it.childFragmentManager.page() }

    /**
     * Empty instead of null before the adapter exists, so waitFor predicates can call it from the
     * first poll.
     */
    private fun DetailsFragment.sections() = sectionAdapter?.sections.orEmpty()

    /** The texts and content descriptions the page's composed views show, its list laid out. */
    private fun DetailsFragment.shown(): List<String> = buildList {
        // A 1080 by 20000 layout gives the list room to attach its rows, so their composed content
        // exists before semantics are read.
        binding.core.sections.apply { measure(1080, 20000); layout(0, 0, 1080, 20000) }
        // Runs the main-looper tasks that the layout queued, so composition finishes first.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Walks the unmerged tree depth-first, so texts inside merged nodes are listed one by one.
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { add(it.text) }
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.let(::addAll)
            node.children.forEach(::walk)
        }
        // Walks every ViewRootForTest in the fragment's hierarchy, so strings from all composed
        // rows are gathered, not only the first one's.
        requireView().allViews.filterIsInstance<ViewRootForTest>().forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /** The page's list laid out, and the view holders of type [T] among its shown rows. */
    private inline fun <reified T : RecyclerView.ViewHolder> DetailsFragment.laidOutRows(): List<T> {
        val list = binding.core.sections
        // Without this measure and layout, a headless RecyclerView has no children and the result
        // would be empty.
        list.measure(1080, 20000)
        list.layout(0, 0, 1080, 20000)
        // Keeps only attached rows whose holder is a T, in child order.
        return (0 until list.childCount).mapNotNull { list.getChildViewHolder(list.getChildAt(it)) as? T }
    }

    /** Scrolls by [dy]; a device's frame tells the window's scroll listeners, Robolectric draws no frame (no surface). */
    private fun android.view.View.scrollAndTellListenersBy(dy: Int) {
        scrollBy(0, dy)
        // Calls the hidden dispatchOnScrollChanged by reflection, so OnScrollChangedListeners run
        // synchronously right after each scroll.
        ReflectionHelpers.callInstanceMethod<Unit>(viewTreeObserver, "dispatchOnScrollChanged")
    }

    /**
     * Opens assetId's page and returns the activity with a closing lambda. The ready predicate
     * decides when the loaded sections suffice, and by default it waits for any episode row.
     */
    private fun openDetails(
        assetId: String,
        ready: (List<SectionViewState>) -> Boolean = { sections -> sections.any { it is SectionViewState.Episode } },
    ): Pair<VtmGoMainActivity, () -> Unit> {
        app.signIn()
        // commit, unlike apply, writes the value before the next line starts the activity.
        graph.sharedPrefs.edit().putLong("pref_profile_timestamp", System.currentTimeMillis()).commit()
        // Returns the controller and nav host once the current route starts with store_front.
        val (controller, host) = startMainActivity { it.startsWith("store_front") }
        val activity = controller.get()
        // The cast matches navigateToDetails' parameter type.
        graph.vtmGoNavigator().navigateToDetails(host.navController as NavHostController, DetailsCallerParameters(assetId), null)
        // A missing page yields null, and == true turns that null into false so polling continues.
        waitFor { activity.supportFragmentManager.page()?.sections()?.let(ready) == true }
        // Confirms the details route template is current, not another screen showing similar
        // sections.
        assertEquals("details/{detailCallerParameters}", host.navController.currentDestination!!.route)
        return activity to { controller.pause().stop().destroy() }
    }

    @Test
    fun theDetailsCallOpensTheProgramWithItsTitleAndEpisodes() {
        // The default ready predicate waits for episode rows.
        val (activity, close) = openDetails("p-harbour")
        val page = activity.supportFragmentManager.page()!!

        // single() also asserts that exactly one header section exists.
        val header = page.sections().filterIsInstance<SectionViewState.Header>().single()
        assertEquals(HeaderTitle.Text("Harbour Lights"), header.title)
        // Reads titles from bound rows, so this checks what the adapter displayed, not only the
        // view states.
        val episodeTitles = page.laidOutRows<EpisodeItemWithDescriptionViewHolder>()
            .map { it.itemView.findViewById<android.widget.TextView>(R.id.lfvp_castect_episode_title).text.toString() }
        assertEquals(listOf("The Tide", "Fog"), episodeTitles)

        // On a phone the page's back button goes back to the page before, the activity stays.
        val nav = page.findNavController()
        // The binding declares this button nullable; !! fails the test if this layout lacks it.
        page.binding.core.closeOrBackButton!!.performClick()
        waitFor { nav.currentDestination?.route?.startsWith("store_front") == true }
        assertTrue(nav.currentDestination!!.route!!.startsWith("store_front"))
        // A pop back leaves the activity running, which tells it apart from finishing the
        // activity.
        assertTrue(!activity.isFinishing)
        close()
    }

    @Test
    fun theLinkedTitlesCardShowsAndATapOpensItsPage() {
        // Waits for the linked-title section, because the default episode wait does not fit this
        // movie.
        val (activity, close) = openDetails("m-lastferry") { sections -> sections.any { it is SectionViewState.LinkedTitle } }
        val page = activity.supportFragmentManager.page()!!
        val card = page.laidOutRows<LinkedTitleViewHolder>().first().itemView
        assertEquals("Harbour Lights", card.findViewById<android.widget.TextView>(R.id.lfvp_linked_title_name).text.toString())

        // The click goes to the card child view, not the row root.
        card.findViewById<android.view.View>(R.id.lfvp_linked_title_card).performClick()

        val nav = page.findNavController()
        // Matches the id in any argument's string form, so the check does not depend on the
        // argument key or the parameters' serialized layout.
        waitFor { nav.currentBackStackEntry?.arguments?.let { args -> args.keySet().any { "p-harbour" in args.get(it).toString() } } == true }
        // The linked title opens another details page on the same route template.
        assertEquals("details/{detailCallerParameters}", nav.currentDestination!!.route)
        close()
    }

    @Test
    fun aMoviesPageOpensWithItsTitle() {
        val (activity, close) = openDetails("m-northwind") { sections -> sections.any { it is SectionViewState.Header } }
        val page = activity.supportFragmentManager.page()!!
        // Advances the looper clock one second so delayed posts run before the header is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(HeaderTitle.Text("North Wind"), page.sections().filterIsInstance<SectionViewState.Header>().single().title)
        close()
    }

    @Test
    fun aMoviesMenuHasOnlyItsMoreLikeThisTabAndShowsItSelected() {
        val (activity, close) = openDetails("m-northwind") { sections -> sections.any { it is SectionViewState.MenuHeader } }
        // The menu row's binding root holds one TextView per tab.
        val menu = activity.supportFragmentManager.page()!!.laidOutRows<MenuHeaderViewHolder>().first().binding.root
        // Mapping every child proves there is exactly one tab.
        assertEquals(listOf("More like this"), (0 until menu.childCount).map { (menu.getChildAt(it) as android.widget.TextView).text.toString() })
        assertTrue(menu.getChildAt(0).isSelected)
        close()
    }

    @Test
    fun theMoviesButtonsPlayItAndItsTrailerShareItAndAMovieLikeItOpensItsPage() {
        val (activity, close) = openDetails("m-northwind") { sections -> sections.any { it is SectionViewState.Buttons } }
        val page = activity.supportFragmentManager.page()!!
        val nav = page.findNavController()
        val buttons = page.sections().filterIsInstance<SectionViewState.Buttons>().single()
        // Each destination change is recorded as the route plus its argument values and kept after
        // pops, so earlier openings stay checkable.
        val opened = mutableListOf<String>()
        // Suppresses the deprecation of the untyped Bundle.get used to read argument values.
        @Suppress("DEPRECATION")
        nav.addOnDestinationChangedListener { _, destination, arguments -> opened += "${destination.route} ${arguments?.keySet()?.map { arguments.get(it) }}" }
        /** Whether the route [route] opened with [id] in its argument; then back to the page. */
        fun opens(route: String, id: String): Boolean {
            waitFor { opened.any { it.startsWith(route) && id in it } }
            // Pops only while that route is still current, so it never pops the details page
            // itself.
            if (nav.currentDestination?.route == route) nav.popBackStack()
            // The next handler call waits until the page is resumed again.
            waitFor { page.isResumed }
            return opened.any { it.startsWith(route) && id in it }
        }

        // The cast fails if this movie's primary button is no longer Play.
        page.onPlayButtonClicked(buttons.primary as SectionViewState.Buttons.Button.Play)
        assertTrue(opens("player/{lfvpArguments}", "m-northwind"))
        // The trailer opens the same player route, carrying the trailer's id.
        page.onTrailerButtonClicked(buttons.trailer!!)
        assertTrue(opens("player/{lfvpArguments}", "t-northwind"))
        page.onShareButtonClicked(buttons.share)
        // Share starts a chooser; the shared intent is in its EXTRA_INTENT.
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The link is built from the backend's host and port plus the movie id.
        assertEquals("http://${app.backend.hostAndPort}/share/m-northwind", shared.getStringExtra(Intent.EXTRA_TEXT))
        page.onItemClicked("m-lastferry")
        assertTrue(opens("details/{detailCallerParameters}", "m-lastferry"))
        close()
    }

    @Test
    fun theMyListButtonAddsTheProgramToTheProfilesList() {
        val (activity, close) = openDetails("p-kitchen")
        val page = activity.supportFragmentManager.page()!!
        // Reads the latest sections on each call, so re-emitted view states are seen.
        fun myList() = page.sections().filterIsInstance<SectionViewState.Buttons>().single().myList.isChecked
        assertTrue(!myList())
        val shown = page.shown()
        // The list is the failure message. The accessibility text must name the program, and no
        // string may keep a '%' left from an unformatted placeholder.
        assertTrue(shown.toString(), "My list" in shown && "Add Sunday Kitchen to list" in shown && shown.none { '%' in it })

        page.onMyListButtonClicked()
        waitFor { myList() }

        assertTrue(myList())
        // flatten checks every list the backend keeps, whatever its key.
        assertTrue("p-kitchen" in app.backend.state.myList.values.flatten())
        close()
    }

    @Test
    fun aLinkFromOutsideReachesTheAppAndOpensThePageItNames() {
        app.signIn()
        graph.sharedPrefs.edit().putLong("pref_profile_timestamp", System.currentTimeMillis()).commit()
        // A browsable VIEW intent with the app's own scheme, shaped like one from a browser.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("be.pellatix.vtmgo://app/product/p-harbour")).addCategory(Intent.CATEGORY_BROWSABLE)
        // Resolving through the package manager checks the manifest's intent filter.
        val target = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(VtmGoMainActivity::class.java.name, target.name)

        // Targets the resolved class explicitly and waits for a details route instead of
        // store_front.
        val (controller, host) = startMainActivity(link.setClassName(target.packageName, target.name)) { it.startsWith("details") }
        val activity = controller.get()
        waitFor { activity.supportFragmentManager.page()?.sections()?.any { it is SectionViewState.Header } == true }
        val header = activity.supportFragmentManager.page()!!.sections().filterIsInstance<SectionViewState.Header>().single()
        assertEquals(HeaderTitle.Text("Harbour Lights"), header.title)
        assertEquals("details/{detailCallerParameters}", host.navController.currentDestination!!.route)
        controller.pause().stop().destroy()
    }

    @Test
    fun thePhoneHeaderFollowsTheScroll() {
        val (activity, close) = openDetails("p-harbour")
        val core = activity.supportFragmentManager.page()!!.binding.core
        // At the top of the list the toolbar title is invisible.
        assertEquals(0f, core.detailsTitleTextview.alpha)

        // After 60 pixels the title is partly faded in, and the blurred header image stays hidden.
        core.sections.scrollAndTellListenersBy(60)
        val shown = core.detailsTitleTextview.alpha
        assertTrue(shown in 0.1f..0.5f)
        assertEquals(0f, core.detailsBlurredHeaderImageView.alpha)

        // A further 2000 pixels leaves the alpha where the 60 pixel scroll put it.
        core.sections.scrollAndTellListenersBy(2000)
        assertEquals(shown, core.detailsTitleTextview.alpha)

        // Scrolling back by the total 60 plus 2000 returns to the top, and the title hides again.
        core.sections.scrollAndTellListenersBy(-2060)
        assertEquals(0f, core.detailsTitleTextview.alpha)
        close()
    }

    @Test
    fun thePhoneTitleFadesInOnlyWhenTheHeadersTitlePassesUnderTheToolbar() {
        val (activity, close) = openDetails("p-harbour")
        val core = activity.supportFragmentManager.page()!!.binding.core
        // The header's title sits below its poster, as on a device.
        core.sections.findViewById<android.view.View>(R.id.header_title_textview).translationY = 400f
        core.sections.scrollAndTellListenersBy(60)
        // The 60 pixel scroll that faded the title in before now leaves it hidden, so the fade
        // follows the header title's position.
        assertEquals(0f, core.detailsTitleTextview.alpha)
        close()
    }

    @Test
    fun aStickyRowScrolledMoreThanItsHeightPastTheTopStaysPinnedBelowTheToolbar() {
        val (activity, close) = openDetails("p-harbour")
        val list = activity.supportFragmentManager.page()!!.binding.core.sections
        // The layout manager's translationY is the offset where pinned rows are drawn.
        val below = (list.layoutManager as StickyHeadersLinearLayoutManager).translationY
        // Picks the first row starting at or below that offset with a non-zero height.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.top >= below && it.height > 0 }
        val position = list.getChildAdapterPosition(row)
        row.tag = "STICKY"
        // For example, bottom 300 and height 100 give dy 400, which leaves the bottom at -100.
        val dy = row.bottom + row.height

        list.scrollBy(0, dy)

        // The same view instance stays attached at the same adapter position, though it is
        // scrolled out.
        assertTrue((0 until list.childCount).any { list.getChildAt(it) === row })
        assertEquals(position, list.getChildAdapterPosition(row))
        // Its layout follows the scroll, with its bottom at minus its height.
        assertEquals(-row.height, row.bottom)
        // Its translation draws it at the pinned offset, since top plus translationY equals below.
        assertEquals(below.toFloat(), row.top + row.translationY)
        close()
    }

    @Test
    fun theUpgradeButtonOpensTheUpgradePageInACustomTab() {
        // Marks the movie as an upgrade title so its primary button becomes an upsell; cleared at
        // the end.
        app.backend.state.upgradeTitles += "m-lastferry"
        val (activity, close) = openDetails("m-lastferry") { sections -> sections.any { it is SectionViewState.Buttons } }
        val page = activity.supportFragmentManager.page()!!
        assertTrue(page.sections().filterIsInstance<SectionViewState.Buttons>().single().primary is SectionViewState.Buttons.Button.UpsellUrl)
        // A browser package that resolves both a plain http VIEW and the custom tabs service
        // action, so androidx.browser finds a custom tabs provider.
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.example.browser"; name = "Browser" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")), browser)
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent("android.support.customtabs.action.CustomTabsService").setPackage("org.example.browser"), browser)

        page.onUpsellButtonClicked()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }

        val tab = shadowOf(app).nextStartedActivity
        assertTrue(tab.data.toString().endsWith("/upgrade/m-lastferry"))
        // The package set on the intent shows the custom tabs browser was chosen.
        assertEquals("org.example.browser", tab.`package`)
        // CustomTabsIntent.Builder always puts EXTRA_SESSION, so its presence marks a custom tab
        // launch.
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION))
        app.backend.state.upgradeTitles.clear()
        close()
    }
}
