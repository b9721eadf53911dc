/*
 * Runs the collection repository on a signed-in test backend, which tearDown stops after each
 * test. The first test checks a successful fetch, the error for an unknown id and that the
 * repository's cached collection survives that error. The second test builds the page's view model
 * with a Firebase tracker on real dependencies and polls its view state and actions through await,
 * which advances the main looper until a value appears. The fetch, click and screen-view
 * interactors all get the same repository, so a click is resolved against the collection the fetch
 * loaded.
 */
package be.pellatix.lfvp.collection

import android.app.Application
import android.net.ConnectivityManager
import android.os.Looper
import androidx.preference.PreferenceManager
import be.pellatix.lfvp.analytics.DefaultExtrasProvider
import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.collection.domain.CollectionAction
import be.pellatix.lfvp.collection.presentation.CollectionViewModel
import be.pellatix.lfvp.collection.presentation.CollectionViewStateMaker
import be.pellatix.lfvp.collection.presentation.FetchCollectionInteractor
import be.pellatix.lfvp.collection.presentation.HandleCollectionItemClickedInteractor
import be.pellatix.lfvp.collection.presentation.TrackCollectionVisibleInteractor
import be.pellatix.lfvp.collection.presentation.TrackScreenViewInteractor
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.components.login.DefaultLoginDeviceRegistrationInfoProvider
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale
import be.pellatix.lfvp.collection.domain.CollectionError
import be.pellatix.lfvp.collection.network.CollectionApi
import be.pellatix.lfvp.collection.repo.DefaultCollectionRepository
import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.errorhandling.models.LfvpError
import be.pellatix.lfvp.storefront.SignedInBackend
import be.pellatix.lfvp.storefront.value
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

/** A collection page from the backend stand-in, through the repository and the page's view model; the page is kept for its clicks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CollectionPageTest {
    private val backend = SignedInBackend()
    private val repo = DefaultCollectionRepository(backend.retrofit.create(CollectionApi::class.java), PlatformConfig())

    /**
     * Stops the backend after each test so the next test starts its own.
     */
    @After
    fun tearDown() = backend.stop()

    @Test
    fun collectionPageHoldsItsTeasers() = runBlocking {
        val collection = repo.fetchCollection("col-crime").value()
        assertEquals("Crime at sea", collection.title)
        assertEquals(listOf("p-harbour", "m-lastferry"), collection.teasers.map { it.detailId })
        // After a successful fetch the repository keeps that collection as cachedCollection.
        assertEquals(collection, repo.cachedCollection)

        // An unknown id comes back as the left side; the assertion message shows the error's text
        // if the type check fails.
        val error = repo.fetchCollection("col-none").leftOrNull()
        assertTrue("$error", error is CollectionError.Remote && error.error is LfvpError.NotFound.Generic)
        // The failed fetch leaves the earlier collection in the cache rather than clearing or
        // replacing it.
        assertEquals(collection, repo.cachedCollection)
    }

    @Test
    fun thePageShowsTheCollectionsTeasersAndAClickOpensTheDetailPage() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // Tracker over the default shared preferences, with the connectivity service, a
        // punctuation regex and a "yyyyMMdd" date format each given lazily.
        val tracker = FirebaseAnalyticsEventTracker(
            FirebaseAnalytics.getInstance(app),
            DefaultExtrasProvider(app, DefaultAppModeManager(prefs), DefaultAuthenticationRepository(prefs),
                lazy { app.getSystemService(ConnectivityManager::class.java) }, prefs,
                DefaultLoginDeviceRegistrationInfoProvider(prefs), lazy { "\\p{Punct}".toRegex() },
                lazy { SimpleDateFormat("yyyyMMdd", Locale.ROOT) }),
        )
        val viewModel = CollectionViewModel(
            "col-crime", CollectionViewStateMaker("Soon"), FetchCollectionInteractor(repo),
            HandleCollectionItemClickedInteractor(repo, tracker), TrackScreenViewInteractor(repo, tracker), TrackCollectionVisibleInteractor(tracker),
        )
        // onScreenShown starts the fetch; the view state is empty until it completes.
        viewModel.onScreenShown()
        // takeIf keeps polling past any state with no teasers, so the asserts see the loaded page.
        val state = await { viewModel.viewState.value?.takeIf { it.teasers.isNotEmpty() } }
        assertEquals("Crime at sea", state.title)
        assertEquals(listOf("p-harbour", "m-lastferry"), state.teasers.map { it.id })

        viewModel.onItemClicked("m-lastferry")
        assertEquals(CollectionAction.NavigateToDetail("m-lastferry"), await { viewModel.actions.value })
        // "p-none" is not among the collection's teasers, so the click yields UnknownTeaser with
        // the collection id and the clicked id.
        viewModel.onItemClicked("p-none")
        // The filter skips the NavigateToDetail action still held from the earlier click and waits
        // for the error action.
        assertEquals(CollectionAction.HandleError(CollectionError.UnknownTeaser("col-crime", "p-none")), await { viewModel.actions.value?.takeIf { it is CollectionAction.HandleError } })
    }

    /**
     * Polls value until it is non-null and returns it. Each of up to 2000 rounds advances the main
     * looper by 10 ms of fake time and sleeps 5 ms of real time so background work can finish,
     * giving about 10 s of real waiting before AssertionError.
     */
    private fun <T> await(value: () -> T?): T {
        repeat(2000) {
            value()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }
        throw AssertionError("timed out")
    }
}
