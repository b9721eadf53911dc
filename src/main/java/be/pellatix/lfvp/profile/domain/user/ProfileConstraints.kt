/*
 * Holds the avatar colors and minimum main-profile age, read from JSON by a generated Moshi
 * adapter.
 */
package be.pellatix.lfvp.profile.domain.user

import be.pellatix.vtmgo.common.domain.user.AvatarColor
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileConstraints(
    val colors: List<AvatarColor>,
    val mainProfileMinimumAge: Int
)
