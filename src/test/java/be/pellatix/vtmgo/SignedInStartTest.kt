package be.pellatix.vtmgo

import android.os.Looper
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import be.pellatix.lfvp.storefront.StorefrontFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's start for a signed-in account whose profile was chosen within the hour: the start-up sequence loads the
 * online graph, whose start is the home storefront, its container from the graph's fragment factory and its rows from
 * the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SignedInStartTest {
    private val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
    private val graph = app.vtmGoDepGraphBuilder

    private fun FragmentManager.page(): StorefrontFragment? =
        fragments.firstNotNullOfOrNull { it as? StorefrontFragment ?: it.childFragmentManager.page() }

    @Test
    fun aSignedInAppWithItsProfileChosenOpensOnTheHomeStorefrontWithItsRows() {
        app.signIn()
        graph.sharedPrefs.edit().putLong("pref_profile_timestamp", System.currentTimeMillis()).commit()
        val (controller, host) = startMainActivity()
        val activity = controller.get()
        val until = System.currentTimeMillis() + 20_000
        while (activity.supportFragmentManager.page()?.viewmodel?.viewState?.value?.swimlanes.isNullOrEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        assertTrue(activity.bottomNavBar!!.isVisible)
        assertTrue(host.navController.currentDestination!!.route.toString(), host.navController.currentDestination!!.route!!.startsWith("store_front"))
        val rows = activity.supportFragmentManager.page()!!.viewmodel.viewState.value.swimlanes.map { it.id }
        assertEquals(listOf("row-top-banner", "row-new"), rows.take(2))
        controller.pause().stop().destroy()
    }
}
