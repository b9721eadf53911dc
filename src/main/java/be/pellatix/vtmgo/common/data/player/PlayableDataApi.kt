/*
 * Retrofit endpoint that fetches playback data for one item, filling platform, playable type and
 * id into the URL path and returning the result as LiveData of a Resource.
 */
package be.pellatix.vtmgo.common.data.player

import androidx.lifecycle.LiveData
import app.common.core.data.model.network.Resource
import be.pellatix.vtmgo.common.domain.player.PlayableData
import retrofit2.http.GET
import retrofit2.http.Path

interface PlayableDataApi {

    @GET("{platform}/play/{playableType}/{id}")
    fun getPlayableData(
        @Path("platform") platform: String,
        @Path("playableType") playableType: String,
        @Path("id") id: String
    ): LiveData<Resource<PlayableData>>

}
