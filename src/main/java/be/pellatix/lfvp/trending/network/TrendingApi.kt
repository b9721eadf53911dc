/*
 * Retrofit interface with two suspending GET calls, both of which put the platform string into the
 * URL path.
 */
package be.pellatix.lfvp.trending.network

import be.pellatix.lfvp.trending.network.model.TrendingFilteredPageResponse
import be.pellatix.lfvp.trending.network.model.TrendingPageResponse

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TrendingApi {
    /**
     * A null firstItemId leaves the query parameter out of the request.
     */
    @GET("{platform}/trending")
    suspend fun getTrendingData(
        @Path("platform") platform: String,
        @Query("firstItemId") firstItemId: String?
    ): TrendingPageResponse

    /**
     * programId fills the id path segment.
     */
    @GET("{platform}/trending/parent/{id}")
    suspend fun getFilteredTrendingData(
        @Path("platform") platform: String,
        @Path("id") programId: String
    ): TrendingFilteredPageResponse

}
