/*
 * Holds a single string id, read from the JSON key of the same name.
 */
package be.pellatix.vtmgo.common.domain.user

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserProfileCreationResponse(
    val id: String,
)
