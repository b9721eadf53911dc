/*
 * Holds the one required error string from a device-token error reply.
 */
package be.pellatix.lfvp.login.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceTokenErrorResponse(
    val error: String
)
