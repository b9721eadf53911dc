package be.pellatix.lfvp.login

import android.app.Application
import android.os.Looper

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.test.ext.junit.runners.AndroidJUnit4

import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.components.login.DefaultLoginDeviceOidcHttpClientFactory
import be.pellatix.lfvp.login.api.LoginNavigator
import be.pellatix.lfvp.login.api.OidcParameterProvider
import be.pellatix.lfvp.login.di.LoginContext
import be.pellatix.lfvp.login.domain.LoginError
import be.pellatix.lfvp.login.domain.RequestMode
import be.pellatix.lfvp.login.presentation.qr.QrLoginFragment
import be.pellatix.lfvp.login.presentation.qr.QrLoginViewState

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

import java.time.Duration

/** Sign in on TV: the device flow of the sign-in stand-in through QrLoginFragment, then the LFVP login. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class TvSignInTest {
    private val backend = SignedInBackend()
    /**
     * Stays null until restartToHome runs; waitFor { home } treats non-null as done.
     */
    private var home: String? = null
    private val navigator = object : LoginNavigator {
        // Throws with the login error instead of navigating, so a failed flow ends the test at
        // once.
        override fun navigateToError(activity: FragmentActivity, navController: NavController, loginError: LoginError, message: String?) =
            error("login failed: $loginError")

        override fun restartToHome(activity: FragmentActivity, intentExtra: String?) {
            home = "home"
        }
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun theTvShowsTheCodeAndIsSignedInOnceTheDeviceIsConfirmed() {
        val host = "http://${backend.standIn.hostAndPort}"
        val params = OidcParameterProvider.Params(host, "tv-client", "$host/authorize", "$host/device/authorize", "$host/token", "pipoidc://callback/1", "openid", emptyMap())
        val loginCtx = LoginContext(
            backend.prefs, backend.deviceInfo, PlatformConfig(), DefaultLoginDeviceOidcHttpClientFactory(backend.client, backend.moshi),
            backend.callbacks, params, RequestMode.FORM_URL_ENCODED, null, null, navigator, backend.retrofit,
        )
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = QrLoginFragment(loginCtx)
        // commitNow attaches the fragment synchronously, so its view model exists before the first
        // poll reads it.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // Any view state other than Loaded counts as not ready yet, and polling goes on.
        val code = waitFor { fragment.viewModel.viewState.value as? QrLoginViewState.Loaded }
        assertTrue(code.verificationUri.startsWith(host))
        // The code shown to the user is expected to be eight characters long.
        assertEquals(8, code.userCode.length)
        // The test sends no confirmation itself; it only waits until the flow reaches
        // restartToHome.
        waitFor { home }
        assertTrue(backend.authRepository.isUserAuthenticated())
        assertEquals("acc-test", backend.authRepository.getAccountId())
    }

    /**
     * Polls up to 300 times. Each round advances the main looper by 100 ms and sleeps 50 ms for
     * background threads, so it gives up after 30 s of looper time and 15 s of sleep, and then
     * throws.
     */
    private fun <T> waitFor(read: () -> T?): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            read()?.let { return it }
            Thread.sleep(50)
        }
        error("timed out")
    }
}
