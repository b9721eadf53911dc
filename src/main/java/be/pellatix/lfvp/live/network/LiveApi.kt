package be.pellatix.lfvp.live.network

import be.pellatix.vtmgo.live.network.model.LivePageDataResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface LiveApi {

    /**
     * The path is relative to the Retrofit base URL, and platform fills its first segment.
     */
    @GET("{platform}/live")
    suspend fun getLivePageChannelData(
        @Path("platform") platform: String,
    ): LivePageDataResponse
}
