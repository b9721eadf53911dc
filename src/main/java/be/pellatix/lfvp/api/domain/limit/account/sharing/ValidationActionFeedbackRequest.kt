package be.pellatix.lfvp.api.domain.limit.account.sharing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Tells the server which of its actions (ServerAction.action) the user chose.
 */
@JsonClass(generateAdapter = true)
data class ValidationActionFeedbackRequest(
    @Json(name = "action") val action: String,
)
