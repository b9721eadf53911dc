/*
 * Builds the network request body from profile form values, turning gender and birth date into
 * strings.
 */
package be.pellatix.lfvp.profile.domain

import be.pellatix.lfvp.profile.network.ProfileRequestBody
import java.text.SimpleDateFormat
import java.util.Calendar

internal class ProfileRequestBodyCreator(
    private val birthDateFormat: SimpleDateFormat
) {
    /**
     * Gender goes out as its constant name, and the date in the injected format's pattern.
     */
    fun create(
        name: String,
        gender: Gender,
        isKid: Boolean,
        birthDate: Calendar,
        ageRating: Int,
    ) : ProfileRequestBody = ProfileRequestBody(
        name,
        gender.name,
        isKid,
        birthDateFormat.format(birthDate.time),
        ageRating,
    )
}
