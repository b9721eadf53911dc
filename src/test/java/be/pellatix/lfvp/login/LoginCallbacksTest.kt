/*
 * The test builds DefaultLoginCallbacks by hand from the real collaborators. All of them share one
 * "user" SharedPreferences file, so the callbacks, the app-mode manager, the authentication
 * repository and the analytics extras provider read and write the same store. The test seeds that
 * store and runs the two callbacks in the order a login delivers them: OIDC tokens first, then the
 * LFVP result. It then checks which seeded keys survived. The plain Application config replaces
 * the manifest's application class, so none of the app's own startup runs.
 */
package be.pellatix.lfvp.login

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4

import be.pellatix.lfvp.analytics.DefaultExtrasProvider
import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.analytics.FirebaseManager
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.components.login.DefaultLoginCallbacks
import be.pellatix.lfvp.components.login.DefaultLoginDeviceRegistrationInfoProvider
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.OidcTokens
import be.pellatix.lfvp.login.domain.UserInfo
import be.pellatix.lfvp.profile.domain.SelectedProfileRepository

import com.google.firebase.analytics.FirebaseAnalytics

import java.text.SimpleDateFormat
import java.util.Locale

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The app's own login callbacks: a new login starts without the hashed user fields of an earlier one. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class LoginCallbacksTest {

    @Test
    fun aLoginDropsTheCachedHashedUserFieldsAndKeepsTheRest() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // This one preferences instance is handed to every collaborator below.
        val prefs = app.getSharedPreferences("user", Context.MODE_PRIVATE)
        // Three hashed_ entries are seeded so their removal can be seen, and server_env is seeded
        // so that keeping it can be seen. commit writes synchronously, before anything reads the
        // store.
        prefs.edit().putString("hashed_email", "e").putString("hashed_first_name", "f")
            .putString("hashed_birthday", "b").putString("server_env", "LocalHost").commit()
        val appMode = DefaultAppModeManager(prefs)
        val analytics = FirebaseAnalytics.getInstance(app)
        // The event tracker gets real extras; the lazies inside are only built when the tracker
        // first needs them.
        val tracker = FirebaseAnalyticsEventTracker(
            analytics,
            DefaultExtrasProvider(
                app, appMode, DefaultAuthenticationRepository(prefs),
                lazy { app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager },
                prefs, DefaultLoginDeviceRegistrationInfoProvider(prefs),
                lazy { "\\p{Punct}".toRegex() }, lazy { SimpleDateFormat("yyyyMMdd", Locale.ROOT) },
            ),
        )
        val callbacks = DefaultLoginCallbacks(
            SelectedProfileRepository(appMode), prefs, appMode, null,
            FirebaseManager(lazy { analytics }, lazy { error("no account id, no Crashlytics user") }), tracker, "client-1",
        )

        // The access token expiry is 0L.
        callbacks.onOidcTokensReceived(OidcTokens("access", 0L, "id", "refresh"))
        // The test passes only if this call completes even though the LFVP token is not a JWT.
        callbacks.onLfvpLoginSucceeded(AuthData("not-a-jwt", 0L, UserInfo("a@b.example", "Ann", -1L, UserInfo.Gender.FEMALE)))

        // Other keys the callbacks may write are filtered out. The expected map means all three
        // hashed_ entries are gone, none was written again, and server_env is unchanged.
        assertEquals(mapOf("server_env" to "LocalHost"), prefs.all.filterKeys { it.startsWith("hashed_") || it == "server_env" })
    }
}
