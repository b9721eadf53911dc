/*
 * Holds a required major and minor version number, read from the JSON keys of the same names.
 */
package be.pellatix.lfvp.config.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VersionResponse(
    @Json(name = "major") val major: Int,
    @Json(name = "minor") val minor: Int,
)
