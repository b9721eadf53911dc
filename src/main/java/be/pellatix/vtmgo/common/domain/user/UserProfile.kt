/*
 * Models user profiles as a sealed hierarchy. Full is read from JSON and ForStoreFrontRow is built
 * in code; both expose the shared id, name, color and kids flag. ForCreation is a separate JSON
 * payload that does not extend UserProfile.
 */
package be.pellatix.vtmgo.common.domain.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

sealed class UserProfile {

    abstract val id: String?
    abstract val name: String?

    abstract val isKidsZoneProfile: Boolean
    abstract val color: AvatarColor?

    @JsonClass(generateAdapter = true)
    data class ForCreation(
        val birthDate: String?,
        val colorId: Int?,
        val gender: String?,
        val name: String?,
        val kidsProfile: Boolean
    )

    /**
     * The kidsProfile JSON key maps onto isKidsZoneProfile. parsedBirthDate is not a constructor
     * property, so equals, copy and the JSON adapter leave it out. A birthDate that
     * SimpleDateFormat cannot parse as yyyy-MM-dd makes construction throw.
     */
    @JsonClass(generateAdapter = true)
    data class Full(
        override val id: String?,
        override val name: String?,
        val birthDate: String?,
        val gender: String?,
        val mainProfile: Boolean,
        override val color: AvatarColor?,
        @Json(name = "kidsProfile") override val isKidsZoneProfile: Boolean
    ) : UserProfile() {

        // Parsed when the profile is created.
        val parsedBirthDate: Date? =
            birthDate?.let { dateString ->
                SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(dateString)
            }
    }

    data class ForStoreFrontRow(
        override val id: String,
        override val name: String,
        override val color: AvatarColor
    ) : UserProfile() {
        /**
         * Always true: the getter reads a private field fixed at true.
         */
        override val isKidsZoneProfile: Boolean
            get() = kidsZoneProfile
        private val kidsZoneProfile = true
    }
}
