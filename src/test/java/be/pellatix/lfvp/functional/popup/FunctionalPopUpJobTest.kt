package be.pellatix.lfvp.functional.popup

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUp
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUpTrackingMetaData
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.UserInfo
import be.pellatix.lfvp.navigation.domain.NavigationTarget
import be.pellatix.vtmgo.LoggedMessages
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.VtmGoMainActivity
import be.pellatix.vtmgo.di.vtmGoNavigator
import be.pellatix.vtmgo.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * A functional pop-up opened through the app's navigator (as the details page opens its overlay) shows over the
 * started app from the graph's functional pop-up fragment factory; its call to action closes it and opens its target.
 */
@RunWith(AndroidJUnit4::class)
class FunctionalPopUpJobTest {
    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    @get:Rule
    val log = LoggedMessages()
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun FragmentManager.popUp(): FunctionalPopUpDialogFragment? =
        fragments.firstNotNullOfOrNull { it as? FunctionalPopUpDialogFragment ?: it.childFragmentManager.popUp() }

    @Test
    fun thePopUpShowsAndItsCallToActionOpensItsTarget() {
        val state = app.backend.state
        val graph = app.vtmGoDepGraphBuilder
        graph.authManager.dataStore.storeAuthData(
            AuthData(state.issueLfvpToken(state.testAccount.id).first, Long.MAX_VALUE, UserInfo(null, null, -1L, UserInfo.Gender.UNDEFINED)),
        )
        val controller = Robolectric.buildActivity(VtmGoMainActivity::class.java).setup()
        val navController = controller.get().navController
        waitFor { navController.currentDestination?.route?.startsWith("startup") == false }
        val popUp = FunctionalPopUp(
            FunctionalPopUp.Id("f-1"), "Crime at sea", "A new collection", "https://img.example/f-1.jpg",
            FunctionalPopUp.CallToAction("Open", NavigationTarget.Collection("col-crime")), null, null,
        )
        graph.vtmGoNavigator().navigateToFunctionalPopUp(navController, popUp, FunctionalPopUpTrackingMetaData("detail", "p-harbour"))
        waitFor { controller.get().supportFragmentManager.popUp()?.isResumed == true }

        assertEquals(popUp, controller.get().supportFragmentManager.popUp()!!.popUp)
        val impression = log.messages().single { it.startsWith("Firebase event: product_impression") }
        assertTrue(impression, impression.contains("notification_id: f-1") && impression.contains("screen_asset_id: p-harbour"))
        waitFor { compose.onAllNodes(hasText("Open")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Open").performClick()

        waitFor { navController.currentDestination?.route?.startsWith("collection") == true }
        assertTrue(navController.currentDestination?.route.orEmpty(), navController.currentDestination?.route.orEmpty().startsWith("collection"))
        assertTrue(log.messages().single { it.startsWith("Firebase event: product_click") }.contains("notification_cta: Open"))
        assertEquals(null, controller.get().supportFragmentManager.popUp())
        controller.pause().stop().destroy()
    }
}
