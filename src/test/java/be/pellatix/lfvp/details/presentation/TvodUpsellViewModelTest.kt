package be.pellatix.lfvp.details.presentation

import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.di.userDataRepository
import androidx.navigation.NavType
import be.pellatix.lfvp.navigation.JsonSerializedParcelableType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber

/** The buy-or-rent dialog's back press reaches the graph's tracker with its screen and asset; its argument travels as JSON in the route. */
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

    @Test
    fun theArgumentTravelsAsJsonInTheRoute() {
        val arg = TvodUpsellFragment.Arg("Rent or buy", "https://shop.example/a-1", "a-1", true, "The film")
        val type = JsonSerializedParcelableType(graph.moshi, NavType.ParcelableType(TvodUpsellFragment.Arg::class.java), TvodUpsellFragment.Arg::class.java)
        assertEquals(arg, type.parseValue(type.serializeAsValue(arg)))
    }
}
