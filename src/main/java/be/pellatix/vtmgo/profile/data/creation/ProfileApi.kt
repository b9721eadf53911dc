/*
 * Declares the Retrofit endpoints for listing, creating, editing and deleting user profiles and
 * for fetching avatar colors, profile constraints and prefill data. Each method maps to one HTTP
 * call on a path relative to the Retrofit base URL, and its result comes back as a LiveData of
 * Resource.
 */
package be.pellatix.vtmgo.profile.data.creation

import androidx.lifecycle.LiveData

import app.core.data.common.network.response.Resource

import be.pellatix.vtmgo.common.domain.user.AvatarColor
import be.pellatix.vtmgo.common.domain.user.UserProfile
import be.pellatix.vtmgo.common.domain.user.UserProfileCreationResponse
import be.pellatix.vtmgo.profile.domain.PrefillValues
import be.pellatix.vtmgo.profile.domain.user.ProfileConstraints

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ProfileApi {

    /**
     * The list takes a products query parameter, plural, while colors and constraints take
     * product.
     */
    @GET("profiles")
    fun getProfileList(@Query("products") products: String): LiveData<Resource<List<UserProfile.Full>>>

    @POST("profiles")
    fun createProfile(@Body profile: UserProfile.ForCreation): LiveData<Resource<UserProfileCreationResponse>>

    /**
     * Edit sends the same ForCreation body as create, but to the profile's own path, and only a
     * Unit result comes back.
     */
    @PUT("profiles/{profileId}")
    fun editProfile(
            @Path("profileId") profileId: String,
            @Body profile: UserProfile.ForCreation
    ): LiveData<Resource<Unit>>

    @DELETE("profiles/{profileId}")
    fun deleteProfile(@Path("profileId") profileId: String): LiveData<Resource<Unit>>

    @GET("profiles/colors")
    fun getAvatarColors(@Query("product") product: String): LiveData<Resource<List<AvatarColor>>>

    @GET("profiles/constraints")
    fun getConstraints(@Query("product") product: String): LiveData<Resource<ProfileConstraints>>

    @GET("profiles/prefilled-account-info")
    fun getPrefilledAccountInfo(): LiveData<Resource<PrefillValues>>
}
