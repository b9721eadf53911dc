/*
 * Retrofit endpoint returning the account's consent for the platform given in the path.
 */
package be.pellatix.lfvp.privacy.accountconsent.api

import retrofit2.http.GET
import retrofit2.http.Path

interface AccountConsentApi {
    @GET("{platform}/account-consent")
    suspend fun getAccountConsent(@Path("platform") platform: String): AccountConsentResponse
}
