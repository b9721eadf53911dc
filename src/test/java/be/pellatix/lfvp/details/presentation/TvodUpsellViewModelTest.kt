package be.pellatix.lfvp.details.presentation

import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.di.userDataRepository
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber

/** The buy-or-rent dialog's back press reaches the graph's tracker with its screen and asset. */
@RunWith(RobolectricTestRunner::class)
class TvodUpsellViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val graph = app.vtmGoDepGraphBuilder
    private val logged = mutableListOf<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { synchronized(logged) { logged += message } }
    }

    @Before
    fun plant() = Timber.plant(tree)

    @After
    fun uproot() = Timber.uproot(tree)

    @Test
    fun theBackPressIsReportedForTheAsset() {
        val callbacks = object : TvodCallbacks {
            override val processor: FirebaseAnalyticsEventTracker = graph.analyticsEventTracker
            override fun onConfirmPurchase(url: String, isAddedToMyList: Boolean) = Unit
            override fun onConfirmRental(url: String, isAddedToMyList: Boolean) = Unit
            override fun onDismiss() = Unit
        }
        val arg = TvodUpsellFragment.Arg("Rent or buy", "https://shop.example/a-1", "a-1", false, "The film")
        TvodUpsellViewModel(arg, callbacks, graph.userDataRepository()).onBackPressed()

        val event = synchronized(logged) { logged.single { it.startsWith("Firebase event: close") } }
        assertTrue(event, event.contains("buy_or_rent") && event.contains("a-1"))
    }
}
