/*
 * A decoded label; emphasized is false when the key is absent.
 */
package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeaserLabelResponse(
    val text: String,
    val emphasized: Boolean = false,
)
