/*
 * Holds three background image URLs, one per size named in each field, parsed by a Moshi-generated
 * adapter.
 */
package be.pellatix.lfvp.storefront.api.model.row

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BackgroundImageResponse(
    val url2000x400: String,
    val url1000x320: String,
    val url800x240: String,
)
