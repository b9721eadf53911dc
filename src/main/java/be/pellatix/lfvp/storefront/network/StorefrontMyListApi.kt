package be.pellatix.lfvp.storefront.network

import httpapi.HttpGet
import httpapi.PathParam

internal interface StorefrontMyListApi {
    /**
     * The platform argument is substituted into the relative path, e.g. "android" gives
     * "android/my-list".
     */
    @HttpGet("{platform}/my-list")
    suspend fun getMyList(@PathParam("platform") platform: String): MyListDetailResponse
}
