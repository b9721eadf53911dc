/*
 * Moshi model for a confirmation screen, holding a title, a list of description strings and the
 * ClientAction that confirms it.
 */
package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClientConfirmationScreen(
    @Json(name = "title")
    val title: String,
    @Json(name = "description")
    val description: List<String>,
    @Json(name = "confirmAction")
    val confirmAction: ClientAction,
)
