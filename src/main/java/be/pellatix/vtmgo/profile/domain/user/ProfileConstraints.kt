/*
 * Holds the avatar color choices and the main profile's minimum age, parsed from JSON through
 * Moshi.
 */
package be.pellatix.vtmgo.profile.domain.user

import be.pellatix.vtmgo.common.domain.user.AvatarColor

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileConstraints(
    val colors: List<AvatarColor>,
    val mainProfileMinimumAge: Int
)
