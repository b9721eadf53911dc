package be.pellatix.lfvp.storefront.network

import be.pellatix.lfvp.storefront.api.model.StorefrontPageResponse
import be.pellatix.lfvp.storefront.api.model.row.RowResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface StorefrontApi {
    /**
     * Both path segments are filled into the relative URL; items and defaultImageOrientation are
     * sent as query parameters.
     */
    @GET("{platform}/storefronts/{type}")
    suspend fun getStorefrontData(
        @Path("platform") platform: String,
        @Path("type") type: String,
        @Query("itemsPerSwimlane") items: Int,
        @Query("defaultImageOrientation") defaultImageOrientation: String,
    ): StorefrontPageResponse

    /**
     * Fetches one swimlane by its uuid as a single row, not a whole page.
     */
    @GET("{platform}/storefronts/{storefrontType}/detail/{swimlaneUuid}")
    suspend fun getStorefrontSwimlaneDetails(
        @Path("platform") platform: String,
        @Path("storefrontType") storefrontType: String,
        @Path("swimlaneUuid") swimlaneUuid: String,
    ): RowResponse
}
