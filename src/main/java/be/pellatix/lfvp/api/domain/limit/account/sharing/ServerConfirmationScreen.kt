/*
 * Describes a screen with a title, description lines and a ServerAction under confirmAction, all
 * required and non-null when read.
 */
package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServerConfirmationScreen(
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: List<String>,
    @Json(name = "confirmAction") val confirmAction: ServerAction,
)
