package be.pellatix.lfvp.common.auth

/**
 * The signed-in state of the app, read from the stored auth data.
 */
class DefaultAuthenticationRepository(val dataStore: AuthDataStore) {

    fun isUserAuthenticated(): Boolean = dataStore.loadAuthData() != null

    fun isLoggedIn(): Boolean = isUserAuthenticated()

    /**
     * The account id from the stored LFVP token; null when signed out.
     */
    fun getAccountId(): String? = dataStore.loadAuthData()?.accountId
}
