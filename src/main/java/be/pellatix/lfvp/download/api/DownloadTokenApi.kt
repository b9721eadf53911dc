/*
 * Retrofit interface that fetches a player token with a GET request to the given platform's
 * manage-downloads path.
 */
package be.pellatix.lfvp.download.api

import retrofit2.http.GET
import retrofit2.http.Path

interface DownloadTokenApi {

    @GET("{platform}/manage-downloads")
    suspend fun getDownloadToken(@Path("platform") platform: String): DownloadTokenResponse
}
