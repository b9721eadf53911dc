/*
 * Player settings from config; the update interval defaults to 10 when absent.
 */
package be.pellatix.lfvp.config.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VtmGoPlayerConfigResponse(
    val updateIntervalSeconds: Int = 10
)
