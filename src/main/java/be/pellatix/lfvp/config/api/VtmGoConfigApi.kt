/*
 * Retrofit endpoint that suspends while fetching the config resource as a VtmGoConfigResponse.
 */
package be.pellatix.lfvp.config.api

import retrofit2.http.GET

interface VtmGoConfigApi {

    @GET("config")
    suspend fun getConfig(): VtmGoConfigResponse
}
