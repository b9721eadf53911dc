/*
 * Declares a suspending Retrofit GET that fetches live page data for the given platform path
 * segment.
 */
package be.pellatix.vtmgo.live.api

import be.pellatix.vtmgo.live.api.model.LivePageDataResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface LiveApi {

    @GET("{platform}/live")
    suspend fun getLivePageChannelData(
        @Path("platform") platform: String
    ): LivePageDataResponse
}
