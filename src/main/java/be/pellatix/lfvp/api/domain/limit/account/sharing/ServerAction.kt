/*
 * Pairs a display label with an action string; both are required when read from JSON.
 */
package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServerAction(
    @Json(name = "label") val label: String,
    @Json(name = "action") val action: String,
)
