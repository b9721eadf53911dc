/*
 * Declares the Retrofit call that fetches live-page channel data for the given platform path
 * segment, wrapped in LiveData of an ApiResponse.
 */
package be.pellatix.vtmgo.live.data

import androidx.lifecycle.LiveData
import be.pellatix.vtmgo.common.model.api.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface LiveApi {
    @GET("{platform}/live")
    fun getLivePageChannelData(@Path("platform") platform: String):LiveData<ApiResponse<LivePageData>>
}
