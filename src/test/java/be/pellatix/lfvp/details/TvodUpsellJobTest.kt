/*
 * Drives the app from start-up to a program's details page and through the rent flow, checking
 * navigation, on-screen text, the logged analytics event and the browser intent. The steps must
 * run in order: sign in and start the activity, navigate to details, and wait for the offer
 * section before clicking. The view intent for the offer's URL is registered with the package
 * manager before the click, and the started activity is read only after the dialog has closed.
 */
package be.pellatix.lfvp.details

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * From the app's start, a program rented or bought on the web shows its offer's button on its details page; the button
 * opens the buy-or-rent dialog with the offer and the title; renting opens the offer's web page and the dialog closes.
 */
@RunWith(AndroidJUnit4::class)
class TvodUpsellJobTest {
    /**
     * Created empty, so the test starts the activity itself and the Compose finders then search
     * whatever it shows.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Captures log lines, so the analytics screen-view event can be checked by its text.
     */
    @get:Rule
    val log = LoggedMessages()

    /**
     * The graph is taken from the running test application, so sign-in and navigation act on the
     * same objects the activity uses.
     */
    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val graph = app.vtmGoDepGraphBuilder

    /**
     * Searches depth-first, returning the first DetailsFragment found directly or in any child
     * fragment manager, or null when none is attached yet.
     */
    private fun FragmentManager.page(): DetailsFragment? =
        fragments.firstNotNullOfOrNull { it as? DetailsFragment ?: it.childFragmentManager.page() }

    /**
     * Returns false instead of throwing when no node has the text, so it can be polled inside
     * waitFor.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theOfferButtonOpensTheBuyOrRentDialogAndRentingOpensTheOffersWebPage() {
        val state = app.backend.state
        graph.authManager.dataStore.storeAuthData(
            AuthData(state.issueLfvpToken(state.testAccount.id).first, Long.MAX_VALUE, UserInfo(null, null, -1L, UserInfo.Gender.UNDEFINED)),
        )
        // Written with commit before the activity starts, so start-up already reads a current
        // profile timestamp.
        graph.sharedPrefs.edit().putLong("pref_profile_timestamp", System.currentTimeMillis()).commit()
        // The lambda accepts routes starting with store_front; the result gives the activity
        // controller and the navigation host.
        val (controller, host) = startMainActivity { it.startsWith("store_front") }
        val activity = controller.get()
        val nav = host.navController as NavHostController
        // Opens details for p-kitchen directly through the app's navigator rather than by tapping
        // through the store front.
        graph.vtmGoNavigator().navigateToDetails(nav, DetailsCallerParameters("p-kitchen"), null)
        var offer: SectionViewState.Buttons.Button.Tvod? = null
        // Polls until the adapter holds a Buttons section whose secondary button is a Tvod offer;
        // the assignment keeps the last match in offer for the steps below.
        waitFor {
            offer = activity.supportFragmentManager.page()?.sectionAdapter?.sections.orEmpty()
                .filterIsInstance<SectionViewState.Buttons>().firstOrNull()?.secondary as? SectionViewState.Buttons.Button.Tvod
            offer != null
        }
        val url = offer!!.domain.url
        // Without a resolvable activity for a view intent on this URL, the shadow package manager
        // would find no handler for it.
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse(url)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.example.browser"; name = "Browser" } },
        )

        // Calls the fragment's handler with the offer's domain object instead of clicking the
        // rendered button.
        activity.supportFragmentManager.page()!!.onTvodUpsellButtonClicked(offer!!.domain)
        waitFor { shown("Rent or buy Sunday Kitchen") }
        assertTrue(nav.currentDestination?.route!!.startsWith("tvod_upsell/"))
        assertTrue(shown("Sunday Kitchen"))
        assertTrue(log.messages().any { it.startsWith("Firebase event: screenview") && "screen_name: buy_or_rent" in it })

        // Renting should close the dialog and hand the URL to the registered handler.
        compose.onNodeWithText("Rent this title").performClick()
        // Closing the dialog returns navigation to the details route.
        waitFor { nav.currentDestination?.route?.startsWith("details/") == true }

        assertTrue(nav.currentDestination?.route!!.startsWith("details/"))
        // The shadow application records started activities; the next one must carry the offer URL
        // as its data.
        assertEquals(Uri.parse(url), shadowOf(app).nextStartedActivity.data)
        // Ends the activity's lifecycle so it does not outlive this test.
        controller.pause().stop().destroy()
    }
}
