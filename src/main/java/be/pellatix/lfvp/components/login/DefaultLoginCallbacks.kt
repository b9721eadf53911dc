/*
 * Reacts to login, logout and token events. On login and logout it removes cached hashed user
 * fields from shared preferences, refreshes the push token subscription and sets or resets the
 * Firebase analytics and Crashlytics user IDs. Logout also wipes the profile repository's
 * preferences and turns the kids zone flag off. Login and logout analytics events carry the client
 * ID.
 */
package be.pellatix.lfvp.components.login

import android.content.SharedPreferences

import be.pellatix.lfvp.analytics.AnalyticsEvent
import be.pellatix.lfvp.analytics.FirebaseAnalyticsEventTracker
import be.pellatix.lfvp.analytics.FirebaseManager
import be.pellatix.lfvp.common.auth.DefaultAppModeManager
import be.pellatix.lfvp.login.api.LoginCallbacks
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.OidcTokens
import be.pellatix.lfvp.profile.domain.SelectedProfileRepository
import be.pellatix.lfvp.push.internal.DefaultPushHelper

internal class DefaultLoginCallbacks(
    private val selectedProfileRepository: SelectedProfileRepository,
    private val userInfoDatasource: SharedPreferences,
    private val appModeProvider: DefaultAppModeManager,
    private val pushHelper: DefaultPushHelper?,
    private val firebaseManager: FirebaseManager,
    private val analyticsEventTracker: FirebaseAnalyticsEventTracker,
    private val clientId: String
) : LoginCallbacks {

    override fun onLfvpLoginSucceeded(authData: AuthData) {
        // Drops hashed profile values cached for a previous user, and apply writes them
        // asynchronously.
        userInfoDatasource.edit()
            .remove("hashed_email")
            .remove("hashed_first_name")
            .remove("hashed_birthday")
            .apply()

        // The push helper is nullable, so without it no subscription refresh happens.
        pushHelper?.updateTokenSubscription()

        // When the account ID is null, both user IDs keep whatever value they already had.
        authData.accountId?.let {
            firebaseManager.analytics.value.setUserId(it)
            firebaseManager.crashlytics.value.setUserId(it)
        }
    }

    override fun onLogoutSucceeded() {
        // Tracked before any state is cleared.
        logClientEvent("logout")

        pushHelper?.updateTokenSubscription()

        userInfoDatasource.edit()
            .remove("hashed_email")
            .remove("hashed_first_name")
            .remove("hashed_birthday")
            .apply()

        // Clears every key in the preferences reached through the profile repository's app mode
        // manager, not only the selected profile.
        val sharedPreferences = selectedProfileRepository.appModeManager.prefs
        sharedPreferences.edit().clear().apply()

        // Runs after the clear, so the kids zone flag ends up false even if both managers share
        // one store.
        appModeProvider.prefs.edit().putBoolean("kidszoneenabled", false).apply()
        firebaseManager.analytics.value.setUserId(null)
        firebaseManager.crashlytics.value.setUserId("")
    }

    override fun onOidcTokensReceived(tokens: OidcTokens) {
        // The login event is logged only when OIDC tokens arrive, not in onLfvpLoginSucceeded.
        logClientEvent("login")
    }

    /** The event with the default extras and client_id, which replaces a default extra of the same key. */
    private fun logClientEvent(name: String) {
        analyticsEventTracker.logEvent(
            AnalyticsEvent(
                name,
                LinkedHashMap<String, Any?>().apply {
                    putAll(analyticsEventTracker.analyticsEventFactory.defaultExtrasProvider.provideDefaultExtras().toMap())
                    put("client_id", clientId)
                }
            )
        )
    }

}
