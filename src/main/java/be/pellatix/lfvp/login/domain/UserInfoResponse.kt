/*
 * User profile fields, each optional and left null when the reply omits it.
 */
package be.pellatix.lfvp.login.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfoResponse(
    val birthDate: String?,
    val gender: String?,
    val firstName: String?,
    val email: String?
)
