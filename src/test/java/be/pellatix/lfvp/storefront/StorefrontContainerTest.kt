/*
 * Robolectric tests for the storefront container view model, which builds the pages and the top
 * navigation from the app's container configuration, minus the storefronts that the
 * DisabledStorefrontProvider reads from SignedInBackend over Retrofit. Each test builds its own
 * view model with viewModel() and attaches collectors to viewState and actions with collect(). It
 * then calls onScreenCreated and polls with awaitMain until a state or an action arrives. App mode
 * is read from the shared preferences held in prefs, so a test that needs kids zone must write it
 * before building the view model. tearDown stops the backend after every test.
 */
package be.pellatix.lfvp.storefront

import android.app.Application
import android.content.Context
import android.os.Looper
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.features.storefront.DisabledStorefrontProvider
import be.pellatix.lfvp.features.storefront.FilterDisabledStorefrontContainerConfigurationProvider
import be.pellatix.lfvp.navigation.NavigationApi
import be.pellatix.lfvp.storefront.presentation.container.DefaultStorefrontContainerViewStateMaker
import be.pellatix.lfvp.storefront.presentation.container.StorefrontContainerAction
import be.pellatix.lfvp.storefront.presentation.container.StorefrontContainerViewModel
import be.pellatix.lfvp.storefront.presentation.container.StorefrontContainerViewState
import be.pellatix.vtmgo.features.storefront.DefaultVtmGoStorefrontResourceProvider
import be.pellatix.vtmgo.features.storefront.VtmGoStorefrontContainerConfigurationProvider
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home container's pages: the app's storefronts less those the backend stand-in switches off. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StorefrontContainerTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own backend from this
     * initialiser.
     */
    private val backend = SignedInBackend()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The same preferences go to the app mode manager and to the authentication repository in
     * viewModel(), so a value written here is what both of them read.
     */
    private val prefs = app.getSharedPreferences("container", Context.MODE_PRIVATE)

    @After
    fun tearDown() = backend.stop()

    /**
     * The configuration provider wraps the app's own container configuration in a filter, and that
     * filter asks the backend's navigation API which storefronts are disabled. Once the backend is
     * stopped, that call fails, and the error test relies on this.
     */
    private fun viewModel(storefrontId: String? = null): StorefrontContainerViewModel {
        val appMode = DefaultAppModeManager(prefs)
        return StorefrontContainerViewModel(
            storefrontId, null, "",
            DefaultStorefrontContainerViewStateMaker(appMode, DefaultVtmGoStorefrontResourceProvider(app), DefaultAuthenticationRepository(prefs)),
            FilterDisabledStorefrontContainerConfigurationProvider(
                VtmGoStorefrontContainerConfigurationProvider(appMode, app.resources),
                DisabledStorefrontProvider(backend.retrofit.create(NavigationApi::class.java), PlatformConfig()),
            ),
        )
    }

    /**
     * Each round idles the main looper for 10 ms so that coroutines posted to Dispatchers.Main
     * run. It then returns the first non-null value, or sleeps 20 ms so that network threads can
     * progress. After 20 s, check throws IllegalStateException("timed out") instead of looping
     * forever.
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
     * The collectors run on Dispatchers.Main in scopes that are never cancelled. They only run
     * while the main looper is idled, so the lists fill during awaitMain calls and not on their
     * own. Each test calls this before onScreenCreated, so the collectors are in place before
     * anything is emitted.
     */
    private fun StorefrontContainerViewModel.collect(): Pair<MutableList<StorefrontContainerViewState>, MutableList<StorefrontContainerAction>> {
        val states = mutableListOf<StorefrontContainerViewState>()
        val actions = mutableListOf<StorefrontContainerAction>()
        viewState.onEach { states += it }.launchIn(CoroutineScope(Dispatchers.Main))
        this.actions.onEach { actions += it }.launchIn(CoroutineScope(Dispatchers.Main))
        return states to actions
    }

    @Test
    fun homeShowsTheEnabledStorefrontsAndTheFirstIsSelected() {
        val vm = viewModel()
        val (states, _) = vm.collect()
        vm.onScreenCreated()
        // The cast throws ClassCastException if the first state collected is not MultiPage.
        val state = awaitMain { states.lastOrNull() } as StorefrontContainerViewState.MultiPage
        // The three enabled storefronts appear in configuration order, and the first of them,
        // main, is the active item.
        assertEquals(listOf("main", "streamz", "films"), state.pages.map { it.storefrontId })
        assertEquals(listOf("Home", "Brand streamz", "Movies"), state.topNavigation.items.map { it.title })
        assertEquals("main", state.topNavigation.activeItem?.itemId)

        // items[2] is Movies. The wait only ends when a later MultiPage state makes films the
        // active item, so a state that never changes makes the test time out.
        vm.onNavigationItemClicked(state.topNavigation.items[2])
        awaitMain { (states.last() as StorefrontContainerViewState.MultiPage).topNavigation.activeItem?.takeIf { it.itemId == "films" } }
    }

    @Test
    fun kidsZoneShowsTheKidsStorefrontOnly() {
        // commit() writes synchronously, and it runs before viewModel() so that the app mode
        // manager sees kids zone on.
        prefs.edit().putBoolean("kidszoneenabled", true).commit()
        val vm = viewModel()
        val (states, _) = vm.collect()
        vm.onScreenCreated()
        val state = awaitMain { states.lastOrNull() } as StorefrontContainerViewState.MultiPage
        assertEquals(listOf("kids"), state.pages.map { it.storefrontId })
        assertTrue(state.topNavigation.exitKidsZoneVisible)
    }

    @Test
    fun unreachableBackendGivesTheErrorScreen() {
        // The backend is stopped before the view model is built, so fetching the disabled
        // storefronts fails.
        backend.stop()
        val vm = viewModel()
        val (states, actions) = vm.collect()
        vm.onScreenCreated()
        val error = awaitMain { actions.firstOrNull() } as StorefrontContainerAction.Error
        assertTrue("${error.lfvpError}", error.lfvpError is LfvpError.Generic)
        // On that failure only the Error action is emitted, and no view state is.
        assertTrue(states.isEmpty())
    }
}
