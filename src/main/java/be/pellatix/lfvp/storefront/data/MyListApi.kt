/*
 * Retrofit endpoint that loads the my-list teasers for one platform, returned as LiveData of
 * Resource-wrapped MyListDetailData.
 */
package be.pellatix.lfvp.storefront.data

import androidx.lifecycle.LiveData
import app.common.data.api.network.response.Resource
import retrofit2.http.GET
import retrofit2.http.Path

interface MyListApi {

    @GET("{platform}/my-list")
    fun getMyListData(@Path("platform") platform: String): LiveData<Resource<MyListDetailData>>

}
