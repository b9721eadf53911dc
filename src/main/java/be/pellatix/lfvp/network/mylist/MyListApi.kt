/*
 * Retrofit service that adds an item to, or removes it from, the user's list. It uses PUT and
 * DELETE on one path built from the platform, type and id segments.
 */
package be.pellatix.lfvp.network.mylist

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.PUT
import retrofit2.http.Path

interface MyListApi {

    @PUT("{platform}/userData/myList/{type}/{id}")
    suspend fun addToMyList(
        @Path("platform") platform: String,
        @Path("type") type: String,
        @Path("id") id: String
    ): Response<Unit>

    /**
     * Response<Unit> lets callers check the status code without decoding any body.
     */
    @DELETE("{platform}/userData/myList/{type}/{id}")
    suspend fun deleteFromMyList(
        @Path("platform") platform: String,
        @Path("type") type: String,
        @Path("id") id: String
    ): Response<Unit>
}
