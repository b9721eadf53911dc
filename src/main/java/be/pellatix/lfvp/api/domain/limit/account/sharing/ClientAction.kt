/*
 * Moshi model for a client action that carries only a required label.
 */
package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClientAction(
    @Json(name = "label")
    val label: String,
)
