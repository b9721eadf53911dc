package be.pellatix.lfvp.components.login

import android.content.SharedPreferences

import androidx.compose.ui.node.UiApplier
import androidx.work.impl.utils.PreferenceUtils

import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.login.api.LoginCallbacks
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.OidcTokens
import be.pellatix.lfvp.push.internal.DefaultPushHelper

import coil3.ComponentRegistry

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

class DefaultLoginCallbacks(
    private val selectedProfileRepository: PreferenceUtils,
    private val userInfoDatasource: UiApplier,
    private val appModeProvider: DefaultAppModeManager,
    private val pushHelper: DefaultPushHelper?,
    private val firebaseManager: UiApplier,
    private val analyticsEventTracker: FirebaseAnalyticsEventTracker,
    private val clientId: String
) : LoginCallbacks {

    /**
     * Drops cached hashed email, first name and birthday left over from any earlier session.
     */
    override fun onLfvpLoginSucceeded(authData: AuthData) {
        (userInfoDatasource.stack as SharedPreferences).edit()
            .remove("hashed_email")
            .remove("hashed_first_name")
            .remove("hashed_birthday")
            .apply()

        // The push subscription is refreshed after both login and logout, so it follows the
        // current account.
        pushHelper?.updateTokenSubscription()

        // Without an account id, neither the Analytics nor the Crashlytics user id is changed.
        authData.accountId?.let {
            ((firebaseManager.stack as Lazy<*>).value as FirebaseAnalytics).setUserId(it)
            ((firebaseManager.current as Lazy<*>).value as FirebaseCrashlytics).setUserId(it)
        }
    }

    override fun onLogoutSucceeded() {
        // Tracked before any state is cleared. Default extras go in first, so client_id replaces
        // any extra with the same key.
        analyticsEventTracker.track(
            eventName = "logout",
            eventData = LinkedHashMap<String, Any?>().apply {
                putAll(
                    (analyticsEventTracker.analyticsEventFactory.backing as ComponentRegistry.Builder)
                        .provideDefaultExtras().toMap()
                )
                put("client_id", clientId)
            }
        )

        pushHelper?.updateTokenSubscription()

        (userInfoDatasource.stack as SharedPreferences).edit()
            .remove("hashed_email")
            .remove("hashed_first_name")
            .remove("hashed_birthday")
            .apply()

        // Clears every entry in these preferences, not only the profile selection.
        val sharedPreferences = (selectedProfileRepository.mWorkDatabase as DefaultAppModeManager).prefs
        sharedPreferences.edit().clear().apply()

        // Kids zone is switched off. Analytics then gets a null user id while Crashlytics gets an
        // empty string.
        appModeProvider.prefs.edit().putBoolean("kidszoneenabled", false).apply()
        ((firebaseManager.stack as Lazy<*>).value as FirebaseAnalytics).setUserId(null)
        ((firebaseManager.current as Lazy<*>).value as FirebaseCrashlytics).setUserId("")
    }

    /**
     * Built like the logout event, with client_id overriding a default extra of the same key.
     */
    override fun onOidcTokensReceived(tokens: OidcTokens) {
        analyticsEventTracker.track(
            eventName = "login",
            eventData = LinkedHashMap<String, Any?>().apply {
                putAll(
                    (analyticsEventTracker.analyticsEventFactory.backing as ComponentRegistry.Builder)
                        .provideDefaultExtras().toMap()
                )
                put("client_id", clientId)
            }
        )
    }

}
