/*
 * Holds optional birthDate, gender and name strings from JSON, each possibly null.
 */
package be.pellatix.vtmgo.profile.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrefillValues(
        val birthDate: String?,
        val gender: String?,
        val name: String?
)
