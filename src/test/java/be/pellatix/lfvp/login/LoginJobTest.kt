/*
 * One test assembles a bare FragmentActivity that uses the app graph's fragment factory and a
 * NavHostFragment whose graph holds only the login route. Navigating to that route makes the login
 * fragment start OidcLoginActivity. The test keeps that intent, gets tokens from oidcLogin against
 * the application's backend, and delivers them as that request's result. It then idles the main
 * looper until another activity start appears, which must be the main activity carrying the
 * decoded context URL.
 */
package be.pellatix.lfvp.login

import android.app.Activity
import android.content.Intent
import android.os.Looper

import androidx.fragment.app.FragmentActivity
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4

import be.pellatix.lfvp.login.presentation.OidcLoginActivity
import be.pellatix.vtmgo.TestVtmGoApplication
import be.pellatix.vtmgo.VtmGoMainActivity
import be.pellatix.vtmgo.components.navigation.addLoginRoute

import okhttp3.OkHttpClient

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Signing in on a phone as the app joins it: the login route, its fragment from the graph's fragment
 * factory, OidcLoginActivity's tokens from the sign-in stand-in, the LFVP login kept by the graph.
 */
@RunWith(AndroidJUnit4::class)
class LoginJobTest {

    @Test
    fun signingInKeepsTheLoginAndRestartsHomeTowardsTheContextUrl() {
        val app = ApplicationProvider.getApplicationContext<TestVtmGoApplication>()
        val graph = app.vtmGoDepGraphBuilder
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The factory is set before the host is added, so the login fragment is created through
        // the graph.
        activity.supportFragmentManager.fragmentFactory = graph.delegatingFragmentFactory
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        host.navController.graph = host.navController.createGraph("login?context_url={context_url}") { addLoginRoute(false) }
        host.navController.navigate("login?context_url=app%3A%2F%2Fdetail%2F1")
        shadowOf(Looper.getMainLooper()).idle()
        val oidc = shadowOf(activity).nextStartedActivity
        assertEquals(OidcLoginActivity::class.java.name, oidc.component?.className)
        // Draining the remaining starts leaves the later poll seeing only activities started after
        // the result.
        while (shadowOf(activity).nextStartedActivity != null) Unit

        val tokens = oidcLogin(OkHttpClient(), "http://${app.backend.hostAndPort}", graph.moshi)
        // The result is delivered against the intent kept from the first start, as if
        // OidcLoginActivity had returned RESULT_OK with the tokens.
        shadowOf(activity).receiveResult(oidc, Activity.RESULT_OK, Intent().putExtra("oidcTokens", tokens))
        var home: Intent? = null
        // There are up to 500 rounds of idling, with a 10 ms sleep while nothing has started, for
        // about 5 seconds in all. home is kept once found, and later rounds still drain the
        // looper.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            home = home ?: shadowOf(activity).nextStartedActivity
            if (home == null) Thread.sleep(10)
        }

        assertTrue(graph.authManager.isUserAuthenticated())
        assertEquals(VtmGoMainActivity::class.java.name, home?.component?.className)
        assertEquals("app://detail/1", home?.dataString)
    }
}
