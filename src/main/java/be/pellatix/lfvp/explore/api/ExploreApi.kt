/*
 * Retrofit call that fetches the explore page for a platform path segment, with a query flag for
 * TV.
 */
package be.pellatix.lfvp.explore.api

import be.pellatix.lfvp.explore.api.model.ExploreResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ExploreApi {
    @GET("{platform}/explore")
    suspend fun fetchExploreContents(
        @Path("platform") platform: String,
        @Query("tv") isTv: Boolean,
    ): ExploreResponse
}
