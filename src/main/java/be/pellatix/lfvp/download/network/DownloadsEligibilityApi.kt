/*
 * Retrofit endpoint that asks the backend whether downloads are allowed on the given platform.
 */
package be.pellatix.lfvp.download.network

import retrofit2.http.GET
import retrofit2.http.Path

interface DownloadsEligibilityApi {

    @GET("{platform}/downloads/eligibility")
    suspend fun fetchDownloadsEligibility(@Path("platform") platform: String): DownloadsEligibilityResponse
}
