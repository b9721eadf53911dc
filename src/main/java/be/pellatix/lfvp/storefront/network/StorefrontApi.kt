/*
 * Declares Retrofit suspend calls that fetch a storefront page, one swimlane's detail and my-list,
 * each under a platform path segment, returning parsed response bodies to coroutine callers.
 */
package be.pellatix.lfvp.storefront.network

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface StorefrontApi {
    /**
     * itemsPerSwimlane goes in the query string, e.g. 10 gives "?itemsPerSwimlane=10".
     */
    @GET("{platform}/storefronts/{storefrontId}")
    suspend fun getStorefront(
        @Path("platform") platform: String,
        @Path("storefrontId") storefrontId: String,
        @Query("itemsPerSwimlane") itemsPerSwimlane: Int,
    ): StorefrontPageResponse

    /**
     * Unlike getStorefront, this call sends no query parameters.
     */
    @GET("{platform}/storefronts/{storefrontId}/detail/{swimlaneId}")
    suspend fun getSwimlaneDetail(
        @Path("platform") platform: String,
        @Path("storefrontId") storefrontId: String,
        @Path("swimlaneId") swimlaneId: String,
    ): SwimlaneDetailResponse

    /**
     * The platform argument is substituted into the relative path, e.g. "android" gives
     * "android/my-list".
     */
    @GET("{platform}/my-list")
    suspend fun getMyList(@Path("platform") platform: String): MyListDetailResponse
}
