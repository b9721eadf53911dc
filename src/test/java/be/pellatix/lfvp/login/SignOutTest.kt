/*
 * The test builds a stored login by hand: a DefaultAuthenticationRepository holds auth data whose
 * token payload names an account, and a separate "tokens" preferences file holds a refresh token.
 * LogoutInteractor is then run on a set-up activity with anonymous LoginCallbacks. Afterwards both
 * stores must be empty and the logout callback must have fired. Only the repository's own methods
 * are used to read the login state before and after.
 */
package be.pellatix.lfvp.login

import android.app.Application
import android.content.Context
import android.util.Base64

import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4

import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.login.api.LoginCallbacks
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.LogoutInteractor
import be.pellatix.lfvp.login.domain.OidcTokens
import be.pellatix.lfvp.login.domain.UserInfo

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class SignOutTest {

    /**
     * This builds three dot-separated parts: a URL-safe base64 header {"alg":"none"} without
     * padding or line breaks, a payload whose sub is accountId, and the literal "sig".
     * getAccountId then yields "account-1" from sub.
     */
    private fun lfvpToken(accountId: String): String {
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        return part("""{"alg":"none"}""") + "." + part("""{"sub":"$accountId"}""") + ".sig"
    }

    @Test
    fun signingOutDropsTheStoredLoginAndTellsTheApp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val prefs = app.getSharedPreferences("user", Context.MODE_PRIVATE)
        val tokens = app.getSharedPreferences("tokens", Context.MODE_PRIVATE)
        // apply writes to disk later, but the same preferences instance shows the entry at once.
        tokens.edit().putString("refresh_token", "r").apply()
        val repository = DefaultAuthenticationRepository(prefs)
        // The login is stored with a 1_000L value in the expiry position.
        repository.dataStore.storeAuthData(
            AuthData(lfvpToken("account-1"), 1_000L, UserInfo("a@b.example", "Ann", -1L, UserInfo.Gender.FEMALE))
        )
        assertTrue(repository.isUserAuthenticated())
        assertEquals("account-1", repository.getAccountId())
        assertEquals("a@b.example", repository.dataStore.loadAuthData()?.userInfo?.email)

        // This flag is set only by onLogoutSucceeded, so it shows that the interactor reported the
        // logout.
        var loggedOut = false
        val callbacks = object : LoginCallbacks {
            override fun onOidcTokensReceived(tokens: OidcTokens) = Unit
            override fun onLfvpLoginSucceeded(authData: AuthData) = Unit
            override fun onLogoutSucceeded() {
                loggedOut = true
            }
        }
        // performLogoutActions needs an activity, so a set-up ComponentActivity is passed.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        LogoutInteractor(prefs, lazy { tokens }, callbacks).performLogoutActions(activity)

        assertFalse(repository.isUserAuthenticated())
        assertNull(repository.getAccountId())
        // Every entry in the token store must be gone, not just the refresh token.
        assertTrue(tokens.all.isEmpty())
        assertTrue(loggedOut)
    }
}
