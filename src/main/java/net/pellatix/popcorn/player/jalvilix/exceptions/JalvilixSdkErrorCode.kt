/*
 * Holds the code read from SDK error JSON; code may be null.
 */
package net.pellatix.popcorn.player.jalvilix.exceptions

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class JalvilixSdkErrorCode(val code: String?)
