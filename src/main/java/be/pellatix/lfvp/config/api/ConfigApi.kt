/*
 * Retrofit service with one suspending GET of the relative config path.
 */
package be.pellatix.lfvp.config.api

import retrofit2.http.GET

interface ConfigApi {

    @GET("config")
    suspend fun getConfig(): ConfigResponse
}
