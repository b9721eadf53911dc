/*
 * Declares a suspending Retrofit DELETE call that removes a stored player position, addressed by
 * platform, type and id.
 */
package be.pellatix.lfvp.network.userdata

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Path

import ru.l_2

interface UserDataApi {
    @DELETE("{platform}/userData/playerPosition/{type}/{id}")
    suspend fun deleteFromContinueWatching(
        @Path("platform") platform: String,
        @Path("type") type: String,
        @Path("id") id: String,
    ): Response<l_2>
}
