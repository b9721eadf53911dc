/*
 * Retrofit endpoints for a detail page: full detail data for an id, or one season's data by index,
 * both under a platform path segment.
 */
package be.pellatix.lfvp.details.network

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query


interface DetailsApi {

    /**
     * A null seasonIndex leaves the query parameter out of the request.
     */
    @GET("{platform}/detail/{id}")
    suspend fun getDetailsData(
        @Path("platform") platform: String,
        @Path("id") id: String,
        @Query("selectedSeasonIndex") seasonIndex: Int?
    ): DetailsResponse

    @GET("{platform}/detail/{id}/seasons/{seasonIndex}")
    suspend fun getProgramSeasonData(
        @Path("platform") platform: String,
        @Path("id") id: String,
        @Path("seasonIndex") seasonIndex: Int
    ): ProgramSeasonResponse
}
