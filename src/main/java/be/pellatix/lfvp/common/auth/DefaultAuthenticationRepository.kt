package be.pellatix.lfvp.common.auth

import android.content.SharedPreferences

/**
 * The signed-in state of the app: a user is authenticated while an LFVP token is stored (an
 * expired one is refreshed by the network layer, not dropped here).
 */
class DefaultAuthenticationRepository(prefs: SharedPreferences) {
    @JvmField
    val dataStore = AuthDataStore(prefs)

    fun getAccountId(): String? = dataStore.loadAuthData()?.accountId

    fun isUserAuthenticated(): Boolean = dataStore.loadAuthData() != null

    fun isLoggedIn(): Boolean = isUserAuthenticated()
}
