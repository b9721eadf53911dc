package be.pellatix.lfvp.login

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.test.ext.junit.runners.AndroidJUnit4

import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.components.login.DelegatingLoginCallbacks
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData
import be.pellatix.lfvp.errorhandling.presentation.ErrorDataHandler
import be.pellatix.lfvp.features.profile.ProfileAuthenticationManager
import be.pellatix.lfvp.login.api.VtmGoOidcParameterProvider
import be.pellatix.lfvp.login.di.LoginFeatureFragmentFactory
import be.pellatix.lfvp.login.domain.OidcTokens
import be.pellatix.lfvp.login.domain.RequestMode
import be.pellatix.lfvp.login.presentation.OidcLoginActivity
import be.pellatix.vtmgo.VtmGoMainActivity
import be.pellatix.vtmgo.components.login.VtmGoLoginNavigator
import be.pellatix.vtmgo.components.navigation.addLoginRoute
import be.pellatix.vtmgo.features.details.VtmGoErrorResourceProvider

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The phone login as the login fragment factory builds it, on the login route: it opens
 * OidcLoginActivity, exchanges the OIDC tokens it gets back at the stand-in and goes home.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class MobileLoginTest {
    private val backend = SignedInBackend()
    private val errors = mutableListOf<ErrorViewData>()
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @After
    fun tearDown() = backend.stop()

    private fun openLogin(): Intent {
        val errorDataHandler = ErrorDataHandler(
            VtmGoErrorResourceProvider(backend.app),
            ProfileAuthenticationManager(backend.authRepository),
            { false },
            { _, data -> errors += data },
            { _, _ -> },
        )
        activity.supportFragmentManager.fragmentFactory = LoginFeatureFragmentFactory(
            backend.prefs, backend.deviceInfo, PlatformConfig(), null,
            DelegatingLoginCallbacks(listOf(backend.callbacks)),
            VtmGoOidcParameterProvider(lazy { "client-1" }).getParams(), RequestMode.FORM_URL_ENCODED, null, null,
            VtmGoLoginNavigator(VtmGoErrorResourceProvider(backend.app), errorDataHandler), backend.retrofit,
        )
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        host.navController.graph = host.navController.createGraph("login?context_url={context_url}") { addLoginRoute(false) }
        host.navController.navigate("login?context_url=app%3A%2F%2Fdetail%2F1")
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(OidcLoginActivity::class.java.name, started.component?.className)
        while (shadowOf(activity).nextStartedActivity != null) Unit
        return started
    }

    private fun returnTokens(request: Intent, tokens: OidcTokens) {
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().putExtra("oidcTokens", tokens))
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (errors.isNotEmpty() || shadowOf(activity).peekNextStartedActivity() != null) return
            Thread.sleep(10)
        }
    }

    @Test
    fun theOidcLoginSignsInAndRestartsHomeTowardsTheContextUrl() {
        returnTokens(openLogin(), backend.oidcLogin())

        assertTrue(backend.authRepository.isUserAuthenticated())
        assertEquals(listOf("oidc", "lfvp"), backend.events)
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(VtmGoMainActivity::class.java.name, home.component?.className)
        assertEquals("app://detail/1", home.dataString)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, home.flags)
    }

    @Test
    fun aRefusedExchangeShowsTheLoginErrorWithTheWayBackHome() {
        returnTokens(openLogin(), backend.oidcLogin().copy(idToken = "not-an-issued-id-token"))

        assertFalse(backend.authRepository.isUserAuthenticated())
        val error = errors.single()
        assertEquals("be.pellatix.lfvp.login.presentation.MobileLoginFragment#UNIQUE_ERROR_TAG", error.tag)
        assertEquals(listOf("login_back_to_homescreen"), error.buttons.map { it.tag })
    }
}
