/*
 * Retrofit endpoints for storefront pages. One fetches a whole storefront by UUID, with a
 * per-swimlane item count and a default image orientation as query parameters. The other fetches
 * the detail of one swimlane within a storefront, and both return LiveData of Resource.
 */
package be.pellatix.lfvp.storefront.data

import androidx.lifecycle.LiveData
import app.common.data.api.network.response.Resource
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface StorefrontApi {

    @GET("{platform}/storefronts/{uuid}")
    fun getStorefrontData(@Path("platform") platform: String, @Path("uuid") uuid: String,
                          @Query("itemsPerSwimlane") items: Int,
                          @Query("defaultImageOrientation") defaultImageOrientation: String): LiveData<Resource<StorefrontPageData>>

    @GET("{platform}/storefronts/{storefrontUuid}/detail/{swimlaneUuid}")
    fun getStorefrontSwimlaneDetails(@Path("platform") platform: String, @Path("storefrontUuid") storefrontUuid: String,
                                     @Path("swimlaneUuid") swimlaneUuid: String): LiveData<Resource<SwimlaneDetailData>>

}
