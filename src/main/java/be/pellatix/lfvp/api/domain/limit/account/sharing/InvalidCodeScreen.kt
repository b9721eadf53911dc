/*
 * Holds the invalid-code screen's title and description lines plus two actions: tryAgainCodeAction
 * as a ClientAction and tryAgainNewMailAction as a ServerAction.
 */
package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InvalidCodeScreen(
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: List<String>,
    @Json(name = "tryAgainCodeAction") val tryAgainCodeAction: ClientAction,
    @Json(name = "tryAgainNewMailAction") val tryAgainNewMailAction: ServerAction
)
