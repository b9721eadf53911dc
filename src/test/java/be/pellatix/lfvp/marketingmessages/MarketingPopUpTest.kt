/*
 * Tests MarketingPopUpViewModel with collaborators taken from the app's dependency graph. Its
 * feedback interactor posts through the graph's LFVP Retrofit to the backend, and its callbacks
 * send events to the graph's analytics tracker, whose output the LoggedMessages rule captures. One
 * test stores a backend-issued login and checks that a click is logged and its feedback recorded.
 * One stores no login, so the feedback call is refused while the dismiss is still logged. One
 * checks the generated JSON adapter, and that a response without a campaign id maps to no overlay.
 */
package be.pellatix.lfvp.marketingmessages

import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.common.DeviceInfoProvider
import be.pellatix.lfvp.components.marketing.DefaultMarketingPopUpCallbacks
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.UserInfo
import be.pellatix.lfvp.marketingmessages.overlay.MarketingNotificationFeedbackApi
import be.pellatix.lfvp.marketingmessages.overlay.MarketingNotificationFeedbackInteractor
import be.pellatix.lfvp.marketingmessages.overlay.MarketingPopUpViewModel
import be.pellatix.lfvp.functional.popup.domain.MarketingCampaignId
import be.pellatix.lfvp.marketingmodels.api.MarketingCallToActionResponse
import be.pellatix.lfvp.marketingmodels.api.MarketingOverlayResponse
import be.pellatix.lfvp.marketingmodels.api.MarketingTargetResponse
import be.pellatix.lfvp.marketingmodels.api.marketingOverlayResponseToDomainModel
import be.pellatix.lfvp.marketingmodels.domain.MarketingCallToAction
import be.pellatix.lfvp.marketingmodels.domain.MarketingId
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay
import be.pellatix.lfvp.marketingmodels.domain.MarketingTrackingMetaData
import be.pellatix.lfvp.navigation.domain.NavigationTarget
import be.pellatix.vtmgo.LoggedMessages
import be.pellatix.vtmgo.TestVtmGoApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The marketing pop-up through the app's graph: its events reach the analytics tracker and its feedback the backend. */
@RunWith(RobolectricTestRunner::class)
class MarketingPopUpTest {
    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val graph = app.vtmGoDepGraphBuilder
    @get:Rule
    val log = LoggedMessages()
    /**
     * Its call to action targets a detail page for prog-1, so the click event can carry an asset
     * id next to the campaign id.
     */
    private val popUp = MarketingOverlay.PopUp(MarketingId("m1"), MarketingCampaignId("camp-7"), "New season", null, "https://img.example/m1.jpg",
        MarketingCallToAction("Watch", NavigationTarget.Detail("prog-1", "New season")), null)

    /**
     * A getter, so each use builds a fresh view model; work it starts runs in the graph's
     * application scope after the call returns, which is why the backend side is polled.
     */
    private val model get() = MarketingPopUpViewModel(graph.applicationScope, { false },
        MarketingNotificationFeedbackInteractor(graph.lfvpApi.create(MarketingNotificationFeedbackApi::class.java)),
        DefaultMarketingPopUpCallbacks(graph.analyticsEventTracker), DeviceInfoProvider(app))

    /**
     * Polls every 50 ms for up to 10 s and returns quietly on timeout, leaving the assertion after
     * it to report the failure.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) Thread.sleep(50)
    }

    @Test
    fun aClickIsReportedAndItsFeedbackIsKeptForTheProfile() {
        // Both token and expiry come from the backend for its test account, so the feedback call
        // is authorized.
        val (token, expiry) = app.backend.state.issueLfvpToken(app.backend.state.testAccount.id)
        graph.authManager.dataStore.storeAuthData(AuthData(token, expiry, UserInfo(null, null, -1, UserInfo.Gender.UNDEFINED)))

        model.onCallToActionClicked(popUp, MarketingTrackingMetaData("storefront"), "Watch")

        // single fails unless exactly one click event was logged.
        val event = log.messages().single { it.startsWith("Firebase event: product_click") }
        assertTrue(event, event.contains("notification_cta: Watch") && event.contains("asset_id: prog-1") && event.contains("campaign_id: camp-7"))
        waitFor { app.backend.state.marketingFeedback.values.any { "m1" in it } }
        // single here also fails if the backend holds more than one feedback record.
        assertEquals("CALL_TO_ACTION", app.backend.state.marketingFeedback.values.single()["m1"])
    }

    @Test
    fun aRefusedFeedbackIsLoggedAndTheDismissStillReported() {
        // No login is stored in this test, and the assertions below expect the backend to answer
        // the feedback call with Unauthorized.
        model.onPopUpDismissed(popUp, MarketingTrackingMetaData("storefront"))

        // Checked without waiting, so the dismiss event must be logged by the time
        // onPopUpDismissed returns, before the feedback request ends.
        assertTrue(log.messages().any { it.startsWith("Firebase event: product_dismiss") })
        waitFor { log.messages().any { it.startsWith("An error occurred when marking a marketing message as read") } }
        assertTrue(log.messages().any { it.contains("Unauthorized") })
        assertTrue(app.backend.state.marketingFeedback.isEmpty())
    }

    @Test
    fun aPopUpTravelsThroughItsJsonAdapterAndOneWithoutItsCampaignIsNoOverlay() {
        val adapter = graph.moshi.adapter(MarketingOverlay.PopUp::class.java)
        // The adapter's toString shows it is the generated adapter for PopUp rather than a
        // reflection-based one.
        assertTrue(adapter.toString(), adapter.toString().startsWith("GeneratedJsonAdapter(MarketingOverlay.PopUp)"))
        // Round trip: writing the pop-up to JSON and reading it back must give an equal object.
        assertEquals(popUp, adapter.fromJson(adapter.toJson(popUp)))

        val noCampaign = MarketingOverlayResponse.PopUp("m2", "popup", null, "New season", null, "https://img.example/m2.jpg",
            MarketingCallToActionResponse("Watch", MarketingTargetResponse.Collection("COLLECTION", "col-crime")), null)
        // The campaign id here is null, and the mapping must then return null instead of a pop-up.
        assertNull(marketingOverlayResponseToDomainModel(noCampaign))
    }
}
