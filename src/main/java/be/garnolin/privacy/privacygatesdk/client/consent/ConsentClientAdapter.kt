/*
 * Retrofit suspend call that GETs the consent with the ids, API level, SDK version and source as
 * query parameters and the given Cookie header; a null consentId or integratorId is left out of
 * the query.
 */
package be.garnolin.privacy.privacygatesdk.client.consent

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

internal interface ConsentClientAdapter {
    @GET("consent")
    suspend fun fetchConsent(
        @Query("consentId") consentId: String?,
        @Query("integratorId") integratorId: String?,
        @Query("androidApiLevel") androidApiLevel: String,
        @Query("sdkVersion") sdkVersion: String,
        @Query("source") source: String,
        @Header("Cookie") cookie: String,
    ): FetchConsentResponse
}
