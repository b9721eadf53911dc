/*
 * Holds the required errorCode string from a JSON object that uses that key.
 */
package net.pellatix.pipoidcsdk.client

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyErrorResponse(
    val errorCode: String
)
