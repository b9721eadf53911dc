/*
 * Holds the intro screen data: a logo URL, a title, description lines and the client action that
 * continues the flow.
 */
package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetHomeLocationStartScreen(
    @Json(name = "logoImageUrl") val logoImageUrl: String,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: List<String>,
    @Json(name = "continueAction") val continueAction: ClientAction,
)
