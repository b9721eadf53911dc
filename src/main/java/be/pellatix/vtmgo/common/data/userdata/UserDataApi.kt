/*
 * Declares Retrofit endpoints under {platform}/userData, each filling the platform and id path
 * segments. The playerPosition call also sends an UpdatePlayerPositionRequest body. The two myList
 * calls share one path, one of them as DELETE. Every call returns LiveData of a Resource of Unit.
 */
package be.pellatix.vtmgo.common.data.userdata

import androidx.lifecycle.LiveData
import be.pellatix.vtmgo.common.data.network.UpdatePlayerPositionRequest
import j60.p_2
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Path
import ul.Resource

interface UserDataApi {

    @p_2("{platform}/userData/playerPosition/{id}")
    fun updatePlayerPosition(
        @Path("platform") platform: String, @Path("id") id: String,
        @Body body: UpdatePlayerPositionRequest
    ): LiveData<Resource<Unit>>

    @p_2("{platform}/userData/myList/{id}")
    fun addToMyList(
        @Path("platform") platform: String, @Path("id") id: String
    ): LiveData<Resource<Unit>>

    @DELETE("{platform}/userData/myList/{id}")
    fun deleteFromMyList(
        @Path("platform") platform: String, @Path("id") id: String
    ): LiveData<Resource<Unit>>
}
