/*
 * Retrofit endpoint that fetches a playable's data by platform and id, suspending until the
 * response is parsed.
 */
package be.pellatix.lfvp.playable.network

import retrofit2.http.GET
import retrofit2.http.Path

interface PlayableDataApi {
    @GET("{platform}/play/{id}")
    suspend fun getPlayableData(@Path("platform") platform: String, @Path("id") id: String): PlayableResponse
}
