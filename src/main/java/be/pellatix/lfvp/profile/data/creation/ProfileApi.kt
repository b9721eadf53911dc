/*
 * Retrofit endpoints to create, edit, list and delete user profiles and to fetch profile
 * constraints, each under a brand path segment. Every method returns LiveData wrapping an
 * ApiResponse. Retrofit therefore needs a call adapter for that type to build this interface.
 */
package be.pellatix.lfvp.profile.data.creation

import androidx.lifecycle.LiveData

import be.pellatix.lfvp.profile.domain.user.ProfileConstraints
import be.pellatix.vtmgo.common.domain.user.ProfilePageResponse
import be.pellatix.vtmgo.common.domain.user.UserProfile
import be.pellatix.vtmgo.common.domain.user.UserProfileCreationResponse

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

import api.ApiResponse

interface ProfileApi {

    @POST("{brand}/profiles")
    fun createProfile(
        @Path("brand") brand: String,
        @Body profile: UserProfile.ForCreation,
    ): LiveData<ApiResponse<UserProfileCreationResponse>>

    /**
     * Editing sends the same ForCreation payload as creation to the profile's id path. Unit means
     * the response body is not read into a model.
     */
    @PUT("{brand}/profiles/{profileId}")
    fun editProfile(
        @Path("brand") brand: String,
        @Path("profileId") profileId: String,
        @Body profile: UserProfile.ForCreation,
    ): LiveData<ApiResponse<Unit>>

    @GET("{brand}/profiles")
    fun getProfileList(
        @Path("brand") brand: String,
    ): LiveData<ApiResponse<ProfilePageResponse>>

    @DELETE("{brand}/profiles/{profileId}")
    fun deleteProfile(
        @Path("brand") brand: String,
        @Path("profileId") profileId: String,
    ): LiveData<ApiResponse<Unit>>

    /**
     * Constraints are fetched per brand and are separate from any single profile.
     */
    @GET("{brand}/profiles/constraints")
    fun getConstraints(
        @Path("brand") brand: String,
    ): LiveData<ApiResponse<ProfileConstraints>>
}
