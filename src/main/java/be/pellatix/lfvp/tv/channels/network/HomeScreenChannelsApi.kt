/*
 * Retrofit call and response shapes for the home-screen channels: the platform string fills the
 * path, and each swimlane carries an id, a title and teasers with a detail id, an optional image
 * URL and a title.
 */
package be.pellatix.lfvp.tv.channels.network

import retrofit2.http.GET
import retrofit2.http.Path

interface HomeScreenChannelsApi {
    @GET("{platform}/homescreen-channels")
    suspend fun getHomeScreenChannels(@Path("platform") platform: String): HomeScreenChannelsResponse
}

data class HomeScreenChannelsResponse(val swimlanes: List<HomeScreenChannelResponse>)

data class HomeScreenChannelResponse(val id: String, val title: String, val teasers: List<HomeScreenChannelTeaserResponse>)

data class HomeScreenChannelTeaserResponse(val detailId: String, val imageUrl: String?, val title: String)
