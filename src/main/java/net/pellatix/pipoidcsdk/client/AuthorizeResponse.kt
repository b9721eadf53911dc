/*
 * Holds the single required authorization code that Moshi reads from a JSON object.
 */
package net.pellatix.pipoidcsdk.client

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class AuthorizeResponse(
    @Json(name = "code") val code: String,
)
