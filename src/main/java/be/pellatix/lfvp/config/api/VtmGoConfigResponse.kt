/*
 * Holds the parsed config response; only player has a default, so the other four fields must be
 * present in the JSON.
 */
package be.pellatix.lfvp.config.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VtmGoConfigResponse(
    val player: VtmGoPlayerConfigResponse = VtmGoPlayerConfigResponse(),
    val liveRefreshMinutes: Int,
    var storefrontConfig: VtmGoStorefrontConfigResponse,
    val minimumRequiredVersion: VtmGoVersionResponse,
    val wontonEnabled: Boolean,
)
