/*
 * Robolectric tests for StorefrontViewModel, built over DefaultStorefrontRepo against
 * SignedInBackend, the app's storefront resources, a Firebase analytics tracker and a click
 * notifier with a my list edit-mode handler. Some tests only read view states and actions, using
 * collect() and awaitMain. Others fetch the page, render StorefrontPhoneContent with the compose
 * clock under manual control, click nodes by test tag, and check the click actions that are
 * emitted or the analytics events that are logged. The view model must finish loading before the
 * content is set, and the removed list records the teasers that the edit-mode listener reports.
 */
package be.pellatix.lfvp.storefront

import be.pellatix.lfvp.storefront.presentation.StorefrontResourceProvider
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.assertCountEquals
import be.pellatix.lfvp.storefront.presentation.onTvGuideDaySelected
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import be.pellatix.lfvp.storefront.domain.StorefrontTrailerRepository
import be.pellatix.lfvp.storefront.presentation.StorefrontTrailerViewModel
import be.pellatix.vtmgo.composeHostActivity
import be.pellatix.vtmgo.LoggedMessages
import org.junit.Rule
import android.net.ConnectivityManager
import android.os.Looper
import androidx.preference.PreferenceManager
import arrow.core.Either
import be.pellatix.lfvp.analytics.DefaultExtrasProvider
import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.common.ApplicationScopeImpl
import be.pellatix.lfvp.common.BlurredBitmapHolder
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.components.login.DefaultLoginDeviceRegistrationInfoProvider
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.features.storefront.DefaultStorefrontCallbacks
import be.pellatix.lfvp.storefront.api.StorefrontConfigProvider
import be.pellatix.lfvp.storefront.domain.DefaultStorefrontClickNotifier
import be.pellatix.lfvp.storefront.domain.DefaultStorefrontRepo
import be.pellatix.lfvp.storefront.domain.StorefrontError
import be.pellatix.lfvp.storefront.domain.SwimlaneItemClickHandler
import be.pellatix.lfvp.storefront.domain.TeaserInEditModeHandler
import be.pellatix.lfvp.storefront.network.StorefrontApi
import be.pellatix.lfvp.storefront.presentation.DefaultStorefrontViewStateMapper
import be.pellatix.lfvp.storefront.presentation.StorefrontViewModel
import be.pellatix.lfvp.storefront.presentation.domain.ComingSoonVisualisationStrategy
import be.pellatix.lfvp.storefront.presentation.domain.StorefrontViewState
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane
import be.pellatix.lfvp.navigation.domain.NavigationTarget
import be.pellatix.lfvp.userdata.api.UpdatePlayerPositionRequest
import be.pellatix.lfvp.userdata.api.UserDataApi
import be.pellatix.lfvp.userdata.repository.UserDataDataSource
import be.pellatix.vtmgo.features.storefront.DefaultVtmGoStorefrontResourceProvider
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A storefront page's rows from the backend stand-in through its view model; my list edit mode removes a teaser. */
@RunWith(RobolectricTestRunner::class)
class StorefrontPageTest {
    private val backend = SignedInBackend()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The same data source seeds the backend in tests (player position, my list) and does the
     * removals for TeaserInEditModeHandler inside the view model.
     */
    private val userData = UserDataDataSource(backend.retrofit.create(UserDataApi::class.java), PlatformConfig())
    /**
     * Only the listener adds to this. The last test shows that a failed removal adds nothing.
     */
    private val removed = mutableListOf<String>()

    /**
     * Collects logged messages; the guide test finds the Firebase product_click event among them.
     */
    @get:Rule
    val logged = LoggedMessages()

    /**
     * In JUnit 4, a lower order value wraps a higher one, so the host activity rule is set up
     * before the compose rule and torn down after it.
     */
    @get:Rule(order = 0)
    val hostActivity = composeHostActivity()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<ComponentActivity>()

    @After
    fun tearDown() = backend.stop()

    private fun viewModel(storefrontId: String): StorefrontViewModel {
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // The tracker's extras provider reads the default shared preferences through the same app
        // mode, authentication and device registration classes that the app uses.
        val tracker = FirebaseAnalyticsEventTracker(
            FirebaseAnalytics.getInstance(app),
            DefaultExtrasProvider(app, DefaultAppModeManager(prefs), DefaultAuthenticationRepository(prefs),
                lazy { app.getSystemService(ConnectivityManager::class.java) }, prefs,
                DefaultLoginDeviceRegistrationInfoProvider(prefs), lazy { "\\p{Punct}".toRegex() },
                lazy { SimpleDateFormat("yyyyMMdd", Locale.ROOT) }),
        )
        val callbacks = DefaultStorefrontCallbacks(ApplicationScopeImpl(), null, tracker, null, BlurredBitmapHolder(ApplicationScopeImpl()), null, null)
        // Records the detail id of every removed teaser, whether continue watching or my list, in
        // removed.
        val listener = object : TeaserInEditModeHandler.Listener {
            override fun onContinueWatchingTeaserRemoved(deletedContinueWatchingTeaser: be.pellatix.lfvp.storefront.domain.Swimlane.ContinueWatching.Teaser) {
                removed += deletedContinueWatchingTeaser.detailId
            }
            override fun onMyListTeaserRemoved(deletedMyListTeaser: be.pellatix.lfvp.storefront.domain.Swimlane.MyList.Teaser) {
                removed += deletedMyListTeaser.detailId
            }
        }
        // The repository gets the same fixed configuration as in the repository test: 40 items,
        // landscape images and a show-all threshold of 2.
        return StorefrontViewModel(
            storefrontId, false,
            DefaultStorefrontRepo(
                backend.retrofit.create(StorefrontApi::class.java),
                { Either.Right(StorefrontConfigProvider.Config(itemsPerSwimlane = 40, imageOrientation = "LANDSCAPE", showAllThreshold = 2)) },
            ),
            callbacks,
            DefaultStorefrontViewStateMapper(DefaultVtmGoStorefrontResourceProvider(app), ComingSoonVisualisationStrategy.DATE) { true },
            SwimlaneItemClickHandler(),
            DefaultStorefrontClickNotifier(callbacks, TeaserInEditModeHandler(userData, listener)),
        )
    }

    /**
     * Idles the main looper 10 ms per round and returns the first non-null value. Between rounds
     * it sleeps 20 ms, and it throws "timed out" after 20 s.
     */
    private fun <T> awaitMain(value: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /**
     * The collectors run on the main looper and only advance while awaitMain idles it. Each test
     * attaches them before fetchStorefront.
     */
    private fun StorefrontViewModel.collect(): Pair<MutableList<StorefrontViewState>, MutableList<StorefrontViewModel.Action>> {
        val states = mutableListOf<StorefrontViewState>()
        val actions = mutableListOf<StorefrontViewModel.Action>()
        viewState.onEach { states += it }.launchIn(CoroutineScope(Dispatchers.Main))
        this.actions.onEach { actions += it }.launchIn(CoroutineScope(Dispatchers.Main))
        return states to actions
    }

    /** The page's phone content under the storefront's resources, as its fragment shows it. */
    private fun setPhoneContent(vm: StorefrontViewModel, storefrontId: String) = compose.setContent {
        StorefrontResourceProvider(DefaultVtmGoStorefrontResourceProvider(app)) {
            StorefrontPhoneContent(compose.activity, vm, StorefrontTrailerViewModel(storefrontId, false, StorefrontTrailerRepository(compose.activity.getSharedPreferences("trailer", 0))))
        }
    }

    @Test
    fun homeShowsItsRowsOfTeasers() {
        val vm = viewModel("main")
        val (states, _) = vm.collect()
        vm.fetchStorefront()
        // The first state emitted is a loading state, so the wait skips states until one has
        // finished loading.
        val page = awaitMain { states.lastOrNull()?.takeIf { !it.isLoading } }
        assertEquals(
            listOf("TopBanner", "Default", "Top10", "MarketingBillboard", "Springboard", "TvGuide", "Default", "MyList", "ContinueWatching", "Live"),
            page.swimlanes.map { it::class.simpleName },
        )
        val new = page.swimlanes[1] as Swimlane.Default
        assertEquals(listOf("p-harbour", "m-northwind", "p-kitchen"), new.teasers.map { it.id })
        assertEquals(Swimlane.Title.IndicatorType.CHEVRON, new.title.indicatorType)
        // Ranks are strings, and the first two teasers of the top 10 row are ranked 1 and 2.
        assertEquals(listOf("1", "2"), (page.swimlanes[2] as Swimlane.Top10).teasers.take(2).map { it.rank })
        assertEquals(listOf("ch-one", "ch-two"), (page.swimlanes.last() as Swimlane.Live).teasers.map { it.id })
    }

    @Test
    @Config(qualifiers = "h800dp")
    fun thePhoneScreenShowsTheRowsAndATeaserClickOpensIt() {
        val vm = viewModel("main")
        val (_, actions) = vm.collect()
        vm.fetchStorefront()
        val page = awaitMain { vm.viewState.value.takeIf { !it.isLoading } }
        val row = page.swimlanes.filterIsInstance<Swimlane.Default>().first()
        val teaser = row.teasers.first()
        // With autoAdvance off, the compose clock moves only through advanceTimeBy. These tests
        // advance it by 1 s after setting content or clicking, before asserting.
        compose.mainClock.autoAdvance = false
        setPhoneContent(vm, "main")
        compose.mainClock.advanceTimeBy(1_000)
        compose.onNodeWithTag("row_${row.id}").assertExists()
        compose.onNode(hasTestTag("teaser_${teaser.title}") and hasAnyAncestor(hasTestTag("row_${row.id}"))).performClick()
        // singleOrNull stays null until exactly one teaser click has been emitted. A second click
        // would also keep it null, and the wait would then time out.
        val click = awaitMain { actions.filterIsInstance<StorefrontViewModel.Action.TeaserClickAction>().singleOrNull() }
        assertEquals(SwimlaneItemClickHandler.Action.GoToDetailPage(teaser.id, null), click.action)
    }

    @Test
    @Config(qualifiers = "h3000dp")
    fun eachTeaserKindShowsWhatItIsAndAGuideTeaserOpensItsChannelReportingTheClick() {
        // Position 2970 of a duration of 5940 is what puts North Wind into row-continue.
        runBlocking { userData.updatePlayerPosition("m-northwind", UpdatePlayerPositionRequest(2970, 5940, null)) }
        val vm = viewModel("main")
        val (_, actions) = vm.collect()
        vm.fetchStorefront()
        awaitMain { vm.viewState.value.takeIf { !it.isLoading } }
        compose.mainClock.autoAdvance = false
        setPhoneContent(vm, "main")
        compose.mainClock.advanceTimeBy(1_000)
        compose.onNodeWithTag("rank_p-harbour", useUnmergedTree = true).assertTextEquals("1")
        compose.onAllNodes(hasText("North Wind") and hasAnyAncestor(hasTestTag("row_row-continue")), useUnmergedTree = true).onFirst().assertExists()
        compose.onNodeWithTag("on_now_ch-one", useUnmergedTree = true).assertExists()
        compose.onNode(hasText("Channel One") and hasAnyAncestor(hasTestTag("guide_channel")), useUnmergedTree = true).assertExists()
        compose.onNode(hasTestTag("teaser_kids") and hasAnyAncestor(hasTestTag("row_row-springboard"))).assertExists()
        // The clickable node is the one whose descendants include the guide's now marker. The
        // click must produce a Live target for ch-one and a logged product_click event with
        // list_id tvguide and asset_id ch-one.
        compose.onNode(hasClickAction() and hasAnyDescendant(hasTestTag("guide_now")), useUnmergedTree = true).performClick()
        val click = awaitMain { actions.filterIsInstance<StorefrontViewModel.Action.TeaserClickAction>().singleOrNull() }
        assertEquals(NavigationTarget.Live("ch-one", "channel-one"), (click.action as SwimlaneItemClickHandler.Action.GoToNavigationTarget).target)
        awaitMain { logged.messages().firstOrNull { "Firebase event: product_click" in it && "list_id: tvguide" in it && "asset_id: ch-one" in it } }
    }

    @Test
    fun aSmallBrandedRowsTeaserOpensItsDetailPage() {
        val vm = viewModel("kids")
        val (_, actions) = vm.collect()
        vm.fetchStorefront()
        // The kids storefront has exactly one row, and that row is SmallBranded, or single() and
        // the cast fail.
        val row = awaitMain { vm.viewState.value.takeIf { !it.isLoading } }.swimlanes.single() as Swimlane.SmallBranded
        compose.mainClock.autoAdvance = false
        setPhoneContent(vm, "kids")
        compose.mainClock.advanceTimeBy(1_000)
        compose.onNode(hasTestTag("teaser_Sunday Kitchen") and hasAnyAncestor(hasTestTag("row_${row.id}"))).performClick()
        val click = awaitMain { actions.filterIsInstance<StorefrontViewModel.Action.TeaserClickAction>().singleOrNull() }
        assertEquals(SwimlaneItemClickHandler.Action.GoToDetailPage("p-kitchen", null), click.action)
    }

    @Test
    @Config(qualifiers = "h3000dp")
    fun theGuidesDaySelectorShowsTheChosenDaysSchedule() {
        val vm = viewModel("main")
        vm.fetchStorefront()
        awaitMain { vm.viewState.value.takeIf { !it.isLoading } }
        compose.mainClock.autoAdvance = false
        setPhoneContent(vm, "main")
        compose.mainClock.advanceTimeBy(1_000)
        // The selector first shows Today with a now marker in the guide.
        compose.onNode(hasText("Today") and hasAnyAncestor(hasTestTag("guide_day_selector")), useUnmergedTree = true).assertExists()
        compose.onNodeWithTag("guide_now", useUnmergedTree = true).assertExists()
        compose.onNodeWithTag("guide_day_selector").performClick()
        compose.mainClock.advanceTimeBy(1_000)
        compose.onNodeWithTag("guide_day_2").performClick()
        // Choosing day 2 must give an active day with index 2 labelled Tomorrow. That day's
        // teasers must equal days[2] of the first channel, and no now marker may be shown.
        val guide = awaitMain { vm.viewState.value.swimlanes.filterIsInstance<Swimlane.TvGuide>().single().takeIf { it.activeDay.index == 2 } }
        assertEquals("Tomorrow", guide.activeDay.label)
        assertEquals(guide.domain.channels.first().days[2].teasers, guide.teaserInfo.teasers)
        compose.mainClock.advanceTimeBy(1_000)
        compose.onNode(hasText("Tomorrow") and hasAnyAncestor(hasTestTag("guide_day_selector")), useUnmergedTree = true).assertExists()
        compose.onAllNodesWithTag("guide_now", useUnmergedTree = true).assertCountEquals(0)
        // Selecting day 3 directly on the view model must leave the TvGuide swimlane equal to what
        // it was for day 2.
        runBlocking { vm.onTvGuideDaySelected(guide.domain, 3) }
        assertEquals(guide, vm.viewState.value.swimlanes.filterIsInstance<Swimlane.TvGuide>().single())
    }

    @Test
    fun aTeaserOpensItsTarget() {
        val vm = viewModel("main")
        val (states, actions) = vm.collect()
        vm.fetchStorefront()
        val page = awaitMain { states.lastOrNull()?.takeIf { !it.isLoading } }
        val top10 = page.swimlanes.filterIsInstance<Swimlane.Top10>().single()
        val springboard = page.swimlanes.filterIsInstance<Swimlane.Springboard>().single()
        // Both handlers run in one coroutine on Main, so the top 10 click is emitted before the
        // springboard click. clicks[0] and clicks[1] rely on that order.
        CoroutineScope(Dispatchers.Main).launch {
            vm.handleTop10TeaserClick(top10.teasers.first().teaser, 1, 0, top10.domain)
            vm.handleSpringboardTileClick(springboard.domain.tiles.single())
        }
        val clicks = awaitMain { actions.filterIsInstance<StorefrontViewModel.Action.TeaserClickAction>().takeIf { it.size == 2 } }
        assertEquals(SwimlaneItemClickHandler.Action.GoToDetailPage(top10.teasers.first().id, null), clicks[0].action)
        assertEquals(SwimlaneItemClickHandler.Action.GoToNavigationTarget(springboard.domain.tiles.single().target), clicks[1].action)
    }

    @Test
    fun anUnreachableBackendIsAnErrorAndNoPage() {
        // With the backend stopped before the fetch, the view model emits a ShowErrorAction whose
        // inner error is Generic, and its only state stays the loading one.
        backend.stop()
        val vm = viewModel("main")
        val (states, actions) = vm.collect()
        vm.fetchStorefront()
        val error = awaitMain { actions.firstOrNull() } as StorefrontViewModel.Action.ShowErrorAction
        assertTrue("$error", (error.error as StorefrontError.Lfvp).lfvpError is LfvpError.Generic)
        assertTrue(states.single().isLoading)
    }

    @Test
    fun aMyListTeaserClickedInEditModeLeavesTheList() = runBlocking {
        // The teaser is built by hand and handed straight to the edit-mode handler, with no page
        // fetched. A successful removal returns Right(Unit) and reports the id once.
        assertTrue(userData.addToMyList("m-lastferry").isRight())
        val vm = viewModel("main")
        val teaser = be.pellatix.lfvp.storefront.domain.Swimlane.MyList.Teaser("m-lastferry", "The last ferry", null, null, null)
        assertEquals(Either.Right(Unit), vm.clickNotifier.teaserInEditModeHandler.onMyListTeaserClicked(teaser))
        assertEquals(listOf("m-lastferry"), removed)
        // Once the backend is down, the removal returns Left and the listener is not called, so
        // removed still holds one id.
        backend.stop()
        assertTrue(vm.clickNotifier.teaserInEditModeHandler.onMyListTeaserClicked(teaser).isLeft())
        assertEquals(listOf("m-lastferry"), removed)
    }
}
