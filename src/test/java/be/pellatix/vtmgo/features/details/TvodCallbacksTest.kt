/*
 * Drives the running main activity through the buy-or-rent callbacks twice, each time from the
 * same starting route, and checks both where navigation ends and which intent is launched. Setup
 * comes first and in order: a browser is registered for the offer URL, the test account is signed
 * in, its profile is chosen, and the activity is started. Before each callback the downloads
 * redirection is opened, so each callback starts from a route one step above the recorded one.
 */
package be.pellatix.vtmgo.features.details

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.UserInfo
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.di.tvodCallbacks
import be.pellatix.vtmgo.di.vtmGoNavigator
import be.pellatix.vtmgo.startMainActivity
import be.pellatix.vtmgo.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The buy-or-rent dialog's answers: closing goes back to the page below; an offer closes it and opens its web page. */
@RunWith(AndroidJUnit4::class)
class TvodCallbacksTest {
    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val graph = app.vtmGoDepGraphBuilder

    @Test
    fun closingGoesBackAndAnOfferOpensItsWebPage() {
        val offer = "https://shop.example/rent/m-northwind"
        // Registers an activity for the ACTION_VIEW intent of the offer URL in Robolectric's
        // package manager, so opening the offer's web page has something to resolve to.
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse(offer)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.example.browser"; name = "Browser" } },
        )
        val state = app.backend.state
        // The expiry of Long.MAX_VALUE keeps the stored token from ever counting as expired during
        // the test.
        graph.authManager.dataStore.storeAuthData(
            AuthData(state.issueLfvpToken(state.testAccount.id).first, Long.MAX_VALUE, UserInfo(null, null, -1L, UserInfo.Gender.UNDEFINED)),
        )
        val profile = state.profileOf(state.testAccount.id, null)
        app.chooseProfile(profile)
        val (controller, host) = startMainActivity { it.startsWith("store_front") }
        val nav = host.navController as NavHostController
        // Recorded once the store front route is showing; both halves of the test must return
        // exactly here.
        val below = nav.currentDestination?.route
        val callbacks = graph.tvodCallbacks()

        graph.vtmGoNavigator().navigateToDownloadsRedirection(nav)
        waitFor { nav.currentDestination?.route?.startsWith("downloads?") == true }
        callbacks.onDismiss()
        waitFor { nav.currentDestination?.route == below }
        assertEquals(below, nav.currentDestination?.route)

        graph.vtmGoNavigator().navigateToDownloadsRedirection(nav)
        waitFor { nav.currentDestination?.route?.startsWith("downloads?") == true }
        callbacks.onConfirmRental(offer, false)
        waitFor { nav.currentDestination?.route == below }
        assertEquals(below, nav.currentDestination?.route)
        // nextStartedActivity takes the most recent intent the shadow application recorded, so
        // this checks the last launch was the offer's URL.
        assertEquals(Uri.parse(offer), shadowOf(app).nextStartedActivity.data)
        controller.pause().stop().destroy()
    }
}
