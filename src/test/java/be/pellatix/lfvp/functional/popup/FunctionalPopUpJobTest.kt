/*
 * Runs the functional pop-up path inside the started main activity of the test application. The
 * test puts a pop-up into the backend state's detail data, signs in, opens a details page and
 * waits for its button section. It then triggers the upsell button and follows the pop-up dialog,
 * its logged impression, the click on its call to action and the navigation to its collection
 * target. Fragments are found by walking the whole fragment tree, and each step waits with waitFor
 * until its condition holds.
 */
package be.pellatix.lfvp.functional.popup

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.lfvp.details.presentation.DetailsCallerParameters
import be.pellatix.lfvp.details.presentation.DetailsFragment
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.UserInfo
import be.pellatix.vtmgo.LoggedMessages
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.di.vtmGoNavigator
import be.pellatix.vtmgo.startMainActivity
import be.pellatix.vtmgo.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * A details page whose primary button is the backend's pop-up overlay: the button opens the functional pop-up over the
 * started app (the graph's functional pop-up fragment factory and route); its call to action closes it and opens its
 * target, a collection.
 */
@RunWith(AndroidJUnit4::class)
class FunctionalPopUpJobTest {
    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    @get:Rule
    val log = LoggedMessages()
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Collects every fragment depth-first, each one followed by all fragments of its child
     * manager, so fragments nested inside hosts such as the NavHostFragment are reached.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /**
     * Returns the first fragment of type T in that order, or null; reified T lets the as? cast
     * check the real type.
     */
    private inline fun <reified T> FragmentManager.find(): T? = all().firstNotNullOfOrNull { it as? T }

    /**
     * Clears the pop-up set by the test so it does not stay in the backend state.
     */
    @After
    fun noPopUp() { app.backend.state.detailPopUp = null }

    @Test
    fun theDetailsPagesPopUpShowsAndItsCallToActionOpensItsTarget() {
        val state = app.backend.state
        val graph = app.vtmGoDepGraphBuilder
        // The pop-up entry has id f-1 and title "Crime at sea", and its call to action "Open"
        // targets the collection col-crime. The null entries keep those keys present in the map.
        state.detailPopUp = mapOf(
            "type" to "POPUP", "id" to "f-1", "campaignId" to null, "title" to "Crime at sea", "byline" to "A new collection",
            "imageUrl" to "https://img.example/f-1.jpg", "secondaryCallToAction" to null,
            "callToAction" to mapOf("label" to "Open", "target" to mapOf("type" to "COLLECTION", "id" to "col-crime")),
        )
        // Stores a backend-issued token before the activity starts, so the app opens signed in.
        graph.authManager.dataStore.storeAuthData(
            AuthData(state.issueLfvpToken(state.testAccount.id).first, Long.MAX_VALUE, UserInfo(null, null, -1L, UserInfo.Gender.UNDEFINED)),
        )
        val controller = startMainActivity().first
        val fragments = controller.get().supportFragmentManager
        val navController = controller.get().navController
        graph.vtmGoNavigator().navigateToDetails(navController as NavHostController, DetailsCallerParameters("p-harbour"), null)
        // The details page loads asynchronously, so the test waits until its section adapter holds
        // a Buttons section.
        waitFor { fragments.find<DetailsFragment>()?.sectionAdapter?.sections.orEmpty().any { it is SectionViewState.Buttons } }
        val buttons = fragments.find<DetailsFragment>()!!.sectionAdapter!!.sections.filterIsInstance<SectionViewState.Buttons>().single()
        // The primary button is an Overlay labelled with the pop-up title, which shows the backend
        // pop-up reached the page.
        assertEquals("Crime at sea", (buttons.primary as SectionViewState.Buttons.Button.Overlay).label)

        // Calls the fragment's upsell handler directly instead of clicking a view.
        fragments.find<DetailsFragment>()!!.onUpsellButtonClicked()
        waitFor { fragments.find<FunctionalPopUpDialogFragment>()?.isResumed == true }
        assertEquals("Crime at sea", fragments.find<FunctionalPopUpDialogFragment>()!!.popUp.title)
        // Exactly one product_impression event must be logged, and it must carry the pop-up id and
        // the details asset p-harbour as the screen asset.
        val impression = log.messages().single { it.startsWith("Firebase event: product_impression") }
        assertTrue(impression, impression.contains("notification_id: f-1") && impression.contains("screen_asset_id: p-harbour"))
        // The Compose content can appear after the dialog resumes, so the test waits for the Open
        // node before clicking it.
        waitFor { compose.onAllNodes(hasText("Open")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Open").performClick()

        waitFor { navController.currentDestination?.route?.startsWith("collection") == true }
        // The current route is the assertion message, so a failure shows where navigation ended
        // up.
        assertTrue(navController.currentDestination?.route.orEmpty(), navController.currentDestination?.route.orEmpty().startsWith("collection"))
        assertTrue(log.messages().single { it.startsWith("Firebase event: product_click") }.contains("notification_cta: Open"))
        // After its call to action navigates, the dialog is gone from the fragment tree.
        assertEquals(null, fragments.find<FunctionalPopUpDialogFragment>())
        controller.pause().stop().destroy()
    }
}
