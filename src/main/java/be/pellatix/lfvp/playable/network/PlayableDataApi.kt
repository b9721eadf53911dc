package be.pellatix.lfvp.playable.network

import retrofit2.http.GET
import retrofit2.http.Path

interface PlayableDataApi {
    /**
     * The playable of an asset with its player token, e.g. `VTM_GO/play/42`.
     */
    @GET("{platform}/play/{id}")
    suspend fun getPlayableData(@Path("platform") platform: String, @Path("id") id: String): PlayableResponse
}
