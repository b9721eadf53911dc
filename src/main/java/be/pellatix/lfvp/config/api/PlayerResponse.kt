/*
 * Player settings; an absent updateIntervalSeconds decodes as 10.
 */
package be.pellatix.lfvp.config.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayerResponse(
    @Json(name = "updateIntervalSeconds") val updateIntervalSeconds: Int = 10,
)
