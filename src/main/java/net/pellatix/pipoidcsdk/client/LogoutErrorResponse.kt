/*
 * Holds one required error string that Moshi reads from a JSON object.
 */
package net.pellatix.pipoidcsdk.client

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class LogoutErrorResponse(val error: String)
