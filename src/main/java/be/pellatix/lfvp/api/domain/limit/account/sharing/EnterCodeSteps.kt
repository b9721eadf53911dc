/*
 * Groups the enter-code flow's label with its four screens: intro, enterCode, success and error.
 * Each is bound to a same-named JSON key.
 */
package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EnterCodeSteps(
    @Json(name = "label") val label: String,
    @Json(name = "intro") val intro: ServerConfirmationScreen,
    @Json(name = "enterCode") val enterCode: EnterCodeScreen,
    @Json(name = "success") val success: ClientConfirmationScreen,
    @Json(name = "error") val error: InvalidCodeScreen
)
