/*
 * Holds two labels read from JSON; topLabel may be null, fromLabel may not.
 */
package be.pellatix.lfvp.storefront.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ComingSoon(
    val topLabel: String?,
    val fromLabel: String
)
