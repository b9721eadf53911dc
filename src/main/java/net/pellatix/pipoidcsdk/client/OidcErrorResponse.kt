/*
 * Holds the required error and error_description strings, with error_description mapped to
 * description.
 */
package net.pellatix.pipoidcsdk.client

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class OidcErrorResponse(
    @Json(name = "error_description") val description: String,
    val error: String,
)
