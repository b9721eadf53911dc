package be.pellatix.lfvp.storefront.network

import retrofit2.http.GET
import retrofit2.http.Path

internal interface StorefrontMyListApi {
    /**
     * The platform argument is substituted into the relative path, e.g. "android" gives
     * "android/my-list".
     */
    @GET("{platform}/my-list")
    suspend fun getMyList(@Path("platform") platform: String): MyListDetailResponse
}
