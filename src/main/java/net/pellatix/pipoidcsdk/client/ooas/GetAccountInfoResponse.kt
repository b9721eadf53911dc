/*
 * Holds the email string read from an account-info JSON object through Moshi.
 */
package net.pellatix.pipoidcsdk.client.ooas

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class GetAccountInfoResponse(
    @Json(name = "email") val email: String,
)
