/*
 * Top-level config payload. A missing player falls back to PlayerResponse(), while the other three
 * fields are nullable and have no defaults.
 */
package be.pellatix.lfvp.config.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigResponse(
    @Json(name = "player") val player: PlayerResponse = PlayerResponse(),
    @Json(name = "liveRefreshMinutes") val liveRefreshMinutes: Int?,
    @Json(name = "storefrontConfig") var storefrontConfig: StorefrontConfigResponse?,
    @Json(name = "minimumRequiredVersion") var minimumRequiredVersion: VersionResponse?,
)
