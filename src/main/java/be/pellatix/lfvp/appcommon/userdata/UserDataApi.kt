/*
 * Retrofit suspend calls under a platform path segment: a PUT records a search id, and a DELETE
 * removes a player position and returns the raw response.
 */
package be.pellatix.lfvp.appcommon.userdata

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.PUT
import retrofit2.http.Path

interface UserDataApi {

    @PUT("{platform}/userData/search/{id}")
    suspend fun putRecentSearch(@Path("platform") platform: String, @Path("id") id: String)

    @DELETE("{platform}/userData/playerPosition/{id}")
    suspend fun deleteFromContinueWatching(@Path("platform") platform: String, @Path("id") id: String): Response<Unit>
}
