package be.pellatix.lfvp.storefront.api.model.row

import com.squareup.moshi.JsonClass

/**
 * All three fields are required, and none of them has a default.
 */
@JsonClass(generateAdapter = true)
public data class UserProfileResponse(
    /** The user’s ID */
    val id: String,
    /** The user’s name */
    val name: String,
    /** The user’s color */
    val color: AvatarColorResponse
)
