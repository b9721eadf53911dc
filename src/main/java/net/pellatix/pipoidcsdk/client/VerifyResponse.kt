/*
 * Holds the required pipLoginToken string from a JSON object with that key.
 */
package net.pellatix.pipoidcsdk.client

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyResponse(
    val pipLoginToken: String
)
