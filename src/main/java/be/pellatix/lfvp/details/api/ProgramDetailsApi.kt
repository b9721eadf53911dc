/*
 * Retrofit service for program details: one suspend call fetches a program by platform and id, the
 * other fetches one of its seasons by integer index in the path.
 */
package be.pellatix.lfvp.details.api

import retrofit2.http.GET
import retrofit2.http.Path

internal interface ProgramDetailsApi {
    @GET("{platform}/programs/{id}")
    suspend fun getProgramData(
        @Path("platform") platform: String,
        @Path("id") programId: String,
    ): ProgramDetailsResponse

    @GET("{platform}/programs/{id}/seasons/{seasonIndex}")
    suspend fun getProgramSeason(
        @Path("platform") platform: String,
        @Path("id") programId: String,
        @Path("seasonIndex") seasonIndex: Int,
    ): ProgramSeasonResponse
}
