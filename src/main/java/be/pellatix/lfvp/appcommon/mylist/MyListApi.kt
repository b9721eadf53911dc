/*
 * Retrofit endpoints that add or remove an item id in the user's my list under a platform path
 * segment, returning an empty-body Response whose status code signals success.
 */
package be.pellatix.lfvp.appcommon.mylist

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.PUT
import retrofit2.http.Path

interface MyListApi {

    @PUT("{platform}/userData/myList/{id}")
    suspend fun addToMyList(
        @Path("platform") platform: String,
        @Path("id") id: String
    ): Response<Unit>

    @DELETE("{platform}/userData/myList/{id}")
    suspend fun deleteFromMyList(
        @Path("platform") platform: String,
        @Path("id") id: String
    ): Response<Unit>

}
