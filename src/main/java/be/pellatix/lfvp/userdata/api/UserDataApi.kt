/*
 * Retrofit endpoints for the user's data, each addressed by a platform path segment and an id.
 * Every method returns Response<Unit>, so a failing HTTP status does not throw and the caller must
 * check isSuccessful.
 */
package be.pellatix.lfvp.userdata.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.PUT
import retrofit2.http.Path

interface UserDataApi {

    @PUT("{platform}/userData/myList/{id}")
    suspend fun addToMyList(@Path("platform") platform: String, @Path("id") id: String): Response<Unit>

    @DELETE("{platform}/userData/myList/{id}")
    suspend fun deleteFromMyList(@Path("platform") platform: String, @Path("id") id: String): Response<Unit>

    @DELETE("{platform}/userData/playerPosition/{id}")
    suspend fun deleteFromContinueWatching(@Path("platform") platform: String, @Path("id") id: String): Response<Unit>

    @PUT("{platform}/userData/playerPosition/{id}")
    suspend fun updatePlayerPosition(
        @Path("platform") platform: String,
        @Path("id") id: String,
        @Body body: UpdatePlayerPositionRequest,
    ): Response<Unit>

    /**
     * The id segment carries the search term itself, and no body is sent.
     */
    @PUT("{platform}/userData/search/{id}")
    suspend fun putRecentSearch(@Path("platform") platform: String, @Path("id") id: String): Response<Unit>
}
