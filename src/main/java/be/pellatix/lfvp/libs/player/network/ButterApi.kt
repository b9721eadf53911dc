/*
 * Declares a Retrofit POST to /play-config/{assetId} that sends a ButterConfigRequestBody as JSON,
 * with the asset id in the path, an optional start position, and authorization and correlation
 * headers, returning failure or response as an Either.
 */
package be.pellatix.lfvp.libs.player.network

import arrow.core.Either
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ButterApi {
    /**
     * A null startPosition makes Retrofit leave that query parameter out.
     */
    @POST("/play-config/{assetId}")
    suspend fun getConfig(
        @Body configRequest: ButterConfigRequestBody,
        @Path("assetId") assetId: String,
        @Query("startPosition") startPosition: Double?,
        @Header("Authorization") playerToken: String,
        @Header("x-dpg-correlation-id") deviceId: String,
    ): Either<ButterConfigFailure, ButterConfigResponse>
}
