/*
 * Runs the whole app under TestVtmGoApplication against its backend. Each test places a marketing
 * overlay in the backend state, gives the app a login, starts the main activity and waits until a
 * MarketingPopUpDialog, found by searching nested fragment managers, is resumed. It then checks
 * the pop-up's title, the logged impression event and the feedback the backend recorded after back
 * or the call to action. LoggedMessages collects log lines for the event checks, the empty compose
 * rule reaches the pop-up's Compose button, and the After step clears both overlay slots.
 */
package be.pellatix.lfvp.marketingmessages

import androidx.activity.ComponentDialog
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.UserInfo
import be.pellatix.lfvp.marketingmessages.overlay.MarketingPopUpDialog
import be.pellatix.vtmgo.LoggedMessages
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.startMainActivity
import be.pellatix.vtmgo.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The live page's and the home storefront's marketing pop-ups from the backend stand-in open over the started app through
 * the graph's marketing fragment factory; its impression is tracked, on a TV back closes it with the close feedback sent
 * to the backend, and its call to action opens its target with that feedback.
 */
@RunWith(AndroidJUnit4::class)
class MarketingPopUpJobTest {
    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    @get:Rule
    val log = LoggedMessages()

    /**
     * Searches depth first; a fragment's child manager is searched only when the fragment itself
     * is not the dialog, and the result is null when none is attached.
     */
    private fun FragmentManager.popUp(): MarketingPopUpDialog? =
        fragments.firstNotNullOfOrNull { it as? MarketingPopUpDialog ?: it.childFragmentManager.popUp() }

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun noOverlay() {
        app.backend.state.liveMarketingOverlay = null
        app.backend.state.storefrontMarketingOverlay.clear()
    }

    /**
     * Runs with the television resource qualifier, so the app uses its TV configuration for the
     * back press below.
     */
    @Test
    @Config(qualifiers = "television")
    fun theLivePagesPopUpShowsAndBackSendsItsCloseFeedback() {
        val state = app.backend.state
        // The overlay is set as a raw map keyed by its JSON field names, with null entries for the
        // optional parts.
        state.liveMarketingOverlay = mapOf(
            "id" to "m-live", "type" to "popup", "campaignId" to "camp-9", "title" to "New on live", "byline" to null,
            "imageUrl" to "https://img.example/m-live.jpg", "secondaryCallToAction" to null,
            "callToAction" to mapOf("label" to "Watch", "target" to mapOf("type" to "PROGRAM", "id" to "prog-1", "name" to "A program", "seasonIndex" to null)),
        )
        // A token the backend issued for its test account, stored with Long.MAX_VALUE as expiry so
        // the app-side expiry never runs out during the test.
        app.vtmGoDepGraphBuilder.authManager.dataStore.storeAuthData(
            AuthData(state.issueLfvpToken(state.testAccount.id).first, Long.MAX_VALUE, UserInfo(null, null, -1L, UserInfo.Gender.UNDEFINED)),
        )
        val controller = startMainActivity().first
        val navController = controller.get().navController
        // Opens the live route for one channel; the pop-up is expected only once this screen is
        // showing.
        navController.navigate("live?channelSeoKeyArg=channel-one")
        waitFor { controller.get().supportFragmentManager.popUp()?.isResumed == true }

        val popUp = controller.get().supportFragmentManager.popUp()!!
        assertEquals("New on live", popUp.getPopUp().title)
        // single fails if the impression was logged zero times or more than once.
        val impression = log.messages().single { it.startsWith("Firebase event: product_impression") }
        assertTrue(impression, impression.contains("notification_id: m-live") && impression.contains("screen_name: live"))

        (popUp.requireDialog() as ComponentDialog).onBackPressedDispatcher.onBackPressed()
        // Feedback arrives asynchronously, so this polls the backend's record, in which each value
        // maps message ids to feedback kinds.
        waitFor { state.marketingFeedback.values.any { "m-live" in it } }
        assertEquals(listOf("CLOSE"), state.marketingFeedback.values.mapNotNull { it["m-live"] })
        assertTrue(log.messages().any { it.startsWith("Firebase event: product_dismiss") })
        // Back must close only the pop-up and leave the live screen as the current destination.
        assertTrue(navController.currentDestination?.route.orEmpty().startsWith("live"))
        // Takes the activity through pause, stop and destroy before the test ends.
        controller.pause().stop().destroy()
    }

    @Test
    fun theHomeStorefrontsPopUpShowsAndItsCallToActionOpensItsTarget() {
        val state = app.backend.state
        state.storefrontMarketingOverlay["main"] = mapOf(
            "id" to "m-home", "type" to "popup", "campaignId" to "camp-4", "title" to "Crime at sea", "byline" to "Two new titles",
            "imageUrl" to "https://img.example/m-home.jpg", "secondaryCallToAction" to null,
            "callToAction" to mapOf("label" to "Discover", "target" to mapOf("type" to "COLLECTION", "id" to "col-crime")),
        )
        app.signIn()
        app.vtmGoDepGraphBuilder.sharedPrefs.edit().putLong("pref_profile_timestamp", System.currentTimeMillis()).commit()
        val controller = startMainActivity().first
        val navController = controller.get().navController
        // No navigation is done here; the overlay was set under the "main" storefront key, and the
        // impression below is expected with screen_name main.
        waitFor { controller.get().supportFragmentManager.popUp()?.isResumed == true }

        assertEquals("Crime at sea", controller.get().supportFragmentManager.popUp()!!.getPopUp().title)
        assertTrue(log.messages().first { it.startsWith("Firebase event: product_impression") }.contains("screen_name: main"))
        // The call to action is a Compose node, found by its label through the compose rule.
        compose.onNode(hasText("Discover")).performClick()
        // Waits for both the collection route and the backend feedback, since each comes through
        // its own path.
        waitFor { navController.currentDestination?.route == "collection/{collectionId}" && state.marketingFeedback.values.any { "m-home" in it } }
        assertEquals("col-crime", navController.currentBackStackEntry!!.arguments!!.getString("collectionId"))
        // mapNotNull over all records, so this needs exactly one entry for m-home, and that entry
        // must be CALL_TO_ACTION.
        assertEquals(listOf("CALL_TO_ACTION"), state.marketingFeedback.values.mapNotNull { it["m-home"] })
        controller.pause().stop().destroy()
    }
}
