/*
 * Holds the error string from a JSON object whose single key is error.
 */
package net.pellatix.pipoidcsdk.client

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenRefreshErrorResponse(
    val error: String
)
