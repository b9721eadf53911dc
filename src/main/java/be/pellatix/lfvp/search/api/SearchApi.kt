/*
 * Retrofit declaration of the search call: GET {platform}/search with the text as the query
 * parameter, decoded into SearchApiResponse.
 */
package be.pellatix.lfvp.search.api

import be.pellatix.lfvp.search.api.model.SearchApiResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal interface SearchApi {
    @GET("{platform}/search")
    suspend fun search(
        @Path("platform") platform: String,
        @Query("query") query: String,
    ): SearchApiResponse
}
