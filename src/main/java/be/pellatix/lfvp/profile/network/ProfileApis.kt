/*
 * Retrofit declarations of the profile endpoints, split into three interfaces: the profile list,
 * the overview and create, update and delete. Every path starts with the brand segment the caller
 * passes.
 */
package be.pellatix.lfvp.profile.network

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ProfilesApi {
    @GET("{brand}/profiles")
    suspend fun getProfileList(@Path("brand") brand: String): ProfilesResponse
}

interface ProfileOverviewApi {
    @GET("{brand}/profiles/overview")
    suspend fun getProfileOverview(@Path("brand") brand: String): ProfileOverviewResponse
}

interface ProfileCrudApi {
    @POST("{brand}/profiles")
    suspend fun createProfile(@Path("brand") brand: String, @Body body: ProfileRequestBody)

    @PUT("{brand}/profiles/{profileId}")
    suspend fun updateProfile(
        @Path("brand") brand: String,
        @Path("profileId") profileId: String,
        @Body body: ProfileRequestBody,
    )

    /**
     * Because this returns Response<Unit>, the caller reads the status of a delete itself. The
     * create and update calls above return nothing, so Retrofit raises an error for a non-success
     * status instead.
     */
    @DELETE("{brand}/profiles/{profileId}")
    suspend fun deleteProfile(@Path("brand") brand: String, @Path("profileId") profileId: String): Response<Unit>
}
