/*
 * Moshi model that keeps only the required error string of a token error body.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenRefreshErrorResponse(
    val error: String,
)
