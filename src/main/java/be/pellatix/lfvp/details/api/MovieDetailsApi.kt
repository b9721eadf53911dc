/*
 * Retrofit service that fetches one movie's details by platform and id as a suspend call.
 */
package be.pellatix.lfvp.details.api

import retrofit2.http.GET
import retrofit2.http.Path

internal interface MovieDetailsApi {
    @GET("{platform}/movies/{id}")
    suspend fun getMovieData(
        @Path("platform") platform: String,
        @Path("id") movieId: String,
    ): MovieDetailsResponse
}
