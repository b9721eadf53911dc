/*
 * Declares a Retrofit suspend call that fetches the my-list for a platform and decodes the body as
 * MyListDetailResponse.
 */
package be.pellatix.lfvp.storefront.api

import be.pellatix.lfvp.storefront.api.model.MyListDetailResponse
import retrofit2.http.GET
import retrofit2.http.Path

internal interface StorefrontMyListApi {
    @GET("{platform}/my-list")
    suspend fun getMyList(
        @Path("platform") platform: String,
    ): MyListDetailResponse
}
