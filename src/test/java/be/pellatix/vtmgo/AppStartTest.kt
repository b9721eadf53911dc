package be.pellatix.vtmgo

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.videoplayer.util.MediaDrmReleaseTimeoutCrashFix
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The app's start from VtmGoApplication and VtmGoMainActivity: the application runs its startup actions, the activity
 * reaches RESUMED with its navigation host, and the start-up sequence moves on from `startup` (printed as the first
 * screen: `mvn -B test -Dtest=AppStartTest`).
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun theApplicationRunsItsStartupActions() {
        val app = ApplicationProvider.getApplicationContext<VtmGoApplication>()
        assertFalse(FirebaseApp.getApps(app).isEmpty())
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is MediaDrmReleaseTimeoutCrashFix)
    }

    /** Starts the main activity until its start-up sequence has moved on; returns the route and the activity. */
    private fun start(): Pair<String, VtmGoMainActivity> {
        val (controller, host) = startMainActivity()
        val activity = controller.get()
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        val route = host.navController.currentDestination?.route.toString()
        println("First screen: route $route, bottom navigation shown ${activity.bottomNavBar?.isVisible == true}, " +
            "TV menu shown ${activity.tvMenu?.isVisible == true}")
        controller.pause().stop().destroy()
        return route to activity
    }

    @Test
    fun signedOutOnAPhoneTheStartUpSequenceOpensTheHomeStorefrontUnderTheBottomNavigation() {
        val (route, activity) = start()
        assertTrue(route, route.startsWith("store_front"))
        assertTrue(activity.bottomNavBar!!.isVisible)
    }

    @Test
    @Config(qualifiers = "television")
    fun signedOutOnATvTheStartUpSequenceOpensTheLandingPageBesideTheTvMenu() {
        val (route, activity) = start()
        assertEquals("landing_page", route)
        assertTrue(activity.tvMenu != null && activity.bottomNavBar == null)
    }
}
