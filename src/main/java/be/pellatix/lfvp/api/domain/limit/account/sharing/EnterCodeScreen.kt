/*
 * Holds the code-entry screen's text, an action string and the expected code length, each mapped
 * onto a same-named JSON key.
 */
package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EnterCodeScreen(
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: List<String>,
    @Json(name = "action") val action: String,
    @Json(name = "codeLength") val codeLength: Int
)
