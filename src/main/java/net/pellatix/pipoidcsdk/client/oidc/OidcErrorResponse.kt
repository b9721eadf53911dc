/*
 * Moshi model of an OIDC error body, in which both strings must be present and non-null.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OidcErrorResponse(
    @Json(name = "error_description") val description: String,
    val error: String,
)
