/*
 * Declares a class with no fields that Moshi maps to an empty JSON object.
 */
package net.pellatix.pipoidcsdk.client

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class LogoutResponse
