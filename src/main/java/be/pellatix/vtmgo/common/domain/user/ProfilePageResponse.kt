/*
 * JSON response body holding a required list of full user profiles.
 */
package be.pellatix.vtmgo.common.domain.user

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfilePageResponse(
    val profiles: List<UserProfile.Full>
)
