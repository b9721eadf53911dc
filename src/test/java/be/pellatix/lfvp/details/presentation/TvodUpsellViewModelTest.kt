/*
 * Tests the buy-or-rent dialog's view model and its route argument without starting any screen.
 * The first test passes the view model callbacks that do nothing but expose the graph's analytics
 * tracker, so the logged close event is the only visible effect of the back press. The second test
 * serialises the argument through the JSON-backed navigation type and parses it back.
 */
package be.pellatix.lfvp.details.presentation

import androidx.navigation.NavType
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.navigation.JsonSerializedParcelableType
import be.pellatix.vtmgo.LoggedMessages
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.di.userDataRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The buy-or-rent dialog's back press reaches the graph's tracker with its screen and asset; its argument travels as JSON in the route. */
@RunWith(RobolectricTestRunner::class)
class TvodUpsellViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val graph = app.vtmGoDepGraphBuilder
    @get:Rule
    val log = LoggedMessages()

    @Test
    fun theBackPressIsReportedForTheAsset() {
        // Every callback is a no-op; only processor matters, because the view model reports
        // through it.
        val callbacks = object : TvodCallbacks {
            override val processor: FirebaseAnalyticsEventTracker = graph.analyticsEventTracker
            override fun onConfirmPurchase(url: String, isAddedToMyList: Boolean) = Unit
            override fun onConfirmRental(url: String, isAddedToMyList: Boolean) = Unit
            override fun onDismiss() = Unit
        }
        val arg = TvodUpsellFragment.Arg("Rent or buy", "https://shop.example/a-1", "a-1", false, "The film")
        // The view model is built directly with the graph's user data repository; no fragment or
        // dialog is shown.
        TvodUpsellViewModel(arg, callbacks, graph.userDataRepository()).onBackPressed()

        // single fails the test unless exactly one close event was logged.
        val event = log.messages().single { it.startsWith("Firebase event: close") }
        // Passing the event as the message shows the logged line when the check fails.
        assertTrue(event, event.contains("buy_or_rent") && event.contains("a-1"))
    }

    @Test
    fun theArgumentTravelsAsJsonInTheRoute() {
        val arg = TvodUpsellFragment.Arg("Rent or buy", "https://shop.example/a-1", "a-1", true, "The film")
        // The parcelable NavType is wrapped so the value is written with the graph's Moshi;
        // serialising and then parsing must give an Arg equal to the original.
        val type = JsonSerializedParcelableType(graph.moshi, NavType.ParcelableType(TvodUpsellFragment.Arg::class.java), TvodUpsellFragment.Arg::class.java)
        assertEquals(arg, type.parseValue(type.serializeAsValue(arg)))
    }
}
