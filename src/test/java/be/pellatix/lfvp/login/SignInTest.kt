/*
 * The tests exercise the token exchange without any UI by calling SignedInBackend's tokenHandler
 * inside runBlocking. handleOidcTokens returns a result read with getOrNull on success and
 * leftOrNull on failure. backend.events records, in order, the login callbacks that ran. They show
 * whether the LFVP step was reached. tearDown stops the backend after each test.
 */
package be.pellatix.lfvp.login

import android.app.Application

import androidx.test.ext.junit.runners.AndroidJUnit4

import be.pellatix.lfvp.login.domain.LoginError

import kotlinx.coroutines.runBlocking

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class SignInTest {
    private val backend = SignedInBackend()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun theOidcLoginIsExchangedForAnLfvpLoginThatIsKept() = runBlocking {
        // !! fails the test if the exchange did not succeed.
        val authData = backend.tokenHandler.handleOidcTokens(backend.oidcLogin()).getOrNull()!!

        assertTrue(backend.authRepository.isUserAuthenticated())
        assertEquals("acc-test", backend.authRepository.getAccountId())
        // The token kept in the data store must equal the one the exchange returned.
        assertEquals(authData.lfvpToken, backend.authRepository.dataStore.loadAuthData()?.lfvpToken)
        assertEquals("Tess", authData.userInfo.firstName)
        // "oidc" before "lfvp" means the tokens callback ran first, then the LFVP login callback.
        assertEquals(listOf("oidc", "lfvp"), backend.events)
    }

    @Test
    fun aRefusedTokenExchangeLeavesTheUserSignedOut() = runBlocking {
        // Only the ID token is replaced, so just the exchange step is refused.
        val tokens = backend.oidcLogin().copy(idToken = "not-an-issued-id-token")

        val error = backend.tokenHandler.handleOidcTokens(tokens).leftOrNull()

        // The error is the message, so a different failure shows its actual value.
        assertTrue("$error", error is LoginError.TokenExchangeFailed)
        assertFalse(backend.authRepository.isUserAuthenticated())
        // Only "oidc" means the tokens callback ran but no LFVP login was reported.
        assertEquals(listOf("oidc"), backend.events)
    }
}
