/*
 * Drives the downloads upsell end to end. It stores auth for the backend state's test account,
 * chooses its profile and fills that account's downloads up to maxDownloads before starting the
 * main activity, then asks the navigator for the downloads redirection. It checks the upsell route
 * and fragment, the screen name, and the analytics screenview line captured by the LoggedMessages
 * rule. It also checks the texts and logo content descriptions the compose tree shows. At the end
 * it removes the seeded downloads from the backend state and tears down the host and activity.
 */
package be.pellatix.lfvp.upsell

import android.os.Looper
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.UserInfo
import be.pellatix.lfvp.upsell.presentation.UpsellFragment
import be.pellatix.vtmgo.LoggedMessages
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.di.vtmGoNavigator
import be.pellatix.vtmgo.startMainActivity
import be.pellatix.vtmgo.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * Signed in with every download of the plan in use, the downloads entry (the app navigator's downloads redirection)
 * opens the upsell screen with the backend's offer: the current plan, the plan that gives more downloads with its
 * selling point, and the nudge to the account's web pages; nothing is bought in the app.
 */
@RunWith(AndroidJUnit4::class)
class UpsellJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val log = LoggedMessages()

    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val graph = app.vtmGoDepGraphBuilder
    private val state = app.backend.state

    /**
     * Polled by waitFor; matches any node whose text contains the given string.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Logos carry the product name as their content description, so a logo is found by name rather
     * than by text.
     */
    private fun logoShown(name: String) = compose.onAllNodes(hasContentDescription(name)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aFullDownloadsPlanOpensTheUpsellWithTheBackendsOffer() {
        val account = state.testAccount.id
        graph.authManager.dataStore.storeAuthData(
            AuthData(state.issueLfvpToken(account).first, Long.MAX_VALUE, UserInfo(state.testAccount.email, "Tess", 0L, UserInfo.Gender.FEMALE)),
        )
        val tess = state.profileOf(account, null)
        app.chooseProfile(tess)
        // Download ids run from download-1 to download-maxDownloads; with maxDownloads 3, for
        // example, the set is download-1, download-2 and download-3. So every download of the plan
        // is in use before the app starts.
        state.downloads[account] = (1..state.maxDownloads).map { "download-$it" }.toMutableSet()
        val (controller, host) = startMainActivity()

        // The redirection lands on the upsell here because the backend reports every download of
        // the plan as used.
        graph.vtmGoNavigator().navigateToDownloadsRedirection(host.navController as NavHostController)
        waitFor { shown("More downloads") }

        assertTrue(host.navController.currentDestination?.route!!.startsWith("upsell/"))
        val upsell = host.childFragmentManager.primaryNavigationFragment as UpsellFragment
        assertEquals("UPSELL_DOWNLOAD", upsell.screenName)
        // Analytics events reach the log as lines starting "Firebase event: screenview". The
        // screen name appears there in lower case: upsell_download against UPSELL_DOWNLOAD on the
        // fragment.
        assertTrue(log.messages().any { it.startsWith("Firebase event: screenview") && "screen_name: upsell_download" in it })
        assertTrue(shown("All ${state.maxDownloads} downloads of your plan are in use"))
        assertTrue(shown("Basic") && logoShown("Plus"))
        // The nudge text comes from the app's copy resources, so the assertion follows any change
        // of wording.
        val nudge = app.getString(be.pellatix.vtmgo.copy.R.string.android_subscription_management_nudge_description)
        // The nudge lies further down the scrollable content, so it is scrolled into the tree
        // before the check.
        compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText(nudge))
        assertTrue(shown(nudge))
        // Removes the account's seeded downloads from the backend state before teardown.
        state.downloads.remove(account)
        controller.get().supportFragmentManager.beginTransaction().remove(host).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause().stop().destroy()
    }
}
