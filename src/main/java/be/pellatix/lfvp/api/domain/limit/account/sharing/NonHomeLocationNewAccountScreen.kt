/*
 * Holds screen content read from JSON: a label, a title, description lines, a url and a
 * ClientAction under loginAction, all required and non-null.
 */
package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NonHomeLocationNewAccountScreen(
    @Json(name = "label") val label: String,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: List<String>,
    @Json(name = "url") val url: String,
    @Json(name = "loginAction") val loginAction: ClientAction,
)
