/*
 * Retrofit GET of the navigation settings for one platform, read as a NavigationResponse.
 */
package be.pellatix.lfvp.navigation

import retrofit2.http.GET
import retrofit2.http.Path

interface NavigationApi {

    @GET("{platform}/navigation")
    suspend fun getNavigationResponse(@Path("platform") platform: String): NavigationResponse
}
