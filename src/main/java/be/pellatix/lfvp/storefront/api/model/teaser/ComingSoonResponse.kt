/*
 * Holds a nullable topLabel and a required fromLabel string.
 */
package be.pellatix.lfvp.storefront.api.model.teaser

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ComingSoonResponse(
    val topLabel: String?,
    val fromLabel: String
)
