/*
 * Retrofit suspend call that GETs the config path and decodes a FetchConfigResponse.
 */
package be.garnolin.privacy.privacygatesdk.client.config

import retrofit2.http.GET

internal interface ConfigClientAdapter {
    @GET("config")
    suspend fun fetchConfig(): FetchConfigResponse
}
